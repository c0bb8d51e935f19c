/*
 * Computes the square root of one sub-term through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Quadratwurzel
 */
public class FSquareRoot
	extends Function1
{
	private static final String[] options = {"Sqrt()"};

	protected double operation(double d) {
		// Negative inputs give NaN, and -0.0 gives -0.0.
		return Math.sqrt(d);
	}

	public String className() {
		return "FSquareRoot";
	}

	public String toString() {
		return "Sqrt";
	}

	public String[] getOptions() {
		return options;
	}
}
