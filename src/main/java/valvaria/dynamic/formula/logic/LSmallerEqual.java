package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Funktion, welche zwei Gleitkomma-Werte exakt vergleicht
 */
public class LSmallerEqual extends LFunction2Math
{
  private static final String []options ={"<="};
  protected boolean operation(double term1,double term2)
  {
    // Exact double comparison, so a tiny rounding difference above term2 gives false.
    return term1<=term2;
  }
  public String className()
  {
    return "LSmallerEqual";
  }
  /**
   * With logic operands this comparison always yields false, whatever the two values are.
   */
  protected boolean operation(boolean term1,boolean term2)
  {
    return false;
  }
  public String toString()
  {
    return "<=";
  }
  public String []getOptions()
  {
    return options;
  }
}
