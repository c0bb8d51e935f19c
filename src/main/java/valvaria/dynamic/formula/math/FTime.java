/*
 * Leaf term that yields the model's current time. setModel must be called before eval.
 */
package valvaria.dynamic.formula.math;

/**
 * Zeit
 */
public class FTime
	extends Function0
{
	private static final String[] options = {"Time()"};

	public FTime() {
		// Setting the flag here lets Function0.eval call operation right away, instead of
		// returning 0.0.
		initialized = true;
	}

	protected double operation() {
		return m.getTime();
	}

	public String className() {
		return "FTime";
	}

	public String toString() {
		return "Time";
	}

	public String[] getOptions() {
		return options;
	}
}
