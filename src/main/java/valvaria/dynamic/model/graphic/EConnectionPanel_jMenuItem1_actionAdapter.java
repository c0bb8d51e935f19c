/*
 * Forwards each action event from the delete menu item to jMenuItem1_actionPerformed on the
 * EConnectionPanel it was built for.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EConnectionPanel_jMenuItem1_actionAdapter implements ActionListener {
  EConnectionPanel adaptee;

  EConnectionPanel_jMenuItem1_actionAdapter(EConnectionPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem1_actionPerformed(e);
  }
}
