/*
 * Stand-in for the GraphView 3.x library, which the registry does not serve: a GraphView that
 * joins the values of a series with a line.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {

		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, float[] points, Paint paint) {

		for (int i = 2; i < points.length; i += 2)
			canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], paint);
		// A single value has no line to draw, so it shows as a dot.
		if (points.length == 2)
			canvas.drawCircle(points[0], points[1], paint.getStrokeWidth() * 2, paint);
	}
}
