/*
 * Draws a fixed picture of a 2-4-1 network: two green input circles, four blue hidden circles and
 * one red output circle, joined by white lines, with short stubs leading in and out. Each layer
 * method draws its circles and stores their centres in the coordinate fields, which drawLines then
 * reads, so the layer methods must run before drawLines. onDraw draws the layers again afterwards
 * so the circles cover the line ends. All positions are absolute pixels and do not follow the
 * view's size.
 */
package kd.ann;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class MyView extends View {

	/**
	 * Radius in pixels shared by every node circle.
	 */
	int rad = 20;

	Paint p;

	/**
	 * Circle centres, zero until the layer methods fill them during onDraw.
	 */
	private int[] inputX = new int[2];
	private int[] inputY = new int[2];

	private int[] hiddenX = new int[4];
	private int[] hiddenY = new int[4];

	private int outputX;
	private int outputY;

	public MyView(Context context) {

		super(context);
		init();
	}

	public MyView(Context context, AttributeSet attrs) {

		super(context, attrs);
		init();

	}

	public MyView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		p = new Paint();

		p.setStyle(Style.FILL);

	}
	
	private void drawInputLayer(Canvas canvas){
		int x = 90;
		
		p.setColor(Color.GREEN);
		canvas.drawCircle(x, 190, rad, p);
		canvas.drawCircle(x, 280, rad, p);
		inputX[0] = x;
		inputX[1] = x;

		inputY[0] = 190;
		inputY[1] = 280;
	}
	
	private void drawHiddenLayer(Canvas canvas){
		int x = 240;
		int y = 130;
		
		p.setColor(Color.BLUE);
		canvas.drawCircle(x, y, rad, p);
		canvas.drawCircle(x, 200, rad, p);
		canvas.drawCircle(x, 270, rad, p);
		canvas.drawCircle(x, 340, rad, p);

		for (int i = 0; i < hiddenX.length; i++) {

			hiddenX[i] = x;
		}
		// Both arrays have four slots; y = i * 70 + 130 gives 130, 200, 270 and 340, the same
		// centres drawn above.
		for (int i = 0; i < hiddenX.length; i++) {

			hiddenY[i] = i * 70 + y;
		}
	}
	
	private void drawOutputLayer(Canvas canvas){
		p.setColor(Color.RED);
		canvas.drawCircle(400, 235, rad, p);
		outputX = 400;
		outputY = 235;
	}

	private void drawLines(Canvas canvas){
		
			p.setColor(Color.WHITE);
			p.setStrokeWidth(2);

			// Each input gets a 50 px lead-in line ending at its centre, e.g. (40,190) to
			// (90,190).
			for (int i = 0; i < inputX.length; i++)
				canvas.drawLine(inputX[i] - 50, inputY[i], inputX[i], inputY[i],
						p);

			for (int i = 0; i < inputX.length; i++) {
				for (int j = 0; j < hiddenX.length; j++) {

					canvas.drawLine(inputX[i], inputY[i], hiddenX[j],
							hiddenY[j], p);

				}
			}

			for (int i = 0; i < hiddenX.length; i++) {

				canvas.drawLine(hiddenX[i], hiddenY[i], outputX, outputY, p);
			}

			// Output lead-out from (400,235) to (450,235).
			canvas.drawLine(outputX, outputY, outputX + 50, outputY, p);
	}

	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		
		drawInputLayer(canvas);
		drawHiddenLayer(canvas);
		drawOutputLayer(canvas);
		drawLines(canvas);
		// Second pass repaints the circles over the white lines drawn just before.
		drawInputLayer(canvas);
		drawHiddenLayer(canvas);
		drawOutputLayer(canvas);
		
	}

}
