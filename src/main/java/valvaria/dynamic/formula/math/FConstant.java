/*
 * Leaf term that holds a fixed number. Function0.eval yields 0.0 until setValue stores a value and
 * sets the initialized flag.
 */
package valvaria.dynamic.formula.math;

/**
 * Konstante
 */
public class FConstant
	extends Function0
{
	private static final String[] options = {""};

	private double value;

	/**
   * Konstante setzen
   *
   * @param  d Konstantenwert
   */
	public void setValue(double d) {
		value = d;
		// Without this flag, Function0.eval would keep returning 0.0.
		initialized = true;
	}

	protected double operation() {
		return value;
	}

	public String className() {
		return "FConstant";
	}

	public String toString() {
		return "";
	}

	public String[] getOptions() {
		return options;
	}
}
