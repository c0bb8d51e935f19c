/*
 * Routes each action event to buttonOK_actionPerformed on the given EFlowConnectionDialog, where
 * the selected source and target are applied to the flow.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFlowConnectionDialog_buttonOK_actionAdapter implements ActionListener {
  EFlowConnectionDialog adaptee;

  EFlowConnectionDialog_buttonOK_actionAdapter(EFlowConnectionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }
}
