/*
 * Forwards each action event from the 6 button to CalculatorPanel.b6_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b6_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b6_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b6_actionPerformed(e);
  }
}
