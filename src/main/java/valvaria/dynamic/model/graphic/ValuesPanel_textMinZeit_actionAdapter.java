/*
 * Passes each action event it receives to textMinZeit_actionPerformed of the ValuesPanel it was
 * built with, so that panel can register it as a listener.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValuesPanel_textMinZeit_actionAdapter implements ActionListener {
	ValuesPanel adaptee;

	ValuesPanel_textMinZeit_actionAdapter(ValuesPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.textMinZeit_actionPerformed(e);
	}
}
