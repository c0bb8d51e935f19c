/*
 * Forwards mouse clicks on the model list to the dialog, which then reloads the simulation and
 * element lists for the selected folder.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GraphicAddLineDialogModelFile_listModels_mouseAdapter extends MouseAdapter {
    GraphicAddLineDialogModelFile adaptee;

    GraphicAddLineDialogModelFile_listModels_mouseAdapter(GraphicAddLineDialogModelFile adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.listModels_mouseClicked(e);
    }
}
