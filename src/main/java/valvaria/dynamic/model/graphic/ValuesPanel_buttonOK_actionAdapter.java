/*
 * Passes each action event it receives to buttonOK_actionPerformed of the ValuesPanel it was built
 * with, for use as that panel's listener.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValuesPanel_buttonOK_actionAdapter implements ActionListener {
	ValuesPanel adaptee;

	ValuesPanel_buttonOK_actionAdapter(ValuesPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.buttonOK_actionPerformed(e);
	}
}
