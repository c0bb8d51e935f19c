/*
 * Forwards the window-closing event, so closing the dialog recalculates the graphic's coordinates
 * just as Fertig does and then disposes it.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GraphicAddLineDialogModelFile_this_windowAdapter extends WindowAdapter {
    GraphicAddLineDialogModelFile adaptee;

    GraphicAddLineDialogModelFile_this_windowAdapter(GraphicAddLineDialogModelFile adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
