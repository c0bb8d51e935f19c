/*
 * Computes the tangent of one sub-term, in radians, through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Tan
 */
public class FTan
	extends Function1
{
	private static final String[] options = {"Tan()"};

	protected double operation(double d) {
		return Math.tan(d);
	}

	public String className() {
		return "FTan";
	}

	public String toString() {
		return "Tan";
	}

	public String[] getOptions() {
		return options;
	}
}
