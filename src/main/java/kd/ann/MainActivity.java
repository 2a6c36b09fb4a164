/*
 * Builds the start screen entirely in code: a title, a spinner of five gate names, a button that
 * opens ResultActivity, a MyView drawing of the network and an Info button that opens a dialog.
 * The selected spinner text travels to ResultActivity as an intent extra under EXTRA_MESSAGE, and
 * ResultActivity passes it to its NeuralNetwork. onStop zeroes the static training state kept in
 * NeuralNetwork and, if ResultActivity's static views exist, rewrites them from that state. Views
 * are tied together by the numeric ids set here, and OnLearnClick finds the spinner by id 3.
 */
package kd.ann;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends Activity {
	

	/**
	 * Intent extra key shared with ResultActivity, which reads the spinner text back with this
	 * same constant.
	 */
	public final static String EXTRA_MESSAGE = "kd.ann.MESSAGE";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The theme is applied before any content view is set, so every view built below gets Holo
		// styling.
		this.setTheme(android.R.style.Theme_Holo);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		RelativeLayout layout = new RelativeLayout(this);
		
		TextView tv = new TextView(this);
		tv.setText(R.string.title);
		tv.setTextSize(20);
		// Ids 1, 2 and 3 let the RelativeLayout BELOW rules refer to these views; id 3 is also how
		// OnLearnClick finds the spinner.
		tv.setId(1);

		final Button b = new Button(this);

		b.setText(R.string.next);
		b.setId(2);

		// These strings are sent unchanged to ResultActivity, so editing them changes the value
		// the network constructor receives.
		List<String> spinnerArray = new ArrayList<String>();
		spinnerArray.add("AND");
		spinnerArray.add("OR");
		spinnerArray.add("XOR");
		spinnerArray.add("NAND");
		spinnerArray.add("NOR");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinnerArray);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		final Spinner s = new Spinner(this);
		s.setAdapter(adapter);
		s.setId(3);

		RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// layout has no id set, so getId() yields View.NO_ID (-1), which equals
		// RelativeLayout.TRUE; for CENTER_HORIZONTAL that value turns centering on.
		textViewParams.addRule(RelativeLayout.BELOW, layout.getId());
		textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, layout.getId());
		tv.setLayoutParams(textViewParams);

		layout.addView(tv);

		// Children are chained top to bottom: title, then spinner (id 1 above it), then the learn
		// button below the spinner.
		spinnerParams.addRule(RelativeLayout.BELOW, tv.getId());
		spinnerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, layout.getId());
		s.setLayoutParams(spinnerParams);

		buttonParams.addRule(RelativeLayout.BELOW, s.getId());
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, layout.getId());
		b.setLayoutParams(buttonParams);

		b.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The button is passed only to satisfy the signature; OnLearnClick reads the
				// spinner by id, not from its argument.
				OnLearnClick(b);
			}
		});

		MyView myView = new MyView(this);

		RelativeLayout.LayoutParams myViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The drawing and the Info button both anchor below the learn button, so the Info button
		// sits, centered, at the top of the drawing area.
		myViewParams.addRule(RelativeLayout.BELOW, b.getId());
		myView.setLayoutParams(myViewParams);
		
		Button infoButton = new Button(this);
		infoButton.setId(49);
		infoButton.setText("Info");
		
		RelativeLayout.LayoutParams infoButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoButtonParams.addRule(RelativeLayout.BELOW, b.getId());
		infoButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		infoButton.setLayoutParams(infoButtonParams);
		
		infoButton.setOnClickListener(new View.OnClickListener() {
			
			   public void onClick(View v) {
				   
				   // A fresh dialog is built on every click; it holds the explanatory text with a
				   // right-aligned close button under it.
				   final Dialog dialog = new Dialog(MainActivity.this);
				   dialog.setTitle("Info");
			       
				   RelativeLayout rl = new RelativeLayout(MainActivity.this);
				   
				   TextView tv = new TextView(MainActivity.this);
				   // Ids 28 and 25 only need to be set within the dialog's own layout, where p2's
				   // BELOW rule refers to the text view.
				   tv.setId(28);
				   tv.setText("Az ábrán a mesterséges neuronháló elvi ábrája látható.\n"+ 
				   "Zöld színnel a bemeneti réteg, kékkel a rejtett réteg, pirossal pedig a kimeneti réteg neuronjai láthatók.\n"
				   +"A fehér vonalak a neuronok közötti kapcsolatokat jelképezik, ezek mindegyikéhez súly is tartozik, " +
				   		"melyeknek a változtatásával képes tanulni a neuronháló.\n");

				   Button dialogButton = new Button(MainActivity.this);
				   dialogButton.setText("Értem!");
				   dialogButton.setId(25);
				   
				   RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					p2.addRule(RelativeLayout.BELOW, tv.getId());
					p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					dialogButton.setLayoutParams(p2);
					
					rl.addView(tv);
					rl.addView(dialogButton);

					dialog.setContentView(rl);
					
				   // The listener captures the final dialog so the close button can dismiss
				   // exactly the dialog it belongs to.
				   dialogButton.setOnClickListener(new View.OnClickListener() {
				    
				    @Override
				    public void onClick(View v) {
				     
				     dialog.dismiss();
				    }
				   });

				   dialog.show();

				  }

		});

		layout.addView(s);
		layout.addView(b);
		layout.addView(myView);
		layout.addView(infoButton);

		setContentView(layout);

	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Training state is static and shared with ResultActivity and SecondActivity. Clearing it
		// here means the next run starts with zero cycles, no error and an empty error plot.
		NeuralNetwork.graphViewData.clear();
		NeuralNetwork.cycle = 0;
		NeuralNetwork.neterror_final = 0;
		// The result views only exist once ResultActivity has been created. Android stops this
		// activity after the new ResultActivity has shown, so they keep its network's texts.
		if (ResultActivity.tv != null) {
			// Because cycle and neterror_final were just set to 0, the last two texts show those
			// zeroed values.
			ResultActivity.tv.setText(NeuralNetwork.weights.toString());
			ResultActivity.out.setText(NeuralNetwork.buffer.toString());
			ResultActivity.error.setText("A háló hibája: " + NeuralNetwork.neterror_final);
			ResultActivity.cycle.setText("Tanulási ciklusok száma: " + NeuralNetwork.cycle);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Starts ResultActivity with the spinner's current text. A spinner given a non-empty adapter
	 * selects position 0 by default, so with no user choice "AND" is sent.
	 */
	public void OnLearnClick(View view) {

		Intent intent = new Intent(this, ResultActivity.class);
		Spinner spinn = findViewById(3);

		String message = spinn.getSelectedItem().toString();

		intent.putExtra(EXTRA_MESSAGE, message);

		startActivity(intent);
	}

}
