/*
 * Stand-in for the GraphView 3.x library, which the registry does not serve (it has only 4.x,
 * whose API is another one). Written from SecondActivity's calls: a view that draws its title and
 * its series, x scaled to the viewport and y to the range of the data. A horizontal drag moves
 * the viewport when scrollable, a pinch changes its size when scalable.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	public static class GraphViewData {

		final double x, y;

		public GraphViewData(double x, double y) {

			this.x = x;
			this.y = y;
		}
	}

	private static final float TEXT_SIZE = 24;

	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private double viewportStart, viewportSize;
	private boolean scrollable, scalable;
	private float lastX;

	public GraphView(Context context, String title) {

		super(context);
		this.title = title;
		// The title is what the view says of itself to accessibility services.
		setContentDescription(title);
		paint.setTextSize(TEXT_SIZE);
		paint.setStrokeWidth(3);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						viewportSize /= detector.getScaleFactor();
						invalidate();
						return true;
					}
				});
	}

	public void addSeries(GraphViewSeries s) {

		series.add(s);
		invalidate();
	}

	public void setViewPort(double start, double size) {

		viewportStart = start;
		viewportSize = size;
		invalidate();
	}

	public void setScrollable(boolean scrollable) {

		this.scrollable = scrollable;
	}

	public void setScalable(boolean scalable) {

		this.scalable = scalable;
	}

	/**
	 * Draws one series; points holds the screen x and y of each value in turn.
	 */
	protected abstract void drawSeries(Canvas canvas, float[] points, Paint paint);

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		paint.setColor(Color.WHITE);
		canvas.drawText(title, 0, TEXT_SIZE, paint);

		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				minY = Math.min(minY, d.y);
				maxY = Math.max(maxY, d.y);
			}
		}
		float top = 2 * TEXT_SIZE, height = getHeight() - top;
		paint.setColor(Color.CYAN);
		for (GraphViewSeries s : series) {
			float[] points = new float[2 * s.values.length];
			for (int i = 0; i < s.values.length; i++) {
				GraphViewData d = s.values[i];
				// A viewport of size 0 (one point) puts its values at the left edge, and equal
				// values sit halfway up.
				points[2 * i] = viewportSize > 0
						? (float) ((d.x - viewportStart) / viewportSize * getWidth()) : 0;
				points[2 * i + 1] = top + (maxY > minY
						? (float) ((maxY - d.y) / (maxY - minY) * height) : height / 2);
			}
			drawSeries(canvas, points, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (scalable)
			scaleDetector.onTouchEvent(event);
		if (scrollable && event.getPointerCount() == 1) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getWidth() > 0) {
				viewportStart -= (event.getX() - lastX) / getWidth() * viewportSize;
				invalidate();
			}
			lastX = event.getX();
		}
		return scrollable || scalable;
	}
}
