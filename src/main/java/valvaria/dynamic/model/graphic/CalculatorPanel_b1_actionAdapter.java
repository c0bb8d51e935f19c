/*
 * Forwards each action event from the 1 button to CalculatorPanel.b1_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b1_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b1_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b1_actionPerformed(e);
  }
}
