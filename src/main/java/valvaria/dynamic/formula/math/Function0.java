package valvaria.dynamic.formula.math;

/**
 * Abstrakte Elternklasse von nullstelligen Funktionen
 */
public abstract class Function0
	extends Function
{
	protected boolean initialized = false;

	public double eval() {
		// Until a subclass sets initialized, eval returns 0.0 without calling operation.
		return initialized? operation() : 0.0;
	}
	
	/**
   * Funktion berechnen
   *
   * @return  Funktionswert
   */
	protected abstract double operation();

	public String writeFunction() {
		// Calls operation directly and skips the initialized check, so the current value is always
		// written.
		return className()+"("+operation()+")";
	}
}
