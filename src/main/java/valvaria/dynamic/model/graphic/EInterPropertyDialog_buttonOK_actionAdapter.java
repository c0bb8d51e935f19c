/*
 * Routes OK button action events to the dialog's buttonOK_actionPerformed, passing the event
 * unchanged to the dialog given at construction.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyDialog_buttonOK_actionAdapter implements
  ActionListener {
  EInterPropertyDialog adaptee;

  EInterPropertyDialog_buttonOK_actionAdapter(EInterPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }
}
