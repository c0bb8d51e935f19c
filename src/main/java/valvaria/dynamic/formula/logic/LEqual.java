package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Funktion, welche zwei Gleitkomma-Werte exakt vergleicht
 */
public class LEqual extends LFunction2Math
{
  private static final String []options={"="};

  protected boolean operation(double term1,double term2)
  {
    // Exact equality, so 0.1+0.2 compared with 0.3 gives false.
    return term1==term2;
  }
  public String className()
  {
    return "LEqual";
  }
  /**
   * Unlike the ordering comparisons, equality is also defined for logic operands.
   */
  protected boolean operation(boolean term1,boolean term2)
  {
    return term1==term2;
  }
  public String toString()
  {    
    return "=";
  }
  public String []getOptions()
  {
    return options;
  }
}
