/*
 * Routes the intermediate-value button's action to ModelPanel's handler, which highlights that
 * button alone and passes the tool to the model.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelPanel_interButton_actionAdapter implements ActionListener {
    ModelPanel adaptee;

    ModelPanel_interButton_actionAdapter(ModelPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.interButton_actionPerformed(e);
    }
}
