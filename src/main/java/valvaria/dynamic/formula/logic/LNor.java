/*
 * Logic NOR node: LFunction2.eval feeds both evaluated operands to operation, which is true only
 * when both are false.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Verknuepfungsfunktion
 */
public class LNor extends LFunction2
{
  private static final String []options={" NOR "};

  public String className()
  {
    return "LNor";
  }

  protected boolean operation(boolean term1,
			      boolean term2)
  {
    // E.g. false,false gives true.
    return !(term1 || term2);    
  }
  public String toString()
  {
    return "NOR";
  }
  public String []getOptions()
  {
    return options;
  }
}
