/*
 * Forwards action events to the package-private handler buttonOpen_actionPerformed on the
 * MainFrame it was built with.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_buttonOpen_actionAdapter implements ActionListener {
    MainFrame adaptee;

    MainFrame_buttonOpen_actionAdapter(MainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonOpen_actionPerformed(e);
    }
}
