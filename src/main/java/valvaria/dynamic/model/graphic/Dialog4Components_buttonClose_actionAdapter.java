/*
 * Forwards every action event it receives to buttonClose_actionPerformed on the Dialog4Components
 * passed at construction, so the handling stays in the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog4Components_buttonClose_actionAdapter implements ActionListener {
  Dialog4Components adaptee;

  Dialog4Components_buttonClose_actionAdapter(Dialog4Components adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonClose_actionPerformed(e);
  }
}
