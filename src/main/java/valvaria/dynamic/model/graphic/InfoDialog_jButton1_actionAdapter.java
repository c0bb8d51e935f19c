/*
 * Forwards the OK button's action events to InfoDialog.jButton1_actionPerformed, which disposes
 * the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InfoDialog_jButton1_actionAdapter implements ActionListener {
    InfoDialog adaptee;

    InfoDialog_jButton1_actionAdapter(InfoDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
