package valvaria.dynamic.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Combo box editor over the shared LineDash instances; every selection change stops editing.
 */
public class LineEditorDash extends JComboBox implements TableCellEditor{
	int val;
	Vector v = new Vector();
	/**
	 * Standardconstructor, does nearly nothing. See <code>jbInit()</code>
	 * for more information.
	 */
	public LineEditorDash() {
		// Items are the shared instances from getDashTypes, so the selected value is one of them.
		super(LineDash.getDashTypes());
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * returns the selected item
	 * @see javax.swing.table.TableCellEditor#getCellEditorValue()
	 * @return the selected item
	 */
	public Object getCellEditorValue() {
		return this.getSelectedItem();
	}
	/**
	 * selects the cell's value and returns itself
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 * @return the component created or altered by this method (itself)
	 */
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
		// the cell's own value is shown; items are indexed by their type
		setSelectedIndex(((LineDash)value).getType());
		return this;
	}
	/**
	 * @see javax.swing.CellEditor#addCellEditorListener(CellEditorListener)
	 * @param listener The Listener
	 */
	public void addCellEditorListener(CellEditorListener listener) {
		v.add(listener);
	}
	/**
	 * @see javax.swing.CellEditor#removeCellEditorListener(CellEditorListener)
	 * @param listener The listener
	 */
	public void removeCellEditorListener(CellEditorListener listener) {
		v.remove(listener);
	}
	/**
	 * @see javax.swing.CellEditor#stopCellEditing()
	 * @return always true
	 */
	public boolean stopCellEditing() {
		// tells the listeners, so the table takes the value and removes the combo box
		this_actionPerformed(null);
		return true;
	}
	
	/**
	 * tells the listeners that editing was cancelled
	 * @see javax.swing.CellEditor#cancelCellEditing()
	 */
	public void cancelCellEditing() {
		Enumeration enumeration = ((Vector)v.clone()).elements();
		while (enumeration.hasMoreElements()) {
			((CellEditorListener)enumeration.nextElement()).editingCanceled(new ChangeEvent(this));
		}
	}
	
	/**
	 * @see javax.swing.CellEditor#isCellEditable(EventObject)
	 * @return always true
	 */
	public boolean isCellEditable(EventObject event) {
		return true;
	}
	
	/**
	 * @see javax.swing.CellEditor#shouldSelectCell(EventObject)
	 * @return always false
	 */
	public boolean shouldSelectCell(EventObject event) {
		return false;
	}
	
	/**
	 * Initializes the look of the combo box and registers its
	 * event listeners.
	 * */
	private void jbInit() throws Exception{
		// adding listeners for itemstatechanged, action and mouseclicked
		this.addItemListener(new LineEditorDash_this_itemAdapter(this));
		// set background
		this.setBackground(Color.white);
		this.setBorder(null);
		// using an own renderer
	    setRenderer(new LineRenderer());
	    // Item, action and mouse events each notify listeners, so one selection can report stop
	    // several times.
	    addActionListener(new LineEditorDash_this_actionAdapter(this));
		addMouseListener(new LineEditorDash_this_mouseAdapter(this));		
	}
	 
	/**
	 * Tells every registered listener that editing stopped, which makes the table read
	 * getCellEditorValue.
	 */
	void this_itemStateChanged(ItemEvent e) {
		Enumeration enumeration = v.elements();
		while (enumeration.hasMoreElements()) {
			((CellEditorListener)enumeration.nextElement()).editingStopped(new ChangeEvent(this));			
		}
	}
	
	void this_mouseClicked(MouseEvent e) {
		Enumeration enumeration = v.elements();
		while (enumeration.hasMoreElements()) {
			((CellEditorListener)enumeration.nextElement()).editingStopped(new ChangeEvent(this));			
		}			
	}	
	
	void this_actionPerformed(ActionEvent e) {
		Enumeration enumeration = v.elements();
		while (enumeration.hasMoreElements()) {
			((CellEditorListener)enumeration.nextElement()).editingStopped(new ChangeEvent(this));			
		}					
	}
}
