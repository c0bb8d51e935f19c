/*
 * Relays only the window-closing event to this_windowClosing on the Dialog4Components passed in;
 * every other window event keeps WindowAdapter's empty default.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Dialog4Components_this_windowAdapter extends WindowAdapter {
  Dialog4Components adaptee;

  Dialog4Components_this_windowAdapter(Dialog4Components adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
