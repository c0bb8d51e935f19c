/*
 * Forwards each action event to jButton1_actionPerformed of the CalculatorTest given at
 * construction, which disposes that frame and exits.
 */
package valvaria.dynamic.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorTest_jButton1_actionAdapter implements java.awt.event.ActionListener {
	CalculatorTest adaptee;

	CalculatorTest_jButton1_actionAdapter(CalculatorTest adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
