/*
 * Routes mouse clicks on the input list to the dialog given at construction via
 * listEingang_mouseClicked, ignoring all other mouse events.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EFlowPropertyDialog_listEingang_mouseAdapter extends
  MouseAdapter {
  EFlowPropertyDialog adaptee;

  EFlowPropertyDialog_listEingang_mouseAdapter(
    EFlowPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.listEingang_mouseClicked(e);
  }
}
