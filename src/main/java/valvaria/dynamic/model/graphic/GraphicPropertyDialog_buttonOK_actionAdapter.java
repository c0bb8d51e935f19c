/*
 * Forwards action events to GraphicPropertyDialog.buttonOK_actionPerformed, which copies the
 * edited values into the graphic and closes the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphicPropertyDialog_buttonOK_actionAdapter implements ActionListener {
    GraphicPropertyDialog adaptee;

    GraphicPropertyDialog_buttonOK_actionAdapter(GraphicPropertyDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonOK_actionPerformed(e);
    }
}
