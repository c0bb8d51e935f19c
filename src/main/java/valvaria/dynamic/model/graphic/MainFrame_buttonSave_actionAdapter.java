/*
 * Forwards each action event it receives to the MainFrame's buttonSave_actionPerformed handler;
 * the frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_buttonSave_actionAdapter implements ActionListener {
  MainFrame adaptee;
  MainFrame_buttonSave_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonSave_actionPerformed(e);
  }
}
