/*
 * Forwards each action event from the unlabeled space button to
 * CalculatorPanel.bSpace_actionPerformed on the held panel.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_bSpace_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_bSpace_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bSpace_actionPerformed(e);
  }
}
