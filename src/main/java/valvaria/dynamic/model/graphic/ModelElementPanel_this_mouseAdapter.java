/*
 * Forwards entered, exited, clicked, pressed and released events to the matching this_ handlers of
 * one ModelElementPanel, where the model's current tool decides the reaction. Motion events come
 * through the separate motion adapter, and wheel events use MouseAdapter's empty default.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ModelElementPanel_this_mouseAdapter extends MouseAdapter {
    ModelElementPanel adaptee;
    ModelElementPanel_this_mouseAdapter(ModelElementPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseEntered(MouseEvent e) {
        adaptee.this_mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.this_mouseExited(e);
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.this_mouseClicked(e);
    }

    public void mousePressed(MouseEvent e) {
        adaptee.this_mousePressed(e);
    }

    public void mouseReleased(MouseEvent e) {
        adaptee.this_mouseReleased(e);
    }
}
