/*
 * Forwards Cancel button clicks to SimChooser.buttonCancel_actionPerformed, which disposes the
 * dialog and drops the edits.
 */
package valvaria.dynamic.formula.numeric;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimChooser_buttonCancel_actionAdapter implements ActionListener {
  SimChooser adaptee;

  SimChooser_buttonCancel_actionAdapter(SimChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }
}
