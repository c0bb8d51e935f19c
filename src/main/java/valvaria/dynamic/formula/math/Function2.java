package valvaria.dynamic.formula.math;

/**
 * Abstrakte Elternklasse von zweistelligen Funktionen
 */
public abstract class Function2
	extends Function
{
	protected double lasttermval1, lasttermval2, lastownval;
	protected IFunction term1, term2;
	protected boolean initialized;

	public Function2() {
		this(null, null);
	}

	public Function2(IFunction theterm1, IFunction theterm2) {
		term1 = theterm1;
		term2 = theterm2;

		lastownval = 0.0;
		lasttermval1 = 0.0;
		lasttermval2 = 0.0;
		initialized = false;
	}

	/**
   * Terme setzen
   *
   * @param  t1 Erster Term für den Bereich der Funktion
   * @param  t2 Zweiter Term für den Bereich der Funktion
   */
	public void setTerm(IFunction t1, IFunction t2) {
		term1 = t1;
		term2 = t2;

		lastownval = 0.0;
		lasttermval1 = 0.0;
		lasttermval2 = 0.0;
		initialized = false;
	}

	public double eval() {
		if(term1 != null && term2 != null) {
			double td1 = term1.eval(); // td für "term double" - Termwert - 1
			double td2 = term2.eval(); // td für "term double" - Termwert - 2
			// Recomputes only when an operand changes. Operations with side effects, such as
			// random draws, must override eval.
			if(!initialized || td1 != lasttermval1 || td2 != lasttermval2) {
				initialized = true;
				lasttermval1 = td1;
				lasttermval2 = td2;
				lastownval = operation(lasttermval1, lasttermval2);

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
			// If either term is null, the result is 0.0 and neither term is evaluated.
			return 0.0;
		}
	}

	protected abstract double operation(double term1, double term2);

	public String writeFunction() {
		// Throws NullPointerException unless both terms are set.
		return className()+"("+term1.writeFunction()+","+term2.writeFunction()+")";
	}
}
