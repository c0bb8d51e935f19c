/*
 * Forwards action events to GraphicPropertyDialog.buttonRemove_actionPerformed, which removes the
 * selected line from the graphic's line array.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphicPropertyDialog_buttonRemove_actionAdapter implements ActionListener {
    GraphicPropertyDialog adaptee;

    GraphicPropertyDialog_buttonRemove_actionAdapter(GraphicPropertyDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonRemove_actionPerformed(e);
    }
}
