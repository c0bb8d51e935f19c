/*
 * Forwards item-selection changes to LineEditorDash, which tells every registered listener that
 * editing stopped.
 */
package valvaria.dynamic.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LineEditorDash_this_itemAdapter implements ItemListener {
  LineEditorDash adaptee;

  LineEditorDash_this_itemAdapter(LineEditorDash adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.this_itemStateChanged(e);
  }
}
