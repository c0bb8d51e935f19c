/*
 * Forwards combo-box action events to LineEditorDash, which tells every registered listener that
 * editing stopped.
 */
package valvaria.dynamic.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineEditorDash_this_actionAdapter implements ActionListener {
	LineEditorDash adaptee;
	
	LineEditorDash_this_actionAdapter(LineEditorDash adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.this_actionPerformed(e);
	}
}
