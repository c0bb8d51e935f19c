/*
 * Computes the natural logarithm of one sub-term through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Ln
 */
public class FLn
	extends Function1
{
	private static final String[] options = {"Ln()"};

	protected double operation(double d) {
		// An input of 0 gives -Infinity, and negative inputs give NaN.
		return Math.log(d);
	}

	public String className() {
		return "FLn";
	}

	public String toString() {
		return "Ln";
	}

	public String[] getOptions() {
		return options;
	}
}
