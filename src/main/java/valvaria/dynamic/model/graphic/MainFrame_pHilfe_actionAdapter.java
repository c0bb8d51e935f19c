/*
 * Forwards each action event it receives to MainFrame's pHilfe_actionPerformed handler; the frame
 * is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pHilfe_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pHilfe_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pHilfe_actionPerformed(e);
  }
}
