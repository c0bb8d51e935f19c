/*
 * Forwards item-selection changes to LineEditorThick, which tells every registered listener that
 * editing stopped.
 */
package valvaria.dynamic.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LineEditorThick_this_itemAdapter implements ItemListener {
  LineEditorThick adaptee;

  LineEditorThick_this_itemAdapter(LineEditorThick adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.this_itemStateChanged(e);
  }
}
