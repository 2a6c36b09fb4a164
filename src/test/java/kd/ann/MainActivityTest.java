/*
 * Robolectric tests of the gate-choice screen, each building MainActivity through setup(). They
 * check its texts, spinner entries, diagram and menu, the info dialog, and the intent that carries
 * the chosen gate to ResultActivity. The last test drives both activities' lifecycles by hand,
 * because NeuralNetwork's training state is static and shared by every run.
 */
package kd.ann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsGateChoiceAndNetwork() {

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("Melyik logikai kaput tanulja meg a háló?",
				((TextView) main.findViewById(1)).getText().toString());
		// The entries are joined with a trailing space so the whole list is compared at once;
		// index 2 is XOR, which the third test relies on.
		Spinner spinner = main.findViewById(3);
		String gates = "";
		for (int i = 0; i < spinner.getCount(); i++)
			gates += spinner.getItemAtPosition(i) + " ";
		assertEquals("AND OR XOR NAND NOR ", gates);
		assertEquals("Tovább", ((TextView) main.findViewById(2)).getText().toString());
		assertEquals("Info", ((TextView) main.findViewById(49)).getText().toString());
		// The diagram is searched for only among the spinner's siblings, so MyView must share the
		// spinner's parent layout.
		ViewGroup layout = (ViewGroup) spinner.getParent();
		boolean diagram = false;
		for (int i = 0; i < layout.getChildCount(); i++)
			diagram |= layout.getChildAt(i) instanceof MyView;
		assertTrue(diagram);
		// RoboMenu stands in for the menu Android would pass; returning true is what lets the menu
		// be displayed.
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Beállítások", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void infoExplainsTheDiagramAndCloses() {

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		main.findViewById(49).performClick();
		// getLatestDialog returns the most recently shown dialog, so the click on view 49 must be
		// what opened it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(28)).getText().toString()
				.startsWith("Az ábrán a mesterséges neuronháló elvi ábrája látható."));
		TextView ok = dialog.findViewById(25);
		assertEquals("Értem!", ok.getText().toString());
		ok.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void nextStartsResultWithTheChosenGateAndUpLeadsBack() {

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		((Spinner) main.findViewById(3)).setSelection(2);
		main.findViewById(2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("XOR", intent.getStringExtra(MainActivity.EXTRA_MESSAGE));

		// Building ResultActivity from the intent that was actually started checks the parent that
		// NavUtils reads for Up navigation.
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		assertEquals(MainActivity.class.getName(),
				NavUtils.getParentActivityIntent(result).getComponent().getClassName());
	}

	@Test
	public void leavingMainStartsTheNextRunAfresh() {

		// The controller is kept rather than the activity, so that pause, stop, restart and resume
		// can be driven in Android's order.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

		// A first run, one step learned, then back to the gate choice
		main.get().findViewById(2).performClick();
		ActivityController<ResultActivity> first = Robolectric.buildActivity(ResultActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup();
		// MainActivity stops before the step is learned, so the count of 1 checked below comes
		// only from the first screen's single cycle.
		main.pause().stop();
		first.get().findViewById(103).performClick();
		assertEquals(1, NeuralNetwork.cycle);
		first.pause().stop().destroy();
		main.restart().start().resume();

		// The next run: Android stops MainActivity once ResultActivity is shown
		main.get().findViewById(2).performClick();
		Robolectric.buildActivity(ResultActivity.class, shadowOf(main.get()).getNextStartedActivity())
				.setup();
		main.pause().stop();

		// The second screen is created before MainActivity's second stop, yet the count is 0 and
		// the error list is empty. So the first run's cycle and error point are gone, and the new
		// screen has trained nothing.
		assertEquals(0, NeuralNetwork.cycle);
		assertTrue(NeuralNetwork.graphViewData.isEmpty());
		// The new screen keeps its own network's weights and outputs
		assertEquals(NeuralNetwork.weights.toString(), ResultActivity.tv.getText().toString());
		assertEquals(NeuralNetwork.buffer.toString(), ResultActivity.out.getText().toString());
		assertEquals("A háló hibája: 0.0", ResultActivity.error.getText().toString());
		assertEquals("Tanulási ciklusok száma: 0", ResultActivity.cycle.getText().toString());
	}
}
