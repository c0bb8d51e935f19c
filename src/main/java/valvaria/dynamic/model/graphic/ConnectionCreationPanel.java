package valvaria.dynamic.model.graphic;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * Panel, das bei Neuverbindung im Modellpanel die Verbindung kreiert
 *
 */

public class ConnectionCreationPanel  extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout();
  /* Anfang der neuen Verbindung */
  private Point2D.Double start;
  /* Ende der neuen Verbindung */
  private Point2D.Double stop;
  /* Kleinster Punkt in diesem Panel */
  private Point2D.Double min;
  /* Malt den Pfeil */
  private Arrow arrow; 
  /* Konstruktor */
  public ConnectionCreationPanel()
  {
    this.start = new Point2D.Double();
    this.stop = new Point2D.Double();
    this.min = new Point2D.Double();
    this.arrow = new Arrow();
    // Start and stop begin one pixel apart off-screen, so painting before the first set call draws
    // nothing visible.
    start.x = -10.0;
    start.y = -10.0;
    stop.x = -9.0;
    stop.y = -9.0;
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /* Setzt den Startpunkt der neuen Verbindung */
  public void setStartPoint(Point2D.Double h)
  {
    start.x = h.x;
    start.y = h.y;
    recalculate();
  }

  /* Setzt den Endpunkt der neuen Verbindung */
  public void setStopPoint(Point2D.Double h)
  {
    stop.x = h.x;
    stop.y = h.y;
    recalculate();
  }

  /* X-Startpunkt */
  public double getStartX()
  {
    return this.start.x;
  }

  /* Y-Startpunkt */
  public double getStartY()
  {
    return this.start.y;
  }

  /* X-Endpunkt */
  public double getStopX()
  {
    return this.stop.x;
  }

  /* Y-Endpunkt */
  public double getStopY()
  {
    return this.stop.y;
  }

  /* Rekalkuliert neu die Minimagröße */
  private void recalculate()
  {
    // The panel's origin is the top-left corner of the two points' bounding box, with a 10-pixel
    // margin on every side.
    min.x = (start.x < stop.x) ? start.x : stop.x;
    min.y = (start.y < stop.y) ? start.y : stop.y;
    
    double width = Math.abs(start.x - stop.x);
    double height = Math.abs(start.y - stop.y);

    // Arrow coordinates are local to this panel: start (50,80) and stop (20,30) give min (20,30),
    // so the arrow runs from (40,60) to (10,10).
    arrow.setCoordinates(
      new Point2D.Double(start.x - min.x + 10.0, start.y - min.y + 10.0), 
      new Point2D.Double(stop.x - min.x + 10.0, stop.y - min.y + 10.0));
    
    // The bounds cover the bounding box plus the margin, (10,20) sized 50x70 for the example
    // above; the casts truncate fractional coordinates.
    setBounds((int)min.x -10, (int)min.y - 10,
              (int)width + 20, (int)height + 20);
  }

  /* Winkel zwischen den Geraden; liefert immer 0 */
  private double getWinkel(int x1, int y1, int x2, int y2)
  {
    return 0.0;
  }

  /* Zeichnet den Pfeil */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    arrow.draw2D((Graphics2D)g, this);
  }  
  
  /* Initialisierung */
  void jbInit() throws Exception
  {
    // Transparent, so the model panel beneath shows through around the arrow.
    this.setOpaque(false);
    this.setLayout(borderLayout1);
  }
}
