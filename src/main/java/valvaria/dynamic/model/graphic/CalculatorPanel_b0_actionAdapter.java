/*
 * Forwards each action event from the 0 button to CalculatorPanel.b0_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b0_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b0_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b0_actionPerformed(e);

  }
}
