/*
 * Forwards the refresh button's action events to GraphicPanel.buttonRefresh_actionPerformed, which
 * reloads the graphic and repaints the panel.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;

class GraphicPanel_buttonRefresh_actionAdapter implements java.awt.event.ActionListener {
  GraphicPanel adaptee;

  GraphicPanel_buttonRefresh_actionAdapter(GraphicPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.buttonRefresh_actionPerformed(e);
  }
}
