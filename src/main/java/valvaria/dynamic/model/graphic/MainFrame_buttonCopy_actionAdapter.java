/*
 * Forwards action events to the package-private handler buttonCopy_actionPerformed on the
 * MainFrame it was built with.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_buttonCopy_actionAdapter implements ActionListener {
    MainFrame adaptee;

    MainFrame_buttonCopy_actionAdapter(MainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonCopy_actionPerformed(e);
    }
}
