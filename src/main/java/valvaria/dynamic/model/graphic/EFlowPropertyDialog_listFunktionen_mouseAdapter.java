/*
 * Passes mouse clicks on the function list to the dialog's listFunktionen_mouseClicked; the
 * inherited empty MouseAdapter methods leave other mouse events unhandled.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EFlowPropertyDialog_listFunktionen_mouseAdapter extends
  MouseAdapter {
  EFlowPropertyDialog adaptee;

  EFlowPropertyDialog_listFunktionen_mouseAdapter(
    EFlowPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.listFunktionen_mouseClicked(e);
  }
}
