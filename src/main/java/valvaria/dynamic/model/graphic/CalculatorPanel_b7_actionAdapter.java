/*
 * Forwards each action event from the 7 button to CalculatorPanel.b7_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b7_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b7_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b7_actionPerformed(e);
  }
}
