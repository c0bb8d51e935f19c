/*
 * Forwards the Bearbeiten popup item to pEdit_actionPerformed of EStatePanel, which opens a modal
 * state property dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EStatePanel_pEdit_actionAdapter implements ActionListener {
  EStatePanel adaptee;

  EStatePanel_pEdit_actionAdapter(EStatePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.pEdit_actionPerformed(e);
  }
}
