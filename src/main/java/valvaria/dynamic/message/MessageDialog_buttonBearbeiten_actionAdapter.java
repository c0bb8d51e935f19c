package valvaria.dynamic.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Bearbeiten-Knopf an den MessageDialog weiter.
 */
class MessageDialog_buttonBearbeiten_actionAdapter implements ActionListener {
    /**
     * The dialog whose handler receives the click; it is set once by the constructor.
     */
    MessageDialog adaptee;

    MessageDialog_buttonBearbeiten_actionAdapter(MessageDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // Calls the package-private handler, which sets ANSWER_EDIT and closes the dialog.
        adaptee.buttonBearbeiten_actionPerformed(e);
    }
}
