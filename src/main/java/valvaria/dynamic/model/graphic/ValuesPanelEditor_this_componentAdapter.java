/*
 * Forwards resize events from a ValuesPanelEditor to its this_componentResized method, so the
 * editor's cached pixel positions follow the new size.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ValuesPanelEditor_this_componentAdapter extends ComponentAdapter {
	ValuesPanelEditor adaptee;

	ValuesPanelEditor_this_componentAdapter(ValuesPanelEditor adaptee) {
		this.adaptee = adaptee;
	}

	public void componentResized(ComponentEvent e) {
		adaptee.this_componentResized(e);
	}
}
