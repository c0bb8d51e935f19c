/*
 * Forwards clicks on the edit button to buttonEdit_actionPerformed, which opens the values editor
 * for tables of 4 to 101 rows.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyTableDialog_buttonEdit_actionAdapter implements ActionListener {
  EInterPropertyTableDialog adaptee;

  EInterPropertyTableDialog_buttonEdit_actionAdapter(EInterPropertyTableDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonEdit_actionPerformed(e);
  }
}
