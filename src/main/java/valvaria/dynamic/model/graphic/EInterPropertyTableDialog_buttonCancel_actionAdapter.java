/*
 * Forwards clicks on the cancel button to buttonCancel_actionPerformed, which disposes the dialog
 * without storing any values.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyTableDialog_buttonCancel_actionAdapter implements ActionListener {
  EInterPropertyTableDialog adaptee;

  EInterPropertyTableDialog_buttonCancel_actionAdapter(EInterPropertyTableDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }
}
