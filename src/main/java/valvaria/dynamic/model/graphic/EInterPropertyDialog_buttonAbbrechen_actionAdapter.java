/*
 * Routes Cancel button action events to the dialog's buttonAbbrechen_actionPerformed, which closes
 * it without storing any changes.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyDialog_buttonAbbrechen_actionAdapter implements
  ActionListener {
  EInterPropertyDialog adaptee;

  EInterPropertyDialog_buttonAbbrechen_actionAdapter(
    EInterPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonAbbrechen_actionPerformed(e);
  }
}
