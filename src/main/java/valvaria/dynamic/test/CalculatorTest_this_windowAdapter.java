/*
 * Window listener that reacts only to closing, passing the event on to this_windowClosing of the
 * CalculatorTest it holds.
 */
package valvaria.dynamic.test;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CalculatorTest_this_windowAdapter extends java.awt.event.WindowAdapter {
	CalculatorTest adaptee;

	CalculatorTest_this_windowAdapter(CalculatorTest adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
