/*
 * Forwards the second popup item, labelled Bearbeiten, to jMenuItem2_actionPerformed, which opens
 * a modal property dialog for the intermediate value.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EIntermediateValuePanel_jMenuItem2_actionAdapter implements ActionListener {
  EIntermediateValuePanel adaptee;

  EIntermediateValuePanel_jMenuItem2_actionAdapter(EIntermediateValuePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem2_actionPerformed(e);
  }
}
