/*
 * Logic NAND node: LFunction2.eval feeds both evaluated operands to operation, which is false only
 * when both are true.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Verknuepfungsfunktion
 */
public class LNand extends LFunction2
{
  private static final String []options={" NAND "};

  public String className()
  {
    return "LNand";
  }
  protected boolean operation(boolean term1,
			      boolean term2)
  {
    // E.g. true,false gives true.
    return !(term1 && term2);    
  }
  public String toString()
  {
    return "NAND";
  }
  public String []getOptions()
  {
    return options;
  }
}
