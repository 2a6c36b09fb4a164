package kd.ann;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A fully connected feed-forward network of sigmoid neurons that learns one logic gate by
 * backpropagation. The training state below is static, so every screen shows the latest run.
 */
public class NeuralNetwork {

	/**
	 * The error of each cycle in order; SecondActivity plots it with x as the index.
	 */
	public static List<Double> graphViewData = new ArrayList<Double>();

	public static int cycle;

	/**
	 * One line per weight, and one line per input pair with its target and the output.
	 */
	public static StringBuffer weights = new StringBuffer(), buffer = new StringBuffer();

	public static double neterror_final;

	/**
	 * The maximal allowed error, which run() trains below.
	 */
	public static double errorCondition = 0.0005;

	private static final String[] GATES = { "AND", "OR", "XOR", "NAND", "NOR" };

	/**
	 * Targets for the input pairs 0 0, 0 1, 1 0 and 1 1, in the order of GATES.
	 */
	private static final double[][] TRUTH_TABLES = { { 0, 0, 0, 1 }, { 0, 1, 1, 1 },
			{ 0, 1, 1, 0 }, { 1, 1, 1, 0 }, { 1, 0, 0, 0 } };

	private static final double LEARNING_RATE = 0.5;

	/**
	 * Added to the hidden neurons' sigmoid derivative, so that a saturated hidden neuron still
	 * learns and the network does not stick with every output at 0.5.
	 */
	private static final double FLAT_SPOT = 0.1;

	/**
	 * The last weight of each neuron is its bias.
	 */
	private double[][] hiddenWeights, outputWeights;

	private double[] input, hidden, output;

	/**
	 * Empty when the label names no gate: then there is nothing to learn.
	 */
	private double[] target = new double[0];

	public NeuralNetwork(int inputs, int hiddens, int outputs, String exp_out) {

		input = new double[inputs];
		hidden = new double[hiddens];
		output = new double[outputs];
		hiddenWeights = randomWeights(hiddens, inputs + 1);
		outputWeights = randomWeights(outputs, hiddens + 1);

		for (int g = 0; g < GATES.length; g++) {
			if (GATES[g].equals(exp_out))
				target = TRUTH_TABLES[g];
		}
		writeTexts();
	}

	private static double[][] randomWeights(int neurons, int inputs) {

		Random random = new Random();
		double[][] w = new double[neurons][inputs];
		for (int i = 0; i < neurons; i++) {
			for (int j = 0; j < inputs; j++)
				w[i][j] = random.nextDouble() - 0.5;
		}
		return w;
	}

	private static double sigmoid(double x) {

		return 1 / (1 + Math.exp(-x));
	}

	private static void forward(double[] in, double[][] w, double[] out) {

		for (int i = 0; i < out.length; i++) {
			double sum = w[i][in.length];
			for (int j = 0; j < in.length; j++)
				sum += w[i][j] * in[j];
			out[i] = sigmoid(sum);
		}
	}

	/**
	 * Sets the inputs to the bits of pair p (0 0, 0 1, 1 0, 1 1) and computes the outputs.
	 */
	private void compute(int p) {

		for (int i = 0; i < input.length; i++)
			input[i] = (p >> (input.length - 1 - i)) & 1;
		forward(input, hiddenWeights, hidden);
		forward(hidden, outputWeights, output);
	}

	/**
	 * Half the sum of the squared differences between target and output over the pairs.
	 */
	private double error() {

		double e = 0;
		for (int p = 0; p < target.length; p++) {
			compute(p);
			for (int k = 0; k < output.length; k++)
				e += (target[p] - output[k]) * (target[p] - output[k]);
		}
		return e / 2;
	}

	/**
	 * One training cycle, with the texts rewritten.
	 */
	public void runByStep() {

		train();
		writeTexts();
	}

	/**
	 * One training cycle: a backpropagation pass over the pairs, weights updated after each.
	 */
	private void train() {

		double[] outputDelta = new double[output.length];
		for (int p = 0; p < target.length; p++) {
			compute(p);
			for (int k = 0; k < output.length; k++)
				outputDelta[k] = (target[p] - output[k]) * output[k] * (1 - output[k]);

			for (int j = 0; j < hidden.length; j++) {
				double sum = 0;
				for (int k = 0; k < output.length; k++)
					sum += outputDelta[k] * outputWeights[k][j];
				double delta = sum * (hidden[j] * (1 - hidden[j]) + FLAT_SPOT);
				update(hiddenWeights[j], input, delta);
			}
			for (int k = 0; k < output.length; k++)
				update(outputWeights[k], hidden, outputDelta[k]);
		}

		cycle++;
		neterror_final = error();
		graphViewData.add(neterror_final);
	}

	private static void update(double[] w, double[] in, double delta) {

		for (int j = 0; j < in.length; j++)
			w[j] += LEARNING_RATE * delta * in[j];
		w[in.length] += LEARNING_RATE * delta;
	}

	/**
	 * Trains at least one cycle, until the error is below errorCondition or maxCycles have run.
	 */
	public void run(int maxCycles, double errorCondition) {

		NeuralNetwork.errorCondition = errorCondition;
		int n = 0;
		do {
			train();
			n++;
		} while (neterror_final >= errorCondition && n < maxCycles);
		// The texts are only shown after the run, so they are written once.
		writeTexts();
	}

	private void writeTexts() {

		weights.setLength(0);
		for (int j = 0; j < hidden.length; j++) {
			for (int i = 0; i <= input.length; i++)
				weights.append(neuron("bemeneti", i, input.length) + " -> " + (j + 1)
						+ ". rejtett neuron: " + hiddenWeights[j][i] + "\n");
		}
		for (int k = 0; k < output.length; k++) {
			for (int j = 0; j <= hidden.length; j++)
				weights.append(neuron("rejtett", j, hidden.length) + " -> " + (k + 1)
						+ ". kimeneti neuron: " + outputWeights[k][j] + "\n");
		}

		buffer.setLength(0);
		for (int p = 0; p < target.length; p++) {
			compute(p);
			buffer.append("Bemenet:");
			for (double in : input)
				buffer.append(" " + (int) in);
			buffer.append(", elvárt kimenet: " + (int) target[p] + ", kimenet:");
			for (double out : output)
				buffer.append(" " + out);
			buffer.append("\n");
		}
	}

	private static String neuron(String layer, int i, int count) {

		return i == count ? "Eltolás" : (i + 1) + ". " + layer + " neuron";
	}
}
