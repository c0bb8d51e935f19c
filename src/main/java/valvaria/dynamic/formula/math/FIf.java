/*
 * Chooses between two numeric terms by a logical condition. eval runs the condition and then
 * evaluates only the chosen branch. It does so only after setTerm has received all three terms
 * non-null. Before that, eval returns 1.0.
 */
package valvaria.dynamic.formula.math;

import valvaria.dynamic.formula.logic.ILFunction;

/**
 * Wenn - dann - sonst - Funktion
 */
public class FIf
	extends Function
{
	private static final String[] options = {"If(Bedingung; JA-Wert; Nein-Wert)"};

	private ILFunction logic_term;
	private IFunction yes_term;
	private IFunction no_term;
	/**
	 * This class keeps its own flag, set only when setTerm gets three non-null terms.
	 */
	private boolean initialized;

	/**
   * Funktion anlegen
   *
   * @param  lt Logischer Term
   * @param  yt Term für "ja"
   * @param  nt Term für "nein"
   */
	public void setTerm(ILFunction lt, IFunction yt, IFunction nt) {
		logic_term = lt;
		yes_term = yt;
		no_term = nt;

		if(logic_term != null && yes_term != null && no_term != null) {
			initialized = true;
		}
	}

	public String writeFunction() {
		// All three terms must be set, because unlike eval this method has no fallback for the
		// uninitialized case.
		return "if("+logic_term.writeFunction()+","+yes_term.writeFunction()+","+no_term.writeFunction()+")";
	}

	public String className() {
		return "FIf";
	}

	public double eval() {
		return initialized? (logic_term.eval()? yes_term.eval() : no_term.eval()) : 1.0;
	}

	public String toString() {
		return "If";
	}

	public String[] getOptions() {
		return options;
	}
}
