/*
 * Forwards each action event from the 2 button to CalculatorPanel.b2_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b2_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b2_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b2_actionPerformed(e);
  }
}
