/*
 * Forwards the window-closing event to SimChooser.this_windowClosing, which disposes the dialog
 * like Cancel and discards the edits.
 */
package valvaria.dynamic.formula.numeric;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SimChooser_this_windowAdapter extends WindowAdapter {
  SimChooser adaptee;

  SimChooser_this_windowAdapter(SimChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
