package valvaria.dynamic.formula.logic;

/** Diese Klasse erzeugt eine logische Verknuepfungsfunktion
 * X OR Y = X+Y
 */
public class LOr extends LFunction2
{
  private static final String []options ={" OR "};

  public String className()
  {
    return "LOr";
  }

  protected boolean operation(boolean term1,
			      boolean term2)
  {
    // Matches the class note X OR Y = X+Y: true if at least one operand is true.
    return (term1 || term2);
  }
  public String toString()
  {
    return "OR";
  }
  public String []getOptions()
  {
    return options;
  }
}
