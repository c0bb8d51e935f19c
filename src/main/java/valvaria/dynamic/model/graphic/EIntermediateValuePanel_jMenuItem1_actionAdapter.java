/*
 * Forwards the first popup item, labelled Löschen, to jMenuItem1_actionPerformed, which calls kill
 * on the panel's me field.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EIntermediateValuePanel_jMenuItem1_actionAdapter implements ActionListener {
  EIntermediateValuePanel adaptee;

  EIntermediateValuePanel_jMenuItem1_actionAdapter(EIntermediateValuePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem1_actionPerformed(e);
  }
}
