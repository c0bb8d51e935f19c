/*
 * Forwards the window-closing event to InfoDialog.this_windowClosing, which disposes the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InfoDialog_this_windowAdapter extends WindowAdapter {
    InfoDialog adaptee;

    InfoDialog_this_windowAdapter(InfoDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
