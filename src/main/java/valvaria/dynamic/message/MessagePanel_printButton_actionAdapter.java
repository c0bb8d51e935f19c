package valvaria.dynamic.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Drucken-Knopf an das MessagePanel weiter.
 */
class MessagePanel_printButton_actionAdapter implements ActionListener {
    /**
     * The panel whose handler receives the click; it is set once by the constructor.
     */
    MessagePanel adaptee;

    MessagePanel_printButton_actionAdapter(MessagePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // Opens the print dialog and prints only if the user confirms it.
        adaptee.printButton_actionPerformed(e);
    }
}
