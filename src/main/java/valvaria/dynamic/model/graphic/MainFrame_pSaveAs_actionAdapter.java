/*
 * Forwards each action event it receives to MainFrame's pSaveAs_actionPerformed handler; the frame
 * is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pSaveAs_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pSaveAs_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pSaveAs_actionPerformed(e);
  }
}
