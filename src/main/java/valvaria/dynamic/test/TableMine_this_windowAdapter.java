/*
 * Passes the window-closing event to this_windowClosing of the TableMine it holds, which disposes
 * that dialog.
 */
package valvaria.dynamic.test;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TableMine_this_windowAdapter extends java.awt.event.WindowAdapter {
	TableMine adaptee;

	TableMine_this_windowAdapter(TableMine adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
