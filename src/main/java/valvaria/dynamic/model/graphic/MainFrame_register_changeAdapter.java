/*
 * Forwards each Swing change event it receives to MainFrame's register_stateChanged handler; the
 * frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MainFrame_register_changeAdapter implements ChangeListener {
  MainFrame adaptee;
  MainFrame_register_changeAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.register_stateChanged(e);
  }
}
