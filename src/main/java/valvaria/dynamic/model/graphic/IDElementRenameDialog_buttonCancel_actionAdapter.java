/*
 * Forwards action events from the Cancel button to
 * IDElementRenameDialog.buttonCancel_actionPerformed, which disposes the dialog without renaming.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IDElementRenameDialog_buttonCancel_actionAdapter implements ActionListener {
    IDElementRenameDialog adaptee;

    IDElementRenameDialog_buttonCancel_actionAdapter(IDElementRenameDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonCancel_actionPerformed(e);
    }
}
