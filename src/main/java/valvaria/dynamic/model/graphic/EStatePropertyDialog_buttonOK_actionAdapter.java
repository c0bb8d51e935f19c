/*
 * Forwards each action on the OK button to the dialog's handler, which applies the fields to the
 * bound state and closes the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EStatePropertyDialog_buttonOK_actionAdapter implements ActionListener {
    EStatePropertyDialog adaptee;
    EStatePropertyDialog_buttonOK_actionAdapter(EStatePropertyDialog adaptee) {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e){
        adaptee.buttonOK_actionPerformed(e);
    }
}
