/*
 * Passes every action event of the dialog's Fertig button on to
 * GraphicAddLineDialog.buttonFertig_actionPerformed, called on the single dialog held in adaptee.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicAddLineDialog_buttonFertig_actionAdapter implements java.awt.event.ActionListener {
  GraphicAddLineDialog adaptee;

  GraphicAddLineDialog_buttonFertig_actionAdapter(GraphicAddLineDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonFertig_actionPerformed(e);
  }
}
