/*
 * Forwards clicks on the CSV button to buttonCSV_actionPerformed, which asks for a file and
 * imports its rows into the table.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyTableDialog_buttonCSV_actionAdapter implements ActionListener {
  EInterPropertyTableDialog adaptee;

  EInterPropertyTableDialog_buttonCSV_actionAdapter(EInterPropertyTableDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCSV_actionPerformed(e);
  }
}
