/*
 * Leaf term that always evaluates to 1.0. Its name and option are empty. The inherited
 * writeFunction yields "FUnparsable(1.0)".
 */
package valvaria.dynamic.formula.math;

/**
 * Term, den man nicht verarbeiten kann :-(
 */
public class FUnparsable
	extends Function0
{
	private static final String[] options = {""};

	public FUnparsable() {
		// Without this flag, Function0.eval would return 0.0 instead of 1.0.
		initialized = true;
	}

	protected double operation() {
		return 1.0;
	}

	public String className() {
		return "FUnparsable";
	}

	public String toString() {
		return "";
	}

	public String[] getOptions() {
		return options;
	}
}
