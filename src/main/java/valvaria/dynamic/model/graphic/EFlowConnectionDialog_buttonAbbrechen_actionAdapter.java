/*
 * Routes each action event it receives to buttonAbbrechen_actionPerformed on the given
 * EFlowConnectionDialog, which closes that dialog without touching the flow.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFlowConnectionDialog_buttonAbbrechen_actionAdapter implements ActionListener {
  EFlowConnectionDialog adaptee;

  EFlowConnectionDialog_buttonAbbrechen_actionAdapter(EFlowConnectionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonAbbrechen_actionPerformed(e);
  }
}
