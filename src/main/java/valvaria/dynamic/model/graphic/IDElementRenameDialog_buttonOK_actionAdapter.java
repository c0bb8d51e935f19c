/*
 * Forwards action events from the OK button to IDElementRenameDialog.buttonOK_actionPerformed,
 * which writes the new name and closes the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IDElementRenameDialog_buttonOK_actionAdapter implements ActionListener {
    IDElementRenameDialog adaptee;

    IDElementRenameDialog_buttonOK_actionAdapter(IDElementRenameDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonOK_actionPerformed(e);
    }
}
