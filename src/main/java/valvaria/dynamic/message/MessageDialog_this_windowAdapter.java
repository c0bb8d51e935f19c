package valvaria.dynamic.message;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Leitet das Schließen des Fensters an den MessageDialog weiter.
 */
class MessageDialog_this_windowAdapter extends WindowAdapter {
    /**
     * The dialog that is told when its window is closing; it is set once.
     */
    MessageDialog adaptee;

    MessageDialog_this_windowAdapter(MessageDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        // Closing the window is treated as cancel by the dialog.
        adaptee.this_windowClosing(e);
    }
}
