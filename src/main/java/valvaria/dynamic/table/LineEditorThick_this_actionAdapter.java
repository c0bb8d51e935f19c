/*
 * Forwards combo-box action events to LineEditorThick, which tells every registered listener that
 * editing stopped.
 */
package valvaria.dynamic.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineEditorThick_this_actionAdapter implements ActionListener {
	LineEditorThick adaptee;
	
	LineEditorThick_this_actionAdapter(LineEditorThick adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.this_actionPerformed(e);
	}
}
