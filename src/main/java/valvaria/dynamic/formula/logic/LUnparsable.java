package valvaria.dynamic.formula.logic;

/** Diese Klasse wird verwendet in allen Faellen, in welche ein Parser den Formelausdruck
 *  nicht in eine syntaktisch korrekte Formel uebresetzen konnte.
 */
public class LUnparsable extends LFunction0
{
  private static final String []options={""};

  public LUnparsable()
  {
    // Marked initialized at once, so eval always reaches operation and yields false.
    this.initialized=true;
  }
  protected boolean operation()
  {
    return false;
  }
  public String className()
  {
    return "LUnparsable";
  }
  public String toString()
  {
    // Empty text, so an unparsable formula shows nothing on screen.
    return "";
  }
  public String []getOptions()
  {
    return options;
  }
}
