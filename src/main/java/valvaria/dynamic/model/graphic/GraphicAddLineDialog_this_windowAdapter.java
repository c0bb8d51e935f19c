/*
 * Window listener that forwards only windowClosing to GraphicAddLineDialog.this_windowClosing;
 * other window events keep WindowAdapter's empty defaults.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.WindowEvent;

class GraphicAddLineDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
  GraphicAddLineDialog adaptee;

  GraphicAddLineDialog_this_windowAdapter(GraphicAddLineDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
