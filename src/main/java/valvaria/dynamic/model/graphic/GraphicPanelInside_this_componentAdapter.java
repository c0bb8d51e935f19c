/*
 * Component listener for GraphicPanelInside: resize and shown events both go to the panel's
 * matching handlers, which recompute the graphic's size.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ComponentEvent;

class GraphicPanelInside_this_componentAdapter extends java.awt.event.ComponentAdapter
{
  GraphicPanelInside adaptee;

  GraphicPanelInside_this_componentAdapter(GraphicPanelInside adaptee)
  {
    this.adaptee = adaptee;
  }

  public void componentResized(ComponentEvent e)
  {
    adaptee.this_componentResized(e);
  }

  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}
