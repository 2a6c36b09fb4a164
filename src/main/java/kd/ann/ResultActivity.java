/*
 * Shows one NeuralNetwork built for the gate name sent by MainActivity and lets the user train it
 * step by step or in one long run. Weights, output buffer, cycle count, error and error limit are
 * static fields of NeuralNetwork; after each action this activity copies them into its text views.
 * The four static views are also written by MainActivity.onStop. The plot button stays hidden
 * until training has run at least once and then opens SecondActivity, which graphs
 * NeuralNetwork.graphViewData.
 */
package kd.ann;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ResultActivity extends Activity {

	private Button b, next, compute;
	private String exp_out;
	private NeuralNetwork nn;
	private TextView errorCond;

	/**
	 * Static so MainActivity.onStop can reach them; every onCreate replaces them with the newest
	 * activity's views.
	 */
	protected static TextView cycle, tv, error, out;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setTheme(android.R.style.Theme_Holo);

		Intent intent = getIntent();
		exp_out = intent.getStringExtra(MainActivity.EXTRA_MESSAGE);
		// The counts 2, 4 and 1 match the node counts MyView draws.
		nn = new NeuralNetwork(2, 4, 1, exp_out);

		RelativeLayout r = new RelativeLayout(this);

		ScrollView scroll = new ScrollView(this);
		scroll.setId(100);

		tv = new TextView(this);
		tv.setId(111);
		tv.setSingleLine(false);
		// Texts are set before any training, from whatever the static fields hold once the network
		// is constructed.
		tv.setText(NeuralNetwork.weights.toString());

		cycle = new TextView(this);
		cycle.setId(105);
		cycle.setText("Tanulási ciklusok száma: " + NeuralNetwork.cycle);

		error = new TextView(this);
		error.setId(102);
		error.setText("A háló hibája: " + NeuralNetwork.neterror_final);
		
		errorCond = new TextView(this);
		errorCond.setId(222);
		errorCond.setText("Maximális megengedett hiba: " + NeuralNetwork.errorCondition);
		
		// tv has no layout rules, so it sits top-left; cycle, errorCond and error chain below it,
		// then the button row, then out.
		r.addView(tv);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.BELOW, tv.getId());
		cycle.setLayoutParams(p);

		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p2.addRule(RelativeLayout.BELOW, cycle.getId());
		errorCond.setLayoutParams(p2);
		
		RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p3.addRule(RelativeLayout.BELOW, errorCond.getId());
		error.setLayoutParams(p3);
		
		b = new Button(this);
		b.setId(101);
		b.setText(R.string.plotError);

		RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p4.addRule(RelativeLayout.BELOW, error.getId());
		// r has no id, so r.getId() is -1, which is RelativeLayout.TRUE and enables right
		// alignment.
		p4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, r.getId());
		b.setLayoutParams(p4);
		// INVISIBLE still takes layout space, so next and compute, placed LEFT_OF this button,
		// keep their positions while it is hidden.
		b.setVisibility(View.INVISIBLE);

		b.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				OnPlotClick(b);
			}
		});

		next = new Button(this);
		next.setId(103);
		next.setText(R.string.learn_one_step);

		RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p5.addRule(RelativeLayout.BELOW, error.getId());
		// The button row reads right to left: plot, then next step, then compute.
		p5.addRule(RelativeLayout.LEFT_OF, b.getId());
		next.setLayoutParams(p5);

		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				OnNextStepClick(next);
			}

		});

		compute = new Button(this);
		compute.setId(104);
		compute.setText(R.string.compute);

		RelativeLayout.LayoutParams p6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p6.addRule(RelativeLayout.BELOW, error.getId());
		p6.addRule(RelativeLayout.LEFT_OF, next.getId());
		compute.setLayoutParams(p6);

		compute.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				OnComputeClick(compute);
			}

		});

		out = new TextView(this);
		out.setId(109);
		out.setSingleLine(false);
		out.setText(NeuralNetwork.buffer.toString());

		RelativeLayout.LayoutParams p7 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p7.addRule(RelativeLayout.BELOW, compute.getId());
		out.setLayoutParams(p7);

		r.addView(cycle);
		r.addView(errorCond);
		r.addView(error);
		r.addView(b);
		r.addView(next);
		r.addView(compute);
		r.addView(out);

		scroll.addView(r);

		setContentView(scroll);

		// Enables the action bar up arrow, handled in onOptionsItemSelected.
		setupActionBar();
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.result, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:

			// NavUtils returns to this activity's declared parent activity.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void OnPlotClick(View view) {

		// No extras are needed because SecondActivity reads the static error list directly.
		Intent intent = new Intent(this, SecondActivity.class);
		startActivity(intent);

	}

	/**
	 * Runs one training step via runByStep, refreshes all four texts from the static state and
	 * reveals the plot button.
	 */
	public void OnNextStepClick(View view) {

		nn.runByStep();

		tv.setText(NeuralNetwork.weights.toString());
		out.setText(NeuralNetwork.buffer.toString());
		cycle.setText("Tanulási ciklusok száma: " + NeuralNetwork.cycle);
		error.setText("A háló hibája: " + NeuralNetwork.neterror_final);
		
		b.setVisibility(View.VISIBLE);
	}

	
	public void OnComputeClick(View view) {

		nn.run(50000, 0.0005);

		// After a full run the single-step button is removed; compute gets the one-step label but
		// keeps its handler, so pressing it again calls run again.
		next.setVisibility(View.GONE);
		compute.setText(R.string.learn_one_step);

		cycle.setText("Tanulási ciklusok száma: " + NeuralNetwork.cycle);
		tv.setText(NeuralNetwork.weights.toString());
		out.setText(NeuralNetwork.buffer.toString());
		error.setText("A háló hibája: " + NeuralNetwork.neterror_final);
		b.setVisibility(View.VISIBLE);

	}
}
