/*
 * Routes each click of the phase dialog's Hinzufügen button to
 * GraphicAddLinePhaseDialog.buttonAdd_actionPerformed, which adds one line per click.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicAddLinePhaseDialog_buttonAdd_actionAdapter implements java.awt.event.ActionListener {
  GraphicAddLinePhaseDialog adaptee;

  GraphicAddLinePhaseDialog_buttonAdd_actionAdapter(GraphicAddLinePhaseDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonAdd_actionPerformed(e);
  }
}
