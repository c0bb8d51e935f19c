/*
 * Computes the sine of one sub-term, in radians, through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Sin
 */
public class FSin
	extends Function1
{
	private static final String[] options = {"Sin()"};

	protected double operation(double d) {
		return Math.sin(d);
	}

	public String className() {
		return "FSin";
	}

	public String toString() {
		return "Sin";
	}

	public String[] getOptions() {
		return options;
	}
}
