/*
 * Forwards mouse clicks on the line list to GraphicPropertyDialog.listLines_mouseClicked, which
 * shows the selected line's properties table.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GraphicPropertyDialog_listLines_mouseAdapter extends MouseAdapter {
    GraphicPropertyDialog adaptee;

    GraphicPropertyDialog_listLines_mouseAdapter(GraphicPropertyDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.listLines_mouseClicked(e);
    }
}
