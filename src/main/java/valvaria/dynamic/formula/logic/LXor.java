/*
 * Logic XOR node whose operation receives both evaluated operands from LFunction2.eval.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Verknuepfungsfunktion
 */
public class LXor extends LFunction2
{
  private static final String []options={" XOR "};

  public String className()
  {
    return "LXor";
  }
  protected boolean operation(boolean term1,
			      boolean term2)
  {
    // True when exactly one operand is true, e.g. true,false.
    return (term1 ^ term2);
  }
  public String toString()
  {
    return "XOR";
  }
  public String []getOptions()
  {
    return options;
  }
}
