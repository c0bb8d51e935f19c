/*
 * Action listener that passes each event unchanged to the ModelPanel given at construction,
 * calling its rubberButton_actionPerformed.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelPanel_rubberButton_actionAdapter implements java.awt.event.ActionListener {
  ModelPanel adaptee;

  ModelPanel_rubberButton_actionAdapter(ModelPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rubberButton_actionPerformed(e);
  }
}
