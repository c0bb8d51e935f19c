package valvaria.dynamic.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Bestaetigen-Knopf an den MessageDialog weiter.
 */
class MessageDialog_buttonBestaetigen_actionAdapter implements ActionListener {
    /**
     * The dialog whose handler receives the click; it is set once by the constructor.
     */
    MessageDialog adaptee;

    MessageDialog_buttonBestaetigen_actionAdapter(MessageDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // Calls the package-private handler, which sets ANSWER_OK and closes the dialog.
        adaptee.buttonBestaetigen_actionPerformed(e);
    }
}
