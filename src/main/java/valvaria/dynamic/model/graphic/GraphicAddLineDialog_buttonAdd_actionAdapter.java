/*
 * Forwards action events from the add-line dialog's add button to
 * GraphicAddLineDialog.buttonAdd_actionPerformed, keeping the dialog as its only target.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicAddLineDialog_buttonAdd_actionAdapter implements java.awt.event.ActionListener {
  GraphicAddLineDialog adaptee;

  GraphicAddLineDialog_buttonAdd_actionAdapter(GraphicAddLineDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonAdd_actionPerformed(e);
  }
}
