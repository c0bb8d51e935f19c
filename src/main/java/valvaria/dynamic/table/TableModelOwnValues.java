/*
 * Table model over a double[n][2] array of time and value rows, reporting Double for both columns.
 * setValues keeps the caller's array by reference and fires a structure change, and getValues
 * returns that same array. Changes either side makes therefore show up in the table after a
 * repaint.
 */
package valvaria.dynamic.table;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only TableModel showing time/value pairs as two double columns.
 */

public class TableModelOwnValues extends AbstractTableModel {
	/**
	 * Zero rows until setValues supplies data.
	 */
	private double[][] values = new double[0][2];
	private final static Class cls = Double.class;
        
    public void setValues(double[][] vals) {
        // A null argument is ignored and the previous rows stay.
        if (vals != null) {
            values = vals;
            fireTableStructureChanged();
        }
    }
    
    public double[][] getValues() {
        return values;
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getRowCount() {return values.length;}
    public int getColumnCount() {return 2;}
    
    public void setValueAt(Object val, int row, int col) {
        // isCellEditable is false, so this is reached only by direct calls, which write into the
        // shared array.
        values[row][col] = ((Double)val).doubleValue();
    }
    
    public Object getValueAt(int row, int col) {
        // Boxes a new Double on every call; nothing is cached.
        return new Double(values[row][col]);
    }
    
    public String getColumnName(int col) {
        if (col == 0)
            return "Zeit";
        else
            return "Wert";
    }
    
    public Class getColumnClass(int col) {
		return cls;
    }
}
