package valvaria.dynamic.formula.math;

/**
 * Eigene Funktionstabelle
 */
public class FOwnTable
	extends Function
{
	private static final String[] options = {"Tabelle(_;_)"};

	private IFunction outValue;
	private double[][] values;

	/**
   * Tabelle
   *
   * @param  v Wertetabelle, die immer wachsende X-Werte haben muss
   */
	public void setValues(double[][] v) {
		values = v;
	}

	/**
   * Ausgangswert außerhalb des Funktionsbereichs
   *
   * @param  t Term für Außerhalb
   */
	public void setOutValue(IFunction t) {
		outValue = t;
	}

	/**
	 * Rows are {x, y} with x strictly increasing; at least one row is needed, or values[0] fails.
	 */
	private double calculateValue(double x) {
		// Outside the table's x range the fallback term is used; a null fallback throws here.
		if(x<values[0][0] || x>values[values.length-1][0]) {
			return outValue.eval();
		}

		// lineare Interpolation zwischen den benachbarten Stützstellen
		{
			int min = 0;

			// Stops at the last pair, so x equal to the final x uses the last segment. With x =
			// 1.5 and rows {0,0},{1,10},{2,30}, min = 1.
			while(min<values.length-2 && values[min+1][0] <= x) {
				min++;
			}

			double x_1 = values[min][0];
			double x_2 = values[min+1][0];
			double y_1 = values[min][1];
			double y_2 = values[min+1][1];

			// Example: 10 + (1.5-1)*((30-10)/(2-1)) = 20. A single-row table divides by zero and
			// gives NaN.
			return y_1 + (x-x_1) * ((y_2-y_1)/(x_2-x_1));
		}
	}

	protected double operation() {
		// The table is indexed by model time, not by an argument term.
		return calculateValue(m.getTime());
	}

	public String className() {
		return "FOwnTable";
	}

	public String toString() {
		return "Tabelle";
	}

	public String[] getOptions() {
		return options;
	}

	public String writeFunction() {
		// Always returns an empty string, so this function writes no parser text.
		return "";
	}
	
	public double eval() {
		return operation();
	}
}
