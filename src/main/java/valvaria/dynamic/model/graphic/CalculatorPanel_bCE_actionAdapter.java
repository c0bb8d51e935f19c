/*
 * Forwards each action event from the CE button to CalculatorPanel.bCE_actionPerformed, which
 * empties the current target's text.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_bCE_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_bCE_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bCE_actionPerformed(e);
  }
}
