/*
 * Forwards each action event it receives to MainFrame's pInfo_actionPerformed handler; the frame
 * is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pInfo_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pInfo_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pInfo_actionPerformed(e);
  }
}
