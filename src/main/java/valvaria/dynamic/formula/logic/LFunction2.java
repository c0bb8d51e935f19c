/*
 * Base for two-operand logic links: setTerm stores the operands, eval evaluates each and hands
 * both booleans to the subclass operation, and writeFunction nests each operand's saved text.
 */
package valvaria.dynamic.formula.logic;

/** Diese Klasse ist eine zweiargumentige logische Verknuepfungsoperation
 */
public abstract class LFunction2 extends LFunction
{
  protected boolean initialized;
  protected ILFunction term1;
  protected ILFunction term2;

  public void setTerm(ILFunction term1,
                      ILFunction term2)
  {
    this.term1=term1;
    this.term2=term2;
    initialized=false;
  }
  public boolean eval()
  {
    // If either operand is null eval returns false; otherwise both are evaluated, never
    // short-circuited.
    if (term1!=null && term2!=null)
    {
      return operation(term1.eval(),term2.eval());
    }
    return false;
  }
  protected abstract boolean operation(boolean term1, boolean term2);

  /** Leitet den Funktionsinhalt fuer Persistenz aus
   */
  public String writeFunction()
  {
    StringBuffer line=new StringBuffer();

    line.append(className());
    line.append("(");
    line.append(term1.writeFunction());
    // Output looks like LAnd(LConstant(true),LConstant(false)).
    line.append(",");
    line.append(term2.writeFunction());
    line.append(")");

    return line.toString();
  }
}
