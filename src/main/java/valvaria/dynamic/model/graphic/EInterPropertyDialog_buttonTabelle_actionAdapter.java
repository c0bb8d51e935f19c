/*
 * Routes table button action events to the dialog's buttonTabelle_actionPerformed, which opens the
 * own-values table when the button is enabled.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyDialog_buttonTabelle_actionAdapter implements
  ActionListener {
  EInterPropertyDialog adaptee;

  EInterPropertyDialog_buttonTabelle_actionAdapter(
    EInterPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonTabelle_actionPerformed(e);
  }
}
