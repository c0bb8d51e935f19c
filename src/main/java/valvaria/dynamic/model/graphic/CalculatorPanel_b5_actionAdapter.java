/*
 * Forwards each action event from the 5 button to CalculatorPanel.b5_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b5_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b5_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b5_actionPerformed(e);
  }
}
