/*
 * Computes e raised to the value of one sub-term through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Exp
 */
public class FExp
	extends Function1
{
	private static final String[] options = {"Exp()"};

	protected double operation(double d) {
		return Math.exp(d);
	}

	public String className() {
		return "FExp";
	}

	public String toString() {
		return "Exp";
	}

	public String[] getOptions() {
		return options;
	}
}
