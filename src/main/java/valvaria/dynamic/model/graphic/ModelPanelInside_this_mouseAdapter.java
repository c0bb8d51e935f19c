/*
 * Passes press, release, click, enter and exit events from the drawing surface to its handlers of
 * the same name, which each act on the model's current tool; motion events use a separate adapter.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ModelPanelInside_this_mouseAdapter extends MouseAdapter {
    ModelPanelInside adaptee;

    ModelPanelInside_this_mouseAdapter(ModelPanelInside adaptee) {
        this.adaptee = adaptee;
    }
    public void mousePressed(MouseEvent e) {
        adaptee.this_mousePressed(e);
    }
    public void mouseReleased(MouseEvent e) {
        adaptee.this_mouseReleased(e);
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.this_mouseClicked(e);
    }
    public void mouseEntered(MouseEvent e) {
        adaptee.this_mouseEntered(e);
    }
    public void mouseExited(MouseEvent e) {
        adaptee.this_mouseExited(e);
    }
}
