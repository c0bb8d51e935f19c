/*
 * Forwards every ActionEvent it receives, unchanged, to popupNewConnection_actionPerformed of the
 * ModelPanelInside given at construction, and keeps no other state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelPanelInside_popupNewConnection_actionAdapter implements ActionListener {
    ModelPanelInside adaptee;

    ModelPanelInside_popupNewConnection_actionAdapter(ModelPanelInside adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.popupNewConnection_actionPerformed(e);
    }
}
