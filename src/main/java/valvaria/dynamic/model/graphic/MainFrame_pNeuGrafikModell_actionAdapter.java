/*
 * Forwards each action event it receives to the MainFrame's pNeuGrafikModell_actionPerformed
 * handler; the frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pNeuGrafikModell_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_pNeuGrafikModell_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.pNeuGrafikModell_actionPerformed(e);
  }
}
