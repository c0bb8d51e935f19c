package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Graphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel, das im GraphicPanel (dort in dessen Mitte) fuer die
 * eigentliche Darstellung der Graphiken sorgt.
 */

public class GraphicPanelInside extends JPanel
{
BorderLayout borderLayout1 = new BorderLayout();
private Graphic graphic;

  public GraphicPanelInside()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Clears the whole area to white first, because the graphic only draws its own content on top.
   */
  protected void paintComponent(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)g;
    g.setColor(Color.white);
    g.fillRect(0, 0, this.getWidth(), this.getHeight());

// graphic mit dem eigentlichen Zeichnen beauftragen
    if(graphic != null)
    {
      graphic.draw2D(g2, this);
    }
  }

  /**
   * Diesem GraphicPanelInside eine Graphik zuordnen, die dann dargestellt
   * wird.
   */
  public void setGraphic(Graphic graphic)
  {
    this.graphic = graphic;
    resized();
  }

  /**
   * Wenn z.B. nach dem Sichtbarwerden der Anzuzeigenden Component
   * deren Groesse neu bestimmt werden muss.
   * Errechnet die neue Groesse und veranlasst ein Neuzeichnen.
   */
  public void resized()
  {
// Groesse errechnen
    if(graphic != null)
    {
      // Each dimension is clamped to at least 1, because the component may still be 0 x 0 before
      // it is laid out. Example: width 0, height 300 becomes 1 x 300.
      graphic.setSize(((this.getWidth() > 0) ? this.getWidth() : 1), ((this.getHeight() > 0) ? this.getHeight() : 1));
    }

// Fenster ermitteln, das das GraphicPanel enthaelt. Wenn es gefunden ist, wird es komplett neu gezeichnet.
    Component p = this.getParent();
    // Repaints the whole surrounding JFrame rather than only this panel. If there is no frame
    // ancestor, nothing is repainted.
    while(p != null && !(p instanceof JFrame))
    {
      p = p.getParent();
    }
    if(p != null)
    {
      p.repaint();
    }
  }

  void jbInit() throws Exception
  {
    this.addComponentListener(new GraphicPanelInside_this_componentAdapter(this));
    this.setLayout(borderLayout1);
  }

// wenn die Panel-Groesse geaendert wird
  void this_componentResized(ComponentEvent e)
  {
    this.resized();
  }

// Wenn es sichtbar geworden ist
  void this_componentShown(ComponentEvent e)
  {
    this.resized();
  }
}
