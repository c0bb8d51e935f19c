/*
 * Computes the cotangent of one sub-term, in radians, through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Cotan
 */
public class FCotan
	extends Function1
{
	private static final String[] options = {"Cotan()"};

	protected double operation(double d) {
		// Reciprocal of tan, so d=0 gives Infinity instead of an exception.
		return 1/Math.tan(d);
	}

	public String className() {
		return "FCotan";
	}

	public String toString() {
		return "Cotan";
	}

	public String[] getOptions() {
		return options;
	}
}
