/*
 * Computes the logarithm of the second sub-term to the base given by the first, through
 * Function2's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Logarithmus zur Basis
 */
public class FLogBase
	extends Function2
{
	private static final String[] options = {"Log(Basis; Wert)"};

	protected double operation(double b, double d) {
		// Change of base: b=2 and d=8 give ln 8 / ln 2 = 3.
		return Math.log(d)/Math.log(b);
	}

	public String className() {
		return "FLogBase";
	}

	public String toString() {
		return "Log";
	}

	public String[] getOptions() {
		return options;
	}
}
