/*
 * Forwards clicks on the page-break button to the panel, which inserts a page-break tag at the
 * selection start.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BerichtPanel_buttonNewPage_actionAdapter implements ActionListener {
	BerichtPanel adaptee;

	BerichtPanel_buttonNewPage_actionAdapter(BerichtPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonNewPage_actionPerformed(e);
	}
}
