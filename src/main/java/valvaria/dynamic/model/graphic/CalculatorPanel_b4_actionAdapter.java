/*
 * Forwards each action event from the 4 button to CalculatorPanel.b4_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b4_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b4_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b4_actionPerformed(e);
  }
}
