/*
 * Builds a plain-text listing of a model's equations under four titled sections: state update
 * equations with start values, flow definitions, intermediate values, and constant-valued
 * intermediates. doValidation reads the model's state, flow and intermediate arrays and writes
 * each entry into a scratch buffer. The makePlace helpers then indent that buffer, and wrap it for
 * equations, before it is appended to the shared output. Invalid entries show "???" instead of
 * their right-hand side or start value.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.formula.math.FConstant;
import valvaria.dynamic.formula.math.FNegative;
import valvaria.dynamic.model.id.IDElement;

import javax.swing.JTextArea;

public class Gleichungen 
{
	/**
	 * Number of blank lines written before each of the four sections.
	 */
	private static final int ZEILENABST_OBEN = 1;
	
	private static final int EINRUECKEN_TITEL = 0;
	/**
	 * The first line of an equation is indented by this many spaces; continuation lines and the
	 * start-value line use EINRUECKEN_GLEICHUNG.
	 */
	private static final int EINRUECKEN_GLEICHUNGSANFANG = 3;
	private static final int EINRUECKEN_GLEICHUNG = 5;
	
	/**
	 * The first line's 50 characters include its indent, while each continuation line gets 50
	 * characters after its 5-space indent, because the count restarts past the inserted spaces.
	 */
	private static final int ANZ_ZEICHEN_PRO_ZEILE = 50;
	private static final int ABSTAND_TITEL = 1;
	
	private JTextArea textArea;
	private Model model;
	/**
	 * Cleared at the start of every doValidation, so it holds only the latest build.
	 */
	private StringBuffer gleichungen = new StringBuffer();
	
	public Gleichungen(Model model) 
	{
		// Nothing is built here, so getText returns an empty string until doValidation or setModel
		// runs.
		this.model = model;
	}
	
	public void setModel(Model model)
	{
		this.model = model;
		// A null model is stored without rebuilding, and the previous text stays.
		if (model != null)
			doValidation();
	}
	
	private void makePlaceStartwert(StringBuffer buffer) 
	{
		for (int i=0; i<EINRUECKEN_GLEICHUNG ; i++) 
			buffer.insert(0, " ");
		
	}
	
	private void makePlaceTitel(StringBuffer buffer) 
	{
		// With EINRUECKEN_TITEL at 0 this loop does nothing, and titles start in the first column.
		for (int i=0; i<EINRUECKEN_TITEL ; i++) 
			buffer.insert(0, " ");
		
	}

	private void makePlaceGleichung(StringBuffer buffer) 
	{
		for (int i=0; i<EINRUECKEN_GLEICHUNGSANFANG ; i++) 
			buffer.insert(0, " ");
		
		//Umbrechen:
		int pos = 0;
		int textAnfang = EINRUECKEN_GLEICHUNGSANFANG;
		while (pos + ANZ_ZEICHEN_PRO_ZEILE < buffer.length()) 
		{
			//pos auf naechstes Leerzeichen setzen
			pos += ANZ_ZEICHEN_PRO_ZEILE;
			// Example: 3 spaces, 70 characters and a newline give length 74. pos becomes 50, steps
			// back to a space at, say, 45, and moves past it to 46, where the newline and five
			// spaces go. The next check, 52 + 50 against 80, ends the loop.
			int schnitt = pos;
			// Step back from the cut position to the nearest space after the line's indent, so a
			// name or term is not split across two lines.
			while (pos > textAnfang && buffer.charAt(pos) != ' ')
				pos--;
			// Kein Leerzeichen in der Zeile: an der Breite schneiden
			if (pos == textAnfang)
				pos = schnitt;
			//Leerzeichen schreiten
			else while (buffer.charAt(pos) == ' ')
				pos++;
			//Zeilenumbruch
			buffer.insert(pos++, '\n');
			// Spaces before the break stay at the end of the previous line. The newline every
			// caller appends stops the forward scan inside the buffer.
			for (int i=0; i<EINRUECKEN_GLEICHUNG ; i++) 
				buffer.insert(pos++, ' ');
			textAnfang = pos;
		}
	
	}
	
	public void doValidation() 
	{
		StringBuffer buffer = new StringBuffer();
		// Reset so that repeated calls do not duplicate the sections.
		gleichungen.setLength(0);
		for (int i=0; i<ZEILENABST_OBEN; i++)
			gleichungen.append("\n");
		//Gleichungen ueber die Stateflows
		buffer.setLength(0);
		buffer.append("Zustandsgleichungen\n");
		makePlaceTitel(buffer);
		gleichungen.append(buffer.toString());
		
		
		// Throws NullPointerException if no model has been set.
		EState[] states = model.getStateArray().getAll();
		for (int i = 0; i < states.length; i++) 
		{
			buffer.setLength(0);
			
			IDElement[] in = model.getFlowArray().getFrom(states[i].getId());
			IDElement[] out = model.getFlowArray().getTo(states[i].getId());
			buffer.append(states[i].getId().getName() + ".neu <-- " + states[i].getId().getName() + ".alt");
			// With no flows the equation is just name.neu <-- name.alt. Otherwise getTo flows are
			// added and getFrom flows subtracted, e.g. "S.neu <-- S.alt + dt*( a + b - c )".
			if (in.length == 0 && out.length == 0)
				buffer.append("\n");
			else 
			{
				buffer.append(" + dt*( ");
				// Suppresses the plus sign before the first added term only, so with no added
				// flows the bracket opens with "- c".
				boolean spaltenanfang = true;
				for (int j = 0; j < out.length; j++)
				{
					if ( ! spaltenanfang ) 
						buffer.append("+ ");
					buffer.append(out[j].getName() + " ");
					spaltenanfang = false;
				}
				for (int j = 0; j < in.length; j++)
					buffer.append("- " + in[j].getName() + " ");
				buffer.append(")\n");
			}
			makePlaceGleichung(buffer);
			gleichungen.append(buffer.toString());
			buffer.setLength(0);
			// The start-value line is indented but never wrapped.
			buffer.append("Startwert = ");
			//Startwert oder ???
			if (states[i].isValid())
				buffer.append(states[i].getStartValue()+"\n");
			else
				buffer.append("???\n");
			makePlaceStartwert(buffer);
			gleichungen.append(buffer);
		}
		
		
		for (int i=0; i<ZEILENABST_OBEN; i++)
			gleichungen.append("\n");
		//Gleichungen ueber die Flows
		buffer.setLength(0);
		buffer.append("Zustandsänderungen\n");
		makePlaceTitel(buffer);
		gleichungen.append(buffer.toString());

		EFlow[] flows = model.getFlowArray().getAll();
		for (int i = 0; i < flows.length; i++) 
		{
			buffer.setLength(0);
			buffer.append(flows[i].getId().getName() + " = ");
			// Rechte Seite oder ???
			if (flows[i].isValid())
				buffer.append(flows[i].getFunctionString().getHumanString() + "\n");
			else
				buffer.append("???\n");
			makePlaceGleichung(buffer);
			gleichungen.append(buffer.toString());
		}

		for (int i=0; i<ZEILENABST_OBEN; i++)
			gleichungen.append("\n");
		//Gleichungen der Zwischenwerte
		buffer.setLength(0);
		buffer.append("Zwischenwerte\n");
		makePlaceTitel(buffer);
		gleichungen.append(buffer.toString());

		EIntermediateValue[] intermediates = model.getIntermediateValueArray().getAll();
		for (int i = 0; i < intermediates.length; i++) 
		{
			// Plain or negated constant right-hand sides are left for the Konstanten section.
			if (intermediates[i].getFunction() instanceof FConstant)
				continue;
			if (intermediates[i].getFunction() instanceof FNegative && ((FNegative)intermediates[i].getFunction()).isConstant())
				continue;
			buffer.setLength(0);
			buffer.append(intermediates[i].getId().getName() + " = ");
			//Rechte Seite oder ???
			if (intermediates[i].isValid())
				buffer.append(intermediates[i].getFunctionString().getHumanString() + "\n");
			else
				buffer.append("???\n"); 
			makePlaceGleichung(buffer);
			gleichungen.append(buffer.toString());
		}

		for (int i=0; i<ZEILENABST_OBEN; i++)
			gleichungen.append("\n");
		//Gleichungen der Konstanten
		buffer.setLength(0);
		buffer.append("Konstanten\n");
		makePlaceTitel(buffer);
		gleichungen.append(buffer.toString());

		for (int i = 0; i < intermediates.length; i++) 
		{
			// Mirrors the filter above, so each intermediate appears in exactly one of the two
			// sections.
			if (intermediates[i].getFunction() instanceof FConstant)
			{
			}
			else if (intermediates[i].getFunction() instanceof FNegative && ((FNegative)intermediates[i].getFunction()).isConstant())
			{
			}
			else continue;
				
			buffer.setLength(0);
			buffer.append(intermediates[i].getId().getName() + " = ");
			//Rechte Seite oder ???
			if (intermediates[i].isValid())
				buffer.append(intermediates[i].getFunctionString().getHumanString() + "\n");
			else
				buffer.append("???\n"); 
			makePlaceGleichung(buffer);
			gleichungen.append(buffer.toString());
		}

		buffer.setLength(0);
	
	}
	
	public String getText() 
	{
		// Returns the text of the last build.
		return gleichungen.toString();
	}
	
	
}
