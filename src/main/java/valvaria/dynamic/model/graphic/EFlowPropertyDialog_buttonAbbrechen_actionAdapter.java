/*
 * Forwards each action event to buttonAbbrechen_actionPerformed on the given EFlowPropertyDialog,
 * which disposes the dialog and leaves the flow unchanged.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFlowPropertyDialog_buttonAbbrechen_actionAdapter implements ActionListener {
  EFlowPropertyDialog adaptee;

  EFlowPropertyDialog_buttonAbbrechen_actionAdapter(EFlowPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonAbbrechen_actionPerformed(e);
  }
}
