/*
 * Routes the Fertig button's action events to
 * GraphicAddLinePhaseDialog.buttonFertig_actionPerformed, which recalculates the graphic's
 * coordinates and disposes the dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicAddLinePhaseDialog_buttonFertig_actionAdapter implements java.awt.event.ActionListener {
  GraphicAddLinePhaseDialog adaptee;

  GraphicAddLinePhaseDialog_buttonFertig_actionAdapter(GraphicAddLinePhaseDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonFertig_actionPerformed(e);
  }
}
