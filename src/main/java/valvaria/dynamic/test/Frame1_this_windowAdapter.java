/*
 * Passes the window-closing event to this_windowClosing of its Frame1, while other window events
 * keep WindowAdapter's empty defaults.
 */
package valvaria.dynamic.test;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Frame1_this_windowAdapter extends java.awt.event.WindowAdapter {
	Frame1 adaptee;

	Frame1_this_windowAdapter(Frame1 adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
