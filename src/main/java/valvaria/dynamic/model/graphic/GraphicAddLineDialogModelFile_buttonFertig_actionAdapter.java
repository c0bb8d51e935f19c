/*
 * Forwards each action on the Fertig button to the dialog, which recalculates the graphic's
 * coordinates and disposes itself.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphicAddLineDialogModelFile_buttonFertig_actionAdapter implements ActionListener {
    GraphicAddLineDialogModelFile adaptee;

    GraphicAddLineDialogModelFile_buttonFertig_actionAdapter(GraphicAddLineDialogModelFile adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonFertig_actionPerformed(e);
    }
}
