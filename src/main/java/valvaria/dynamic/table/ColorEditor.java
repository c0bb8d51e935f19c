package valvaria.dynamic.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Button als Editor fuer eine Farbe: ein Klick oeffnet einen JColorChooser, die
 * gewaehlte Farbe wird der Wert der Zelle.
 */
public class ColorEditor extends JButton implements TableCellEditor{
	Color color = Color.black;
	/**
	 * Registered CellEditorListener objects; the notify methods walk a clone of this vector.
	 */
	Vector v = new Vector();
	/**
	 * Standardconstructor, does nearly nothing. See <code>jbInit()</code>
	 * for more information.
	 */
	public ColorEditor() {
		super();
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @see javax.swing.table.TableCellEditor#getCellEditorValue()
	 * @return the chosen colour
	 */
	public Object getCellEditorValue() {
		return color;
	}
	/**
	 * takes the colour of the cell and returns itself
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
		// value must be a Color; any other type ends in a ClassCastException.
		color = (Color)value;
		setBackground(color);
		return this;
	}
	public void addCellEditorListener(CellEditorListener listener) {
		v.add(listener);
	}
	public void removeCellEditorListener(CellEditorListener listener) {
		v.remove(listener);
	}
	/**
	 * Tells every registered listener that editing stopped, which makes the table read
	 * getCellEditorValue.
	 */
	public boolean stopCellEditing() {
		// A copy is walked because a listener such as JTable removes itself while it handles
		// editingStopped.
		Enumeration enumeration = ((Vector)v.clone()).elements();
		while (enumeration.hasMoreElements()) {
			((CellEditorListener)enumeration.nextElement()).editingStopped(new ChangeEvent(this));
		}
		return true;
	}
	public void cancelCellEditing() {
		Enumeration enumeration = ((Vector)v.clone()).elements();
		while (enumeration.hasMoreElements()) {
			((CellEditorListener)enumeration.nextElement()).editingCanceled(new ChangeEvent(this));
		}
	}
	public boolean isCellEditable(EventObject event) {
		return true;
	}
	/**
	 * false: clicking into this column leaves the table's selection as it is.
	 */
	public boolean shouldSelectCell(EventObject event) {
		return false;
	}

	private void jbInit() throws Exception{
		// Without a painted border the button shows as a plain patch of the colour.
		this.setBorderPainted(false);
		addActionListener(new ColorEditor_this_actionAdapter(this));
	}

	/**
	 * Opens the colour chooser; OK takes the colour, Abbrechen keeps the old one.
	 */
	void this_actionPerformed(ActionEvent e) {
		Color c = JColorChooser.showDialog(this, "Farbe wählen", color);
		// showDialog returns null when the chooser is closed without OK, and the old colour is
		// then kept.
		if (c != null) {
			color = c;
			stopCellEditing();
		}
		else
			cancelCellEditing();
	}
}
