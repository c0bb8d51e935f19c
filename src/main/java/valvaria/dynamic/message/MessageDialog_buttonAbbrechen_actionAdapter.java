package valvaria.dynamic.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Abbrechen-Knopf an den MessageDialog weiter.
 */
class MessageDialog_buttonAbbrechen_actionAdapter implements ActionListener {
    /**
     * The dialog whose handler receives the click; it is set once by the constructor.
     */
    MessageDialog adaptee;

    MessageDialog_buttonAbbrechen_actionAdapter(MessageDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // Calls the package-private handler, which sets ANSWER_CANCEL and closes the dialog.
        adaptee.buttonAbbrechen_actionPerformed(e);
    }
}
