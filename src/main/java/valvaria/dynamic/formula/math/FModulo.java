/*
 * Takes the floating-point remainder of the first sub-term divided by the second.
 */
package valvaria.dynamic.formula.math;

/**
 * Modulo
 */
public class FModulo
	extends Function2
{
	private static final String[] options = {"%"};

	protected double operation(double a, double b) {
		// Java's % keeps the dividend's sign, so -7 % 3 gives -1.
		return a%b;
	}

	public String className() {
		return "FModulo";
	}

	public String toString() {
		return "%";
	}

	public String[] getOptions() {
		return options;
	}
}
