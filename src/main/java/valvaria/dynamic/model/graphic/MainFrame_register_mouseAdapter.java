/*
 * Relays mouse press and release events to MainFrame's register_ handlers. Clicks, entry, exit and
 * motion fall through to MouseAdapter's empty methods.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainFrame_register_mouseAdapter extends MouseAdapter {
  MainFrame adaptee;
  MainFrame_register_mouseAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.register_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.register_mouseReleased(e);
  }
}
