/*
 * Forwards each action event it receives to the MainFrame's mNeuModell_actionPerformed handler;
 * the frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_mNeuModell_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_mNeuModell_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mNeuModell_actionPerformed(e);
  }
}
