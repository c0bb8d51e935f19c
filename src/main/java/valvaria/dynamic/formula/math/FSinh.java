/*
 * Computes the hyperbolic sine of one sub-term through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Sinh
 */
public class FSinh
	extends Function1
{
	private static final String[] options = {"Sinh()"};

	protected double operation(double d) {
		// Built from exp; d=0 gives (1-1)/2 = 0.
		return (Math.exp(d)-Math.exp(-d))/2.0;
	}

	public String className() {
		return "FSinh";
	}

	public String toString() {
		return "Sinh";
	}

	public String[] getOptions() {
		return options;
	}
}
