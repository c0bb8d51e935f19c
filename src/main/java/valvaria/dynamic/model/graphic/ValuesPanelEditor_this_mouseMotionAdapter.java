/*
 * Forwards mouse drags on a ValuesPanelEditor to its this_mouseDragged method; plain moves reach
 * only the inherited empty handler.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ValuesPanelEditor_this_mouseMotionAdapter
	extends MouseMotionAdapter {
	ValuesPanelEditor adaptee;

	ValuesPanelEditor_this_mouseMotionAdapter(ValuesPanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseDragged(MouseEvent e) {
		adaptee.this_mouseDragged(e);
	}
}
