/*
 * Forwards only windowClosing to GraphicAddLinePhaseDialog.this_windowClosing, so closing the
 * window acts like Fertig; other window events stay empty.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowEvent;

class GraphicAddLinePhaseDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
  GraphicAddLinePhaseDialog adaptee;

  GraphicAddLinePhaseDialog_this_windowAdapter(GraphicAddLinePhaseDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
