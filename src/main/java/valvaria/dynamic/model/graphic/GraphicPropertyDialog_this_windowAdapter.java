/*
 * Forwards the window-closing event to GraphicPropertyDialog.this_windowClosing, which disposes
 * the dialog without writing any edits back.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GraphicPropertyDialog_this_windowAdapter extends WindowAdapter{
        GraphicPropertyDialog adaptee;

        GraphicPropertyDialog_this_windowAdapter(GraphicPropertyDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(WindowEvent e) {
            adaptee.this_windowClosing(e);
        }
}
