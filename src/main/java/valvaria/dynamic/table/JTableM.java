package valvaria.dynamic.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Subclass of JTable that renders doubles with a shared renderer and
 * can accept the value of the cell currently being edited.
 * */
public class JTableM extends JTable{
	/**
	 * One static renderer is shared by all instances, so setDigitsAfterComma on it affects every
	 * JTableM.
	 */
	private static DoubleRenderer doubleRenderer = new DoubleRenderer();
	
	public JTableM() {
		super();		
		setDefaultRenderer(Double.class, doubleRenderer);
	}
	
	public JTableM(TableModel model) {
		super(model);		
		setDefaultRenderer(Double.class, doubleRenderer);
	}	
	
	/**
	 * Editing row and column are read before the check; they are only used while editing.
	 */
	public void stopEditing() {
		int rows = getEditingRow();
		int cols = getEditingColumn();
		if (this.isEditing())
			this.getCellEditor(rows, cols).stopCellEditing();
	}
	
	public static DoubleRenderer getDoubleRenderer() {
		return doubleRenderer;
	}
}
