/*
 * Robolectric tests of the result screen, each started with a gate label as its only extra. They
 * click views by id and read the static text views and NeuralNetwork's static state, which
 * freshRun clears first because the tests share it.
 */
package kd.ann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.jjoe64.graphview.LineGraphView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	@Before
	public void freshRun() {

		// What MainActivity.onStop does before each run
		NeuralNetwork.graphViewData.clear();
		NeuralNetwork.cycle = 0;
	}

	/**
	 * Returns the controller rather than the activity, so a test can go on to change the
	 * configuration.
	 */
	private static ActivityController<ResultActivity> start(String gate) {

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra(MainActivity.EXTRA_MESSAGE, gate);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup();
	}

	@Test
	public void learnOneStepTrainsOneCycle() {

		// The texts are captured first because the constructor already wrote the starting weights
		// and outputs; one training pass must change both.
		ResultActivity result = start("AND").get();
		String weights = ResultActivity.tv.getText().toString();
		String outputs = ResultActivity.out.getText().toString();

		result.findViewById(103).performClick();

		assertEquals("Tanulási ciklusok száma: 1", ResultActivity.cycle.getText().toString());
		assertNotEquals(weights, ResultActivity.tv.getText().toString());
		assertNotEquals(outputs, ResultActivity.out.getText().toString());
		assertEquals(View.VISIBLE, result.findViewById(101).getVisibility());
		assertEquals(1, NeuralNetwork.graphViewData.size());
	}

	@Test
	public void computeTrainsBelowTheErrorCondition() {

		ActivityController<ResultActivity> controller = start("XOR");
		ResultActivity result = controller.get();

		result.findViewById(104).performClick();

		String error = ResultActivity.error.getText().toString();
		// The number is parsed from after ": ", so the error label must keep that separator.
		assertTrue(error, Double.parseDouble(error.substring(error.indexOf(": ") + 2)) < 0.0005);
		assertEquals(View.GONE, result.findViewById(103).getVisibility());
		String[] pairs = ResultActivity.out.getText().toString().split("\n");
		assertEquals(4, pairs.length);
		// Pairs print in the order 0 0, 0 1, 1 0, 1 1, so the fourth line is input 1 1, whose XOR
		// target is 0.
		assertTrue(pairs[3], pairs[3].startsWith("Bemenet: 1 1, elvárt kimenet: 0"));

		// Turning the device keeps the trained network on the screen
		String weights = ResultActivity.tv.getText().toString();
		Configuration turned = new Configuration(result.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Recreation gives a new activity instance; matching weight text shows it displays the
		// trained network, not fresh random weights.
		controller.configurationChange(turned);
		assertEquals(weights, ResultActivity.tv.getText().toString());
		assertEquals(View.GONE, controller.get().findViewById(103).getVisibility());
	}

	@Test
	public void plotShowsTheErrorGraph() {

		ResultActivity result = start("OR").get();
		result.findViewById(103).performClick();

		result.findViewById(101).performClick();
		Intent intent = shadowOf(result).getNextStartedActivity();
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();

		ViewGroup layout = second.findViewById(android.R.id.content);
		// The graph is expected as the first child of the content view's first child.
		View graph = ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
		assertTrue(graph instanceof LineGraphView);
		// GraphView sets its title as its content description, so this checks the title
		// SecondActivity passed.
		assertEquals("A mesterséges neuronháló hibájának változása", graph.getContentDescription());
	}
}
