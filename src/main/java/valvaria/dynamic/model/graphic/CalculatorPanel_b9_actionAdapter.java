/*
 * Forwards each action event from the 9 button to CalculatorPanel.b9_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_b9_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_b9_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.b9_actionPerformed(e);
  }
}
