/*
 * Forwards action events to GraphicPropertyDialog.buttonAdd_actionPerformed, which opens a dialog
 * for adding lines and then reloads the list.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphicPropertyDialog_buttonAdd_actionAdapter implements ActionListener {
    GraphicPropertyDialog adaptee;

    GraphicPropertyDialog_buttonAdd_actionAdapter(GraphicPropertyDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonAdd_actionPerformed(e);
    }
}
