/*
 * Forwards each action event it receives to MainFrame's pExtras_actionPerformed handler; the frame
 * is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pExtras_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pExtras_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pExtras_actionPerformed(e);
  }
}
