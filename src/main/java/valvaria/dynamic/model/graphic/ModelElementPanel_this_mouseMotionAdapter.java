/*
 * Passes drag and move events to the ModelElementPanel's this_mouseDragged and this_mouseMoved
 * handlers, completing the routing that jbInit sets up.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ModelElementPanel_this_mouseMotionAdapter extends MouseMotionAdapter {
    ModelElementPanel adaptee;
    ModelElementPanel_this_mouseMotionAdapter(ModelElementPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseDragged(MouseEvent e) {
        adaptee.this_mouseDragged(e);
    }

    public void mouseMoved(MouseEvent e) {
        adaptee.this_mouseMoved(e);
    }
}
