package valvaria.dynamic.formula.logic;

import valvaria.dynamic.model.Model;

/** Diese Klasse stellt eine abstrakte Basisklasse fuer logische Funktionen dar
 */
public abstract class LFunction implements ILFunction
{
  /**
   * Set through setModel; no logic function reads it.
   */
  protected Model m;

  /** Standardimplementierung, wird von den Unterklassen ueberschrieben
   */
  public boolean eval()
  {
    // Fallback result when a subclass does not override eval.
    return false;
  }
  public void setModel(Model m)
  {
    this.m=m;
  }
}
