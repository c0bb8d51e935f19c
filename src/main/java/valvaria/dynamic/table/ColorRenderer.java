package valvaria.dynamic.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Zeigt einen Color-Wert als Farbfeld; mit isBordered bekommt das Feld einen
 * Rahmen in den Farben der Tabelle.
 */
public class ColorRenderer extends JLabel implements TableCellRenderer
{
	private boolean isBordered = true;

	public ColorRenderer(boolean isBordered)
	{
		super();
		this.isBordered = isBordered;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		// the background is the colour swatch
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table,Object value,
													boolean isSelected,boolean hasFocus,
													int row, int column)
	{
		setBackground((Color)value);
		// Without isBordered the border is never touched.
		if (isBordered)
		{
			// 2 px above and below, 5 px at the sides, in the row's own colour, so the swatch sits
			// inset and a selected row still shows as selected.
			Border border = BorderFactory.createMatteBorder(2, 5, 2, 5,
				isSelected ? table.getSelectionBackground() : table.getBackground());
			setBorder(border);
		}
		return this;
	}
}
