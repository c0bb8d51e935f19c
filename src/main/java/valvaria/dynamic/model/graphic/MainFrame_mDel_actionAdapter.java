/*
 * Forwards each action event it receives to the MainFrame's mDel_actionPerformed handler; the
 * frame is its only state.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_mDel_actionAdapter implements ActionListener {
    MainFrame adaptee;
    MainFrame_mDel_actionAdapter(MainFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.mDel_actionPerformed(e);
    }
}
