/*
 * Forwards only window closing events to MainFrame's this_windowClosing handler. All other window
 * events use WindowAdapter's empty methods.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainFrame_this_windowAdapter extends WindowAdapter {
    MainFrame adaptee;
    MainFrame_this_windowAdapter(MainFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
