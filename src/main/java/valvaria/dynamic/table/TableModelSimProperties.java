/*
 * DefaultTableModel subclass carrying a DoubleText renderer with up to nineteen fraction digits in
 * exponent form.
 */
package valvaria.dynamic.table;

import javax.swing.table.DefaultTableModel;

public class TableModelSimProperties extends DefaultTableModel {
    	
	private DoubleText doubleText = new DoubleText("##############0.###################E###################");
}
