/*
 * Forwards the text field's action event, fired on Enter, to
 * IDElementRenameDialog.jTextField1_actionPerformed, which behaves like OK.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IDElementRenameDialog_jTextField1_actionAdapter implements ActionListener {
    IDElementRenameDialog adaptee;

    IDElementRenameDialog_jTextField1_actionAdapter(IDElementRenameDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jTextField1_actionPerformed(e);
    }
}
