/*
 * Forwards each action event it receives to the MainFrame's pModellKopieren_actionPerformed
 * handler; the frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pModellKopieren_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pModellKopieren_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pModellKopieren_actionPerformed(e);
  }
}
