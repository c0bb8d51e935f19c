/*
 * Forwards each action on the Abbrechen button to the dialog's handler, which disposes the dialog
 * without applying any field.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EStatePropertyDialog_buttonAbbrechen_actionAdapter implements ActionListener {
    EStatePropertyDialog adaptee;
    EStatePropertyDialog_buttonAbbrechen_actionAdapter(EStatePropertyDialog adaptee) {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e){
        adaptee.buttonAbbrechen_actionPerformed(e);
    }
}
