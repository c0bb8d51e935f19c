/*
 * Holds a GraphicPanel but inherits every ComponentAdapter handler unchanged, so its events do
 * nothing.
 */
package valvaria.dynamic.model.graphic;

class GraphicPanel_gpi_componentAdapter extends java.awt.event.ComponentAdapter
{
  GraphicPanel adaptee;

  GraphicPanel_gpi_componentAdapter(GraphicPanel adaptee)
  {
    this.adaptee = adaptee;
  }
}
