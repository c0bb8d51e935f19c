package valvaria.dynamic.formula.math;

import valvaria.dynamic.model.id.IDElement;

/**
 * Funktion, die den Wert einer Variablen nach der Rückrechnung abfragt
 */
public class FOldValue
	extends Function
{
	private static final String[] options = {"AlterWert(_;_;_)"};

	private IDElement element;
	private IFunction timeback;
	private IFunction zerovalue;

	/**
   * Variable setzen
   *
   * @param  e Variable
   */
	public void setElement(IDElement e) {
		element = e;
	}

	/**
   * Rückrechnungs-Term setzen
   *
   * @param  ft Rückrechnungs-Term
   */
	public void setBacktime(IFunction ft) {
		timeback = ft;
	}

	/**
   * Anfangswert für die Historie setzen
   *
   * @param  ft Anfangswert
   */
	public void setZeroValue(IFunction ft) {
		zerovalue = ft;
	}

	/**
	 * Needs the model, element, and both terms set; any of them null throws NullPointerException.
	 */
	protected double operation() {
		// Both terms are evaluated on every call, since FOldValue overrides eval and bypasses any
		// caching.
		return m.getSimulator().getOldValue(element, timeback.eval(), zerovalue.eval());
	}

	public String className() {
		return "FOldValue";
	}

	public String toString() {
		return "AlterWert";
	}

	public String[] getOptions() {
		return options;
	}

	public String writeFunction() {
		// Semicolon-separated, matching the options form AlterWert(_;_;_).
		return "AlterWert("+element.getName()+";"
			+ timeback.writeFunction()+";"
			+ zerovalue.writeFunction()
			+")";
	}
	
	public double eval() {
		return operation();
	}
}
