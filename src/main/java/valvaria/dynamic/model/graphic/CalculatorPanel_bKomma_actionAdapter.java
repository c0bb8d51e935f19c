/*
 * Forwards each action event from the . button to CalculatorPanel.bKomma_actionPerformed on the
 * panel given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalculatorPanel_bKomma_actionAdapter implements ActionListener {
  CalculatorPanel adaptee;

  CalculatorPanel_bKomma_actionAdapter(CalculatorPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bKomma_actionPerformed(e);
  }
}
