/*
 * Logic AND node whose operation receives both evaluated operands from LFunction2.eval.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Verknuepfungsfunktion
 */
public class LAnd extends LFunction2
{
  private static final String []options ={" AND "};

  /**
   * Prefix for saving, so writeFunction yields LAnd(A,B).
   */
  public String className()
  {
    return "LAnd";
  }

  protected boolean operation(boolean term1,
			      boolean term2)
  {
    return (term1 && term2);
  }
  public String toString()
  {
    return "AND";
  }
  public String []getOptions()
  {
    return options;
  }
}
