package valvaria.dynamic.formula.math;

/**
 * Funktions-Schnittstelle
 */
public interface IFunction
{
	/**
   * Funktion berechnen
   *
   * @return  Wert der Funktion
   */
	public double eval();

	/**
   * Klassenname für die Speicherung
   *
   * @return  Klassenname
   */
	public String className();


	/**
   * Ausdruck für die Parser-Eingabe.
   *
   * @return  Gesamter Ausdruck aus Funktions-Namen und Term-Variablen
   */
	public String writeFunction();
}
