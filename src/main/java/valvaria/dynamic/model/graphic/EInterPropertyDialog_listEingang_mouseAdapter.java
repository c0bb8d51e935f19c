/*
 * Routes mouse clicks on the input list to the dialog's listEingang_mouseClicked; the other mouse
 * events keep MouseAdapter's empty handling.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EInterPropertyDialog_listEingang_mouseAdapter extends
  MouseAdapter {
  EInterPropertyDialog adaptee;

  EInterPropertyDialog_listEingang_mouseAdapter(
    EInterPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.listEingang_mouseClicked(e);
  }
}
