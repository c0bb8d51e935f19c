/*
 * Passes each action event to jMenuItem2_actionPerformed on the given EFlowPanel, which deletes
 * the flow by calling kill.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EFlowPanel_jMenuItem2_actionAdapter implements ActionListener {
  EFlowPanel adaptee;

  EFlowPanel_jMenuItem2_actionAdapter(EFlowPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem2_actionPerformed(e);
  }
}
