package valvaria.dynamic.formula.logic;

import valvaria.dynamic.formula.math.IFunction;

/** Diese Klasse ist eine zweiargumentige logische Verknuepfungsoperation
 */
public abstract class LFunction2Math extends LFunction
{
  protected boolean initialized;
  protected boolean logic_arguments;

  protected ILFunction term1;
  protected ILFunction term2;

  protected IFunction fterm1;
  protected IFunction fterm2;

  public void setTerm(ILFunction term1,
		      ILFunction term2)
  {
    this.term1=term1;
    this.term2=term2;
    // Each setTerm replaces the operand kind; eval uses whichever pair was set last.
    initialized=true;
    logic_arguments=true;
  }

  public void setTerm(IFunction term1,
		      IFunction term2)
  {
    this.fterm1=term1;
    this.fterm2=term2;
    initialized=true;
    // The logic operands from an earlier call are kept, but eval and writeFunction ignore them
    // from now on.
    logic_arguments=false;
  }

  public boolean eval()
  {
    // Before any setTerm call the comparison yields false.
    if (initialized)
    {
      if (logic_arguments)
      {
	return operation(term1.eval(),term2.eval());
      }
      else
      {
	return operation(fterm1.eval(),fterm2.eval());
      }
    }
    return false;
  }
  /**
   * Used for numeric operands; the boolean overload serves logic operands.
   */
  protected abstract boolean operation(double term1, double term2);
  protected abstract boolean operation(boolean term1, boolean term2);

  /** Leitet den Funktionsinhalt fuer Persistenz aus
   */
  public String writeFunction()
  {
    StringBuffer line=new StringBuffer();

    line.append(className());
    line.append("(");
    // Saving writes the operand pair that eval uses, the one set last.
    if (logic_arguments)
    {
      line.append(term1.writeFunction());
      line.append(",");
      line.append(term2.writeFunction());
    }
    else
    {
      line.append(fterm1.writeFunction());
      line.append(",");
      line.append(fterm2.writeFunction());
    }
    line.append(")");

    return line.toString();
  }
}
