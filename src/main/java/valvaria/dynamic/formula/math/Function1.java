package valvaria.dynamic.formula.math;

/**
 * Abstrakte Elternklasse von einstelligen Funktionen
 */
public abstract class Function1
	extends Function
{
	protected double lasttermval;
	protected double lastownval;
	protected IFunction term;
	protected boolean initialized;

	public Function1() {
		this(null);
	}

	public Function1(IFunction theterm) {
		term = theterm;
		lastownval = 0.0;
		lasttermval = 0.0;
		initialized = false;
	}

	/**
   * Term setzen
   *
   * @param  t Term für den Bereich der Funktion
   */
	public void setTerm(IFunction t) {
		term = t;

		lastownval = 0.0;
		lasttermval = 0.0;
		initialized = false;
	}

	public double eval() {
		if(term != null) {
			double td = term.eval(); // td für "term double" - Termwert
			// Recomputes only when the operand changes; NaN never equals itself, so a NaN operand
			// always recomputes.
			if(!initialized || td != lasttermval) {
				initialized = true;
				lasttermval = td;
				lastownval = operation(lasttermval);

				// Infinity and NaN are returned unchanged; these empty branches only serve as
				// breakpoints.
				if(Double.isInfinite(lastownval)) {
					// mag nur debuggen! :-D
				} else if(Double.isNaN(lastownval)) {
					// mag nur debuggen! :-)))
				}
			}

			return lastownval;
		} else {
			// An unset term gives 0.0 rather than an exception.
			return 0.0;
		}
	}

	protected abstract double operation(double term);

	public String writeFunction() {
		// Throws NullPointerException if no term has been set.
		return className()+"("+term.writeFunction()+")";
	}
}
