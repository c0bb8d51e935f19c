/*
 * Passes drag and move events to the drawing surface, where a drag stretches the selection marker
 * or the flow being created, depending on the tool.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ModelPanelInside_this_mouseMotionAdapter extends MouseMotionAdapter {
    ModelPanelInside adaptee;

    ModelPanelInside_this_mouseMotionAdapter(ModelPanelInside adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseDragged(MouseEvent e) {
        adaptee.this_mouseDragged(e);
    }
    public void mouseMoved(MouseEvent e) {
        adaptee.this_mouseMoved(e);
    }
}
