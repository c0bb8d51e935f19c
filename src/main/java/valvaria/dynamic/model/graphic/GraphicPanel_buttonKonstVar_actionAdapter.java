/*
 * Sends the constant-variation button's action events to
 * GraphicPanel.buttonKonstVar_actionPerformed, which opens one dialog per model constant.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicPanel_buttonKonstVar_actionAdapter implements java.awt.event.ActionListener {
  GraphicPanel adaptee;

  GraphicPanel_buttonKonstVar_actionAdapter(GraphicPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonKonstVar_actionPerformed(e);
  }
}
