/*
 * Forwards the panel's componentShown event, so the equations are validated and the text reloaded
 * each time the panel becomes visible.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class GleichungenPanel_this_componentAdapter extends ComponentAdapter {
    GleichungenPanel adaptee;

    GleichungenPanel_this_componentAdapter(GleichungenPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }
}
