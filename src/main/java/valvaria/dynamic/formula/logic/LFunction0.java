package valvaria.dynamic.formula.logic;

/** Dies ist die Basisklasse fuer alle logischen und mathematischen Funktionen
 * welche kein Argument haben
 */
public abstract class LFunction0 extends LFunction
{
  protected boolean initialized=false;

  public boolean eval()
  {
    // An operand-less function yields false until a subclass sets initialized.
    if (initialized)
    {
      return operation();
    }
    return false;
  }
  protected abstract boolean operation();

  /** Leitet den Funktionsinhalt fuer Persistenz aus
   */
  public String writeFunction()
  {
    StringBuffer line=new StringBuffer();

    // Format is className(value), for example LConstant(true); operation() is called even when not
    // initialized.
    line.append(className());
    line.append("(");
    line.append(operation());
    line.append(")");

    return line.toString();
  }
}
