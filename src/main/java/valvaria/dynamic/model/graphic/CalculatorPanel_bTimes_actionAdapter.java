/*
 * Forwards each action event from the * button to CalculatorPanel.bTimes_actionPerformed on the
 * panel given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_bTimes_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_bTimes_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bTimes_actionPerformed(e);
  }
}
