/*
 * Forwards clicks on the clipboard button to buttonClipboard_actionPerformed, which parses
 * tab-separated clipboard text into rows of the table.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EInterPropertyTableDialog_buttonClipboard_actionAdapter implements ActionListener {
  EInterPropertyTableDialog adaptee;

  EInterPropertyTableDialog_buttonClipboard_actionAdapter(EInterPropertyTableDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonClipboard_actionPerformed(e);
  }
}
