/*
 * Four fixed rows pair a setting name with a double. Only the value column is editable, and edits
 * are parsed back into this instance's array.
 */
package valvaria.dynamic.test;

import javax.swing.table.AbstractTableModel;

public class MyModel extends AbstractTableModel {
	private final static String[] names = {
		"Startzeit", "Stopzeit", "Speicherintervall", "Schrittlänge"};
	private double[] values = {0.000, 1.000, 0.050, 1.00E72};
	public static final String[] columnNames = {"Name", "Wert"};

	public int getRowCount() {
		return 4;
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		if(column == 0) {
			return columnNames[0];
		} else {
			return columnNames[1];
		}
	}
	/**
	 * Returns the row names array itself, not the column headers.
	 */
	public String[] getColumnNames() {
		return names;
	}

	public Class getColumnClass(int column) {
		return columnNames[0].getClass();
	}

	public boolean isCellEditable(int row, int column) {
		if(column == 1) {
			return true;
		}
		return false;
	}

	public Object getValueAt(int row, int column) {
		if(column == 0) {
			return names[row];
		} else {
			// Doubles are shown as text, e.g. 0.050 as "0.05".
			return "" + values[row];
		}
	}

	public void setValueAt(Object aValue, int row, int column) {
		try {
			// Text that does not parse, or a non-String value, throws and leaves the row
			// unchanged.
			double value = Double.parseDouble((String) aValue);
			values[row] = value;
		} catch(Exception e1) {
		}
	}

}
