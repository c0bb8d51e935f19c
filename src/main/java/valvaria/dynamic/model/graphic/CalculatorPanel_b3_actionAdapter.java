/*
 * Forwards each action event from the 3 button to CalculatorPanel.b3_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b3_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b3_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b3_actionPerformed(e);
  }
}
