/*
 * Forwards only window-closing events to this_windowClosing of the MessagePanelTest passed in,
 * which disposes it and ends the program.
 */
package valvaria.dynamic.test;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MessagePanelTest_this_windowAdapter extends java.awt.event.WindowAdapter {
	MessagePanelTest adaptee;

	MessagePanelTest_this_windowAdapter(MessagePanelTest adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
