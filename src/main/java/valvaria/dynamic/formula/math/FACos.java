/*
 * Computes the arc cosine of one sub-term through the cached evaluation that Function1 provides.
 */
package valvaria.dynamic.formula.math;

/**
 * ACos (Invers von Cos)
 */
public class FACos
	extends Function1
{
	private static final String[] options = {"ACos()"};

	protected double operation(double d) {
		// Math.acos returns NaN for inputs outside -1..1, such as 1.5.
		return Math.acos(d);
	}

	public String className() {
		return "FACos";
	}

	public String toString() {
		return "ACos";
	}

	public String[] getOptions() {
		return options;
	}
}
