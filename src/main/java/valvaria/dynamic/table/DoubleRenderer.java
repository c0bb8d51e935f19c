/*
 * Renders Double table cells right-aligned, in plain decimal form for magnitudes from 0.1 up to
 * below one million and for zero, and in scientific form otherwise. The two DecimalFormat fields
 * hold those two patterns. setDigitsAfterComma rebuilds both patterns with the same maximum number
 * of fraction digits. formatMe applies the same choice to a raw double outside a table.
 */
package valvaria.dynamic.table;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DoubleRenderer extends DefaultTableCellRenderer {	
	/**
	 * Scientific pattern, used for values outside the plain range, for example 0.05 gives "5E-2"
	 * with the default pattern.
	 */
	DecimalFormat formatter;
	DecimalFormat formatterSmall;
	/**
	 * Starts at 3 to match the "###" of the default patterns; a format given to a constructor does
	 * not update it.
	 */
	int digitsAfterComma = 3;
	
	public DoubleRenderer() {this(new DecimalFormat("0.###E0"));}
	public DoubleRenderer(String format) {this(new DecimalFormat(format));}
	public DoubleRenderer(DecimalFormat format) {
		super();
		formatter = format;
		formatterSmall = new DecimalFormat("#####0.###");
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	public void setValue(Object value) {
	    if (value == null) {
	        setText("");
	        return;
	    }
	    // Any non-null value that is not a Double throws ClassCastException here.
	    double val = ((Double)value).doubleValue();
	    
	    // Example: 123.4567 falls in the plain range and shows as "123.457"; 2e7 lies outside it
	    // and goes through formatter.
	    if (((Math.abs(val) < 1e6) && (Math.abs(val) >= 1e-1)) || (val == 0))
	    	setText((value == null) ? "" : formatterSmall.format(((Double)value).doubleValue())); 
	    else	    
	        setText((value == null) ? "" : formatter.format(((Double)value).doubleValue()));
	}
	
	/**
	 * Example: 2 builds "0.##E0" and "#####0.##"; 0 leaves out the decimal point, giving "0E0" and
	 * "#####0".
	 */
	public void setDigitsAfterComma(int digitsAfterComma) {
		this.digitsAfterComma = digitsAfterComma;
		StringBuffer s = new StringBuffer("0");
		if (digitsAfterComma >= 1)
			s.append(".");
		for (int i = 0; i < digitsAfterComma; i++)
			s.append("#");
		s.append("E0");
		formatter = new DecimalFormat(s.toString());
		
		s.setLength(0);
		s.append("#####0");
		if (digitsAfterComma >= 1)
			s.append(".");
		for (int i = 0; i < digitsAfterComma; i++)
			s.append("#");
		formatterSmall = new DecimalFormat(s.toString());		
	}
	
	public int getDigitsAfterComma() {
		return digitsAfterComma;
	}
	
	/**
	 * formats the given double according to the formatters of this
	 * object.
	 * @param value The double that is formatted
	 * @return The String contains <code>value</code> formatted as defined
	 * by <code>formatter</code> and <code>formatterSmall</code>.
	 */
	public String formatMe(double value) {
	    // Same bounds as in setValue, so table cells and formatted strings agree; change both
	    // together.
	    if (((Math.abs(value) < 1e6) && (Math.abs(value) >= 1e-1)) || (value == 0))
	    	return formatterSmall.format(value); 
	    	else	    
	        return formatter.format(value);		
	}
}
