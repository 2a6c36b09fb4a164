/*
 * Stand-in for the GraphView 3.x library, which the registry does not serve: a series of values
 * that a GraphView draws.
 */
package com.jjoe64.graphview;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class GraphViewSeries {

	final GraphViewData[] values;

	public GraphViewSeries(GraphViewData[] values) {

		this.values = values;
	}
}
