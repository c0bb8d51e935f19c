/*
 * Divides the first sub-term's value by the second through Function2's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Division
 */
public class FDivision
	extends Function2
{
	private static final String[] options = {"/"};

	protected double operation(double a, double b) {
		// Double division never throws: 1/0 gives Infinity, and 0/0 gives NaN.
		return a/b;
	}

	public String className() {
		return "FDivision";
	}

	public String toString() {
		return "/";
	}

	public String[] getOptions() {
		return options;
	}
}
