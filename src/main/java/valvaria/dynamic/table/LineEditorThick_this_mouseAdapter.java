/*
 * Forwards mouse clicks to LineEditorThick, which tells every registered listener that editing
 * stopped on that combo box.
 */
package valvaria.dynamic.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineEditorThick_this_mouseAdapter extends MouseAdapter {
  LineEditorThick adaptee;

  LineEditorThick_this_mouseAdapter(LineEditorThick adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) 
  {
    adaptee.this_mouseClicked(e);
  }

}
