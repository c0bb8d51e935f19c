/*
 * Forwards clicks on the generate button to buttonGenerate_actionPerformed, which fills the table
 * with 51 evenly stepped pairs of values.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyTableDialog_buttonGenerate_actionAdapter implements ActionListener {
  EInterPropertyTableDialog adaptee;

  EInterPropertyTableDialog_buttonGenerate_actionAdapter(EInterPropertyTableDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonGenerate_actionPerformed(e);
  }
}
