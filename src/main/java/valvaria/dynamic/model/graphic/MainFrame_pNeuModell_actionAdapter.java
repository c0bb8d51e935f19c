/*
 * Forwards each action event it receives to the MainFrame's pNeuModell_actionPerformed handler;
 * the frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pNeuModell_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pNeuModell_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pNeuModell_actionPerformed(e);
  }
}
