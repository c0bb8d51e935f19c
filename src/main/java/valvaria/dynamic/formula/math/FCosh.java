/*
 * Computes the hyperbolic cosine of one sub-term through Function1's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Cosh
 */
public class FCosh
	extends Function1
{
	private static final String[] options = {"Cosh()"};

	protected double operation(double d) {
		// Built from exp; d=0 gives (1+1)/2 = 1.
		return (Math.exp(d)+Math.exp(-d))/2.0;
	}

	public String className() {
		return "FCosh";
	}

	public String toString() {
		return "Cosh";
	}

	public String[] getOptions() {
		return options;
	}
}
