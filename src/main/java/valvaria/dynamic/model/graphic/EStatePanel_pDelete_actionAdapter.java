/*
 * Forwards the Löschen popup item to pDelete_actionPerformed of EStatePanel, which calls kill on
 * the panel's me field.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EStatePanel_pDelete_actionAdapter implements ActionListener {
  EStatePanel adaptee;

  EStatePanel_pDelete_actionAdapter(EStatePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.pDelete_actionPerformed(e);
  }
}
