/*
 * Computes the cosine of one sub-term, in radians, through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Cos
 */
public class FCos
	extends Function1
{
	private static final String[] options = {"Cos()"};

	protected double operation(double d) {
		return Math.cos(d);
	}

	public String className() {
		return "FCos";
	}

	public String toString() {
		return "Cos";
	}

	public String[] getOptions() {
		return options;
	}
}
