/*
 * Passes each action event from the edit entry to jMenuItem1_actionPerformed on the given
 * EFlowPanel, which opens the property dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFlowPanel_jMenuItem1_actionAdapter implements ActionListener {
  EFlowPanel adaptee;

  EFlowPanel_jMenuItem1_actionAdapter(EFlowPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem1_actionPerformed(e);
  }
}
