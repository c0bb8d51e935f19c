/*
 * Computes the arc cotangent of one sub-term through the cached evaluation that Function1
 * provides.
 */
package valvaria.dynamic.formula.math;

/**
 * ACotan (Invers von Cotan)
 */
public class FACotan
	extends Function1
{
	private static final String[] options = {"ACotan()"};

	protected double operation(double d) {
		// Built as pi/2 minus atan, so results fall in 0..pi; for example, d=1 gives pi/4.
		return Math.PI/2.0 - Math.atan(d);
	}

	public String className() {
		return "FACotan";
	}

	public String toString() {
		return "ACotan";
	}

	public String[] getOptions() {
		return options;
	}
}
