/*
 * JTable that picks a renderer and an editor for each cell from the runtime type of the model
 * value, not from the column class. Colors, doubles and line styles each get a shared instance
 * created once per table. LineDash and LineThickness share one renderer but have separate
 * combo-box editors. Cell selection is switched on in jbInit.
 */
package valvaria.dynamic.table;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DynasimStdTable extends JTable{
	ColorRenderer mcr = new ColorRenderer(true);
	ColorEditor mce = new ColorEditor();
	/**
	 * Engineering-style pattern for large and tiny values; values in the plain range still use the
	 * renderer's own decimal pattern.
	 */
	DoubleRenderer mdr = new DoubleRenderer("##0.###E0");
	LineRenderer lsp = new LineRenderer();
	LineEditorDash led = new LineEditorDash();
	LineEditorThick let = new LineEditorThick();
	DefaultCellEditor dce = new DefaultCellEditor(new JTextField());
	
	/**
	 * Standardconstructor, does nearly nothing. See <code>jbInit()</code>
	 * for more information.
	 */
	public DynasimStdTable() {
		// A failure during setup is only printed, so the table is still constructed.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		// enabling cell selection
		setCellSelectionEnabled(true);
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		// The value is fetched afresh for each test; null matches no instanceof and falls through
		// to the default renderer.
		if (getModel().getValueAt(row, column) instanceof Color)
			return mcr;
		else if (getModel().getValueAt(row, column) instanceof Double)
			return mdr;
		else if (getModel().getValueAt(row, column) instanceof LineDash || getModel().getValueAt(row, column) instanceof LineThickness)
			return lsp;
		else
			return super.getCellRenderer(row, column);
	}
	
	/**
	 * Every other value, including Double and null, is edited as text in the single shared
	 * text-field editor.
	 */
	public TableCellEditor getCellEditor(int row, int column) {
		if (getModel().getValueAt(row, column) instanceof Color)
			return mce;
		else if (getModel().getValueAt(row, column) instanceof LineDash)
			return led;
		else if (getModel().getValueAt(row, column) instanceof LineThickness)
			return let;
		else
			return dce;	
	}	
}
