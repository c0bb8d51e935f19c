/*
 * Passes each ActionEvent unchanged to popupNewFlow_actionPerformed of the ModelPanelInside it was
 * constructed with, and holds only that reference.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelPanelInside_popupNewFlow_actionAdapter implements ActionListener {
    ModelPanelInside adaptee;

    ModelPanelInside_popupNewFlow_actionAdapter(ModelPanelInside adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.popupNewFlow_actionPerformed(e);
    }
}
