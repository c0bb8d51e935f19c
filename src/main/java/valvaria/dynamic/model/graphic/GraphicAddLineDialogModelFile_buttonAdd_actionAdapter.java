/*
 * Forwards each action on the Hinzufügen button to the dialog, which adds a line for the selected
 * simulation and element.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphicAddLineDialogModelFile_buttonAdd_actionAdapter implements ActionListener {
    GraphicAddLineDialogModelFile adaptee;

    GraphicAddLineDialogModelFile_buttonAdd_actionAdapter(GraphicAddLineDialogModelFile adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonAdd_actionPerformed(e);
    }
}
