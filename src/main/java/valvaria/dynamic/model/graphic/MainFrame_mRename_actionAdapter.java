/*
 * Forwards each action event it receives to MainFrame's mRename_actionPerformed handler; the frame
 * is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_mRename_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_mRename_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mRename_actionPerformed(e);
  }
}
