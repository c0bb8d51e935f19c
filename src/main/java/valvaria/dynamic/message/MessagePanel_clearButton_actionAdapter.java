package valvaria.dynamic.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Löschen-Knopf an das MessagePanel weiter.
 */
class MessagePanel_clearButton_actionAdapter implements ActionListener {
    /**
     * The panel whose handler receives the click; it is set once by the constructor.
     */
    MessagePanel adaptee;

    MessagePanel_clearButton_actionAdapter(MessagePanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        // Clearing goes through Message, which clears its current text area.
        adaptee.clearButton_actionPerformed(e);
    }
}
