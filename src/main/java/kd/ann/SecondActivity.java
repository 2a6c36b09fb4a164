/*
 * Plots the network's error history as a scrollable, zoomable line graph with the GraphView
 * library. At creation it reads the static list NeuralNetwork.graphViewData and turns the entry at
 * position j into point (j, value). The action bar's up arrow is switched off, yet a home item
 * selection is still handled by navigating up.
 */
package kd.ann;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.Iterator;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SecondActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setTheme(android.R.style.Theme_Holo);

				
		List<Double> errorData = NeuralNetwork.graphViewData;
		Iterator<Double> iter = errorData.iterator();
		
		// The array has one slot per list entry, and the loop fills them in list order.
		GraphViewData[] graphViewArray = new GraphViewData[errorData.size()];
		
		int j=0;
		while(iter.hasNext()){
		
			// The x value is the index: errors e0, e1 and e2 become (0,e0), (1,e1) and (2,e2).
			graphViewArray[j] = new GraphViewData(j,iter.next());
			j++;
		}
		
		GraphViewSeries exampleSeries = new GraphViewSeries(graphViewArray);
		
		
		GraphView graphView = new LineGraphView(
				  this
				  , "A mesterséges neuronháló hibájának változása"
				);
			

		graphView.addSeries(exampleSeries); // data

		// The viewport starts at x = 0 and spans length - 1 units, so the initial view shows every
		// point; with three entries it covers 0 to 2.
		graphView.setViewPort(0, graphViewArray.length-1);
		graphView.setScrollable(true);
		graphView.setScalable(true);

		
		LinearLayout layout = new LinearLayout(this);
		layout.addView(graphView);
		setContentView(layout);

		setupActionBar();

	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// false hides the up arrow on this screen.
			getActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.second, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:

			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
