/*
 * Forwards window focus gains to MainFrame's this_windowGainedFocus handler. A loss of focus is
 * received but does nothing.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class MainFrame_this_windowFocusAdapter implements WindowFocusListener {
    MainFrame adaptee;
    MainFrame_this_windowFocusAdapter(MainFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void windowGainedFocus(WindowEvent e) {
        adaptee.this_windowGainedFocus(e);
    }
    public void windowLostFocus(WindowEvent e) {
    }
}
