/*
 * Forwards the fit-size button's action events to GraphicPanel.buttonFitSize_actionPerformed,
 * which reloads the graphic and redoes its initial calculation.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicPanel_buttonFitSize_actionAdapter implements java.awt.event.ActionListener {
  GraphicPanel adaptee;

  GraphicPanel_buttonFitSize_actionAdapter(GraphicPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonFitSize_actionPerformed(e);
  }
}
