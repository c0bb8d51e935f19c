/*
 * Forwards only componentShown to GraphicPanel.this_componentShown, which makes the inner panel
 * resize its graphic; other component events are ignored.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ComponentEvent;

class GraphicPanel_this_componentAdapter extends java.awt.event.ComponentAdapter
{
  GraphicPanel adaptee;

  GraphicPanel_this_componentAdapter(GraphicPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}
