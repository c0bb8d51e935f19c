/*
 * Forwards each checkbox item event, selecting or deselecting, to checkOwn_itemStateChanged so the
 * dialog refreshes its form.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EInterPropertyDialog_checkOwn_itemAdapter implements
  ItemListener {
  EInterPropertyDialog adaptee;

  EInterPropertyDialog_checkOwn_itemAdapter(EInterPropertyDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.checkOwn_itemStateChanged(e);
  }
}
