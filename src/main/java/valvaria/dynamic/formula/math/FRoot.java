/*
 * Computes the n-th root of the second sub-term, where the first sub-term gives n, through
 * Function2's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * n-te Wurzel
 */
public class FRoot
	extends Function2
{
	private static final String[] options = {"Root(n-te Wurzel; Wert)"};

	protected double operation(double x, double y) {
		// Uses exp(ln(y)/x); x=3 and y=8 give 2, y=0 gives 0, and a negative y gives NaN.
		return Math.exp(Math.log(y)/x);
	}

	public String className() {
		return "FRoot";
	}

	public String toString() {
		return "Root";
	}

	public String[] getOptions() {
		return options;
	}
}
