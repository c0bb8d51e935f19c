/*
 * Multiplies the values of two sub-terms through Function2's cached eval, and is written as the *
 * operator.
 */
package valvaria.dynamic.formula.math;

/**
 * Multiplikation
 */
public class FMultiplication
	extends Function2
{
	private static final String[] options = {"*"};

	protected double operation(double a, double b) {
		return a*b;
	}

	public String className() {
		return "FMultiplication";
	}

	public String toString() {
		return "*";
	}

	public String[] getOptions() {
		return options;
	}
}
