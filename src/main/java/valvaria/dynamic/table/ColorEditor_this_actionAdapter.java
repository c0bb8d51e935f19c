package valvaria.dynamic.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events of a ColorEditor to its this_actionPerformed.
 */
class ColorEditor_this_actionAdapter implements ActionListener {
	ColorEditor adaptee;
	
	ColorEditor_this_actionAdapter(ColorEditor adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * Every click on the editor button ends here and opens the colour chooser.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.this_actionPerformed(e);
	}
}
