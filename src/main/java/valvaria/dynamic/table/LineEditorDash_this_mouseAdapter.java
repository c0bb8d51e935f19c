/*
 * Forwards mouse clicks to LineEditorDash, which tells every registered listener that editing
 * stopped on that combo box.
 */
package valvaria.dynamic.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineEditorDash_this_mouseAdapter extends MouseAdapter {
  LineEditorDash adaptee;

  LineEditorDash_this_mouseAdapter(LineEditorDash adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) 
  {
    adaptee.this_mouseClicked(e);
  }
}
