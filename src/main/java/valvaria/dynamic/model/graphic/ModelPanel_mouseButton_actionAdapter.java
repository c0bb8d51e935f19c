/*
 * Routes the mouse button's action to ModelPanel's handler, which returns to the selection tool
 * with its rubber-band marker.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelPanel_mouseButton_actionAdapter implements ActionListener {
    ModelPanel adaptee;

    ModelPanel_mouseButton_actionAdapter(ModelPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.mouseButton_actionPerformed(e);
    }
}
