/*
 * Routes OK button action events to the dialog given at construction by calling its
 * buttonOK_actionPerformed with the same event.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFlowPropertyDialog_buttonOK_actionAdapter implements
  ActionListener {
  EFlowPropertyDialog adaptee;

  EFlowPropertyDialog_buttonOK_actionAdapter(EFlowPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }
}
