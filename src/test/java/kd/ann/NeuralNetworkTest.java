/*
 * Plain JUnit tests of NeuralNetwork, read through its static fields: every gate is trained below
 * the bound, and run keeps to its cycle limit.
 */
package kd.ann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NeuralNetworkTest {

	@Test
	public void learnsEveryGatesTruthTable() {

		String[] gates = { "AND", "OR", "XOR", "NAND", "NOR" };
		String[] tables = { "0001", "0111", "0110", "1110", "1000" };
		for (int g = 0; g < gates.length; g++) {
			new NeuralNetwork(2, 4, 1, gates[g]).run(50000, 0.0005);

			assertTrue(gates[g], NeuralNetwork.neterror_final < 0.0005);
			String learned = "";
			for (String pair : NeuralNetwork.buffer.toString().split("\n"))
				learned += Math.round(Double.parseDouble(pair.substring(pair.lastIndexOf(' ') + 1)));
			assertEquals(gates[g], tables[g], learned);
		}
	}

	@Test
	public void runStopsAtMaxCyclesAndAnUnknownLabelStillTrains() {

		int start = NeuralNetwork.cycle;
		// The error is never negative, so a bound of 0 is never met and only the limit of 3 ends
		// the run.
		new NeuralNetwork(2, 4, 1, "XOR").run(3, 0);
		assertEquals(start + 3, NeuralNetwork.cycle);

		// No truth table: nothing to learn, so the error is 0 after the one cycle run always trains
		new NeuralNetwork(2, 4, 1, null).run(3, 0.0005);
		assertEquals(start + 4, NeuralNetwork.cycle);
		assertEquals(0, NeuralNetwork.neterror_final, 0);
	}
}
