/*
 * Relays click, press and release events to the matching listFolder_ handlers on MainFrame. Entry,
 * exit, motion and wheel events fall through to MouseAdapter's empty methods.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MainFrame_listFolder_mouseAdapter extends MouseAdapter {
  MainFrame adaptee;
  MainFrame_listFolder_mouseAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.listFolder_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.listFolder_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.listFolder_mouseReleased(e);
  }
  
}
