/*
 * Forwards each action event from the 8 button to CalculatorPanel.b8_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b8_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b8_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b8_actionPerformed(e);
  }
}
