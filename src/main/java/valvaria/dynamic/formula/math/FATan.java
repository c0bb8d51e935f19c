/*
 * Computes the arc tangent of one sub-term through the cached evaluation that Function1 provides.
 */
package valvaria.dynamic.formula.math;

/**
 * ATan (Invers von Tan)
 */
public class FATan
	extends Function1
{
	private static final String[] options = {"ATan()"};

	protected double operation(double d) {
		// Results lie strictly between -pi/2 and pi/2 for every finite input.
		return Math.atan(d);
	}

	public String className() {
		return "FATan";
	}

	public String toString() {
		return "ATan";
	}

	public String[] getOptions() {
		return options;
	}
}
