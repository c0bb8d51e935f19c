/*
 * Forwards OK button clicks to SimChooser.buttonOK_actionPerformed, which writes the settings and
 * name back and then disposes the dialog.
 */
package valvaria.dynamic.formula.numeric;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimChooser_buttonOK_actionAdapter implements ActionListener {
  SimChooser adaptee;

  SimChooser_buttonOK_actionAdapter(SimChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }
}
