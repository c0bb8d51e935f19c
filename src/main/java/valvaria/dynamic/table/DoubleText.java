/*
 * Table cell renderer that right-aligns Double values using one DecimalFormat for every magnitude;
 * null shows as empty text.
 */
package valvaria.dynamic.table;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DoubleText extends DefaultTableCellRenderer 
{	
	DecimalFormat decFormat;
	DoubleText(String format) {this(new DecimalFormat(format));}
	DoubleText(DecimalFormat format) {
		super();
		decFormat = format;
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	public void setValue(Object value) {
	    setText((value == null) ? "" : decFormat.format(((Double)value).doubleValue())); 
	}
}
