/*
 * Forwards each action event from the ) button, registered in jbInit, to
 * CalculatorPanel.bKlammer2_actionPerformed on the held panel.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_bKlammer2_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_bKlammer2_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bKlammer2_actionPerformed(e);
  }
}
