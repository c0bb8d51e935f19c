/*
 * Raises the first sub-term's value to the power of the second through Function2's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Potenzieren
 */
public class FPower
	extends Function2
{
	private static final String[] options = {"^"};

	protected double operation(double a, double b) {
		// Math.pow with a negative base and a fractional exponent gives NaN.
		return Math.pow(a, b);
	}

	public String className() {
		return "FPower";
	}

	public String toString() {
		return "^";
	}

	public String[] getOptions() {
		return options;
	}
}
