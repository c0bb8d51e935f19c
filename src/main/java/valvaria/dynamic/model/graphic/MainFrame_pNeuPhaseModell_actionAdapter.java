/*
 * Forwards each action event it receives to the MainFrame's pNeuPhaseModell_actionPerformed
 * handler; the frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_pNeuPhaseModell_actionAdapter implements ActionListener{
  MainFrame adaptee;
  MainFrame_pNeuPhaseModell_actionAdapter(MainFrame adaptee){
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e){
    adaptee.pNeuPhaseModell_actionPerformed(e);
  }
}
