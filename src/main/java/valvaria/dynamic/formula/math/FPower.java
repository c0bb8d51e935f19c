package valvaria.dynamic.formula.math;

/**
 * Potenzieren
 */
public class FPower
	extends Function2
{
	private static final String[] options = {"^"};

	protected double operation(double a, double b) {
		// Computed as exp(b*ln a): a negative base gives NaN even for whole exponents, and a = 0
		// with b > 0 gives 0.
		return Math.exp(b*Math.log(a));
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
