/*
 * Forwards clicks on the add-object button to the panel, which opens the selection dialog and
 * inserts an object tag.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BerichtPanel_buttonAddObject_actionAdapter implements ActionListener {
	BerichtPanel adaptee;

	BerichtPanel_buttonAddObject_actionAdapter(BerichtPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonAddObject_actionPerformed(e);
	}
}
