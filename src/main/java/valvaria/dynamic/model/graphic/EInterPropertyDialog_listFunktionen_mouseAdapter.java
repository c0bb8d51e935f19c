/*
 * Routes mouse clicks on the function list to the dialog's listFunktionen_mouseClicked, which
 * shows descriptions and inserts functions on double click.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EInterPropertyDialog_listFunktionen_mouseAdapter extends
  MouseAdapter {
  EInterPropertyDialog adaptee;

  EInterPropertyDialog_listFunktionen_mouseAdapter(
    EInterPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.listFunktionen_mouseClicked(e);
  }
}
