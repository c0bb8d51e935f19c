/*
 * Forwards each mouse click on the equation text to the panel, which validates the equations and
 * reloads the displayed text.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GleichungenPanel_gleichungenText_mouseAdapter extends MouseAdapter {
    GleichungenPanel adaptee;

    GleichungenPanel_gleichungenText_mouseAdapter(GleichungenPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.gleichungenText_mouseClicked(e);
    }
}
