/*
 * Logic constant: eval returns the value given to setValue, but only once setValue has been
 * called; before that eval returns false.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Konstante
 */
public class LConstant extends LFunction0
{
  private boolean val;
  private static final String []options={" WAHR "," FALSCH "};

  public LConstant()
  {
    val=false;
  }
  public void setValue(boolean val)
  {
    this.val=val;
    // Unlocks LFunction0.eval, which otherwise returns false.
    initialized=true;
  }
  protected boolean operation()
  {
    return val;
  }
  public String className()
  {
    return "LConstant";
  }
  public String toString()
  {
    return "WAHR/FALSCH";
  }
  public String []getOptions()
  {
    return options;
  }
}
