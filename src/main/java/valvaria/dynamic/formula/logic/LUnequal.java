package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Funktion, welche zwei Gleitkomma-Werte exakt vergleicht
 */
public class LUnequal extends LFunction2Math
{
  private static final String []options ={"<>"};

  protected boolean operation(double term1,double term2)
  {
    // Exact inequality, so any rounding difference counts as unequal.
    return term1!=term2;
  }
  public String className()
  {
    return "LUnequal";
  }
  /**
   * Defined for logic operands too: true when exactly one of them is true.
   */
  protected boolean operation(boolean term1,boolean term2)
  {
    return term1!=term2;
  }
  public String toString()
  {
    return "<>";
  }
  public String []getOptions()
  {
    return options;
  }
}
