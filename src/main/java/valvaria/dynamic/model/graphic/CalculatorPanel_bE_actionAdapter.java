/*
 * Forwards each action event from the E button to CalculatorPanel.bE_actionPerformed on the panel
 * given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_bE_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_bE_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bE_actionPerformed(e);
  }
}
