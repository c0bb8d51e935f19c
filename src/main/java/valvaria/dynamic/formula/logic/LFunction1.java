package valvaria.dynamic.formula.logic;

/** Diese Klasse ist eine logische Verknuepfungsoperation fuer einen logischen
 * Operanden
 */
public abstract class LFunction1 extends LFunction
{
  protected boolean initialized;
  protected ILFunction term;

  public void setTerm(ILFunction term)
  {    
    this.term=term;
    // eval does not read this flag; only the null check on term decides the result.
    initialized=false;
  }
  public boolean eval()
  {
    // A missing operand makes the result false instead of failing.
    if (term != null)
    {
      return operation(term.eval());
    }
    return false;
  }
  protected abstract boolean operation(boolean term);

  /** Leitet den Funktionsinhalt fuer Persistenz aus
   */
  public String writeFunction()
  {
    StringBuffer line=new StringBuffer();

    line.append(className());
    line.append("(");
    // term must be set before saving, otherwise this call has no operand to write.
    line.append(term.writeFunction());
    line.append(")");

    return line.toString();
  }
}
