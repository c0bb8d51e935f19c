/*
 * Forwards the settings button's action events to GraphicPanel.buttonProps_actionPerformed, which
 * opens the modal property dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicPanel_buttonProps_actionAdapter implements java.awt.event.ActionListener {
  GraphicPanel adaptee;

  GraphicPanel_buttonProps_actionAdapter(GraphicPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonProps_actionPerformed(e);
  }
}
