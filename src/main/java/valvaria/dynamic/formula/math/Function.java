package valvaria.dynamic.formula.math;

import valvaria.dynamic.model.Model;

/**
 * Abstrakte Funktios-Elternklasse
 */
public abstract class Function
	implements IFunction
{
	/**
	 * Set through setModel; functions that read time or the simulator need it before eval.
	 */
	protected Model m;

	/**
   * Model setzen
   *
   * @param  pmodel Model
   */
	public void setModel(Model pmodel) {
		m = pmodel;
	}

	/**
   * Funktion berechnen
   *
   * @return  Funktionswert
   */
	public abstract double eval();
}
