/*
 * Computes the arc sine of one sub-term through the cached evaluation that Function1 provides.
 */
package valvaria.dynamic.formula.math;

/**
 * ASin (Invers von Sin)
 */
public class FASin
	extends Function1
{
	private static final String[] options = {"ASin()"};

	protected double operation(double d) {
		// Math.asin returns NaN for inputs outside -1..1, such as -2.
		return Math.asin(d);
	}

	public String className() {
		return "FASin";
	}

	public String toString() {
		return "ASin";
	}

	public String[] getOptions() {
		return options;
	}
}
