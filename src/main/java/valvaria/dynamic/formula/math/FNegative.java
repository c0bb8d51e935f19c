package valvaria.dynamic.formula.math;

/**
 * Negation
 */
public class FNegative
	extends Function1
{
	private static final String[] options = {""};

	/**
	 * No symbol of its own, so toString and options are empty.
	 */
	protected double operation(double d) {
		return -d;
	}

	/**
   * Test, ob Term während der Simulation konstant.
   *
   * @return  <i>true</i>, falls das Ergebnis des Terms immer gleich ist.
   */
	public boolean isConstant() {
		// Only a direct FConstant operand counts; a nested constant expression such as -(2+3)
		// reports false.
		if(term instanceof FConstant) return true;
		return false;
	}

	public String className() {
		return "FNegative";
	}

	public String toString() {
		return "";
	}

	public String[] getOptions() {
		return options;
	}
}
