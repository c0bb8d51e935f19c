/*
 * Forwards action events to the package-private handler buttonNeuZeitd_actionPerformed on the
 * MainFrame it was built with.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_buttonNeuZeitd_actionAdapter implements ActionListener {
    MainFrame adaptee;

    MainFrame_buttonNeuZeitd_actionAdapter(MainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonNeuZeitd_actionPerformed(e);
    }
}
