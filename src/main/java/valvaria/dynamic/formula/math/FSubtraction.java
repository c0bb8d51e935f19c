/*
 * Subtracts the second sub-term's value from the first through Function2's cached eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Subtraktion
 */
public class FSubtraction
	extends Function2
{
	private static final String[] options = {"-"};

	protected double operation(double a, double b) {
		return a-b;
	}

	public String className() {
		return "FSubtraction";
	}

	public String toString() {
		return "-";
	}

	public String[] getOptions() {
		return options;
	}
}
