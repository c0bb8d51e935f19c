/*
 * Logic NOT node: LFunction1.eval evaluates the single operand and operation inverts it; with no
 * operand set eval returns false.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Verknuepfungsfunktion
 */
public class LNot extends LFunction1
{
  private static final String []options={" NOT "};

  public String className()
  {
    return "LNot";
  }
  protected boolean operation(boolean term)
  {
    return !(term);
  }
  public String toString()
  {
    return "NOT";
  }
  public String []getOptions()
  {
    return options;
  }
}
