/*
 * Flow element of a model: draws an hourglass symbol between a source state and a target state,
 * with a shaft from the source to its centre and a shaft ending in an arrowhead from its centre to
 * the target. A missing end is replaced by a point 100 units to one side, drawn as a flower of
 * arcs. Any change of position rebuilds the whole geometry in recalculateCoordinates, and draw2D
 * only paints the cached shapes. For simulation, activateSimulation caches the end states,
 * letItFlow moves factor times value out of the source into the target, and setGradient passes
 * value on to both. The stored form is the id, both end ids (-1 if missing), the position and the
 * function string.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.graphic.EFlowPanel;
import valvaria.dynamic.model.graphic.ModelElementPanel;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.toolkit.ArcCalculator;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EFlow extends ModelElementFunction implements IDrawable2D {
  
  public static final double FLOW_WIDTH = 30.0;
  
  public static final double FLOW_HEIGHT = 30.0;
  
  private IDElement from;
  
  private IDElement to;
  
  private Point2D.Double start = new Point2D.Double(0.0, 0.0);
  
  private Point2D.Double stop = new Point2D.Double(1.0, 1.0);
  
  private GeneralPath symbol = new GeneralPath();
  
  private Rectangle2D.Double flowerLoc = new Rectangle2D.Double();
  
  private static final double abst_kreis_aussen = 9.0;
  
  private static final double radius = 6.0;
  
  private static final double COSI = Math.cos(Math.PI / 4.0) * (radius + 2.0);
  
  /**
   * True only when both ends are set; rechts tells on which side of the symbol a placeholder end
   * lies.
   */
  private boolean allesverknuepft = false;
  
  private boolean rechts = false;
  
  private static final double blumen_rad = 16.0;
  
  /**
   * The flower is made of four 270 degree arcs, each rotated by 90 degrees from the last, plus a
   * full circle; their positions are overwritten in recalculateCoordinates.
   */
  private Arc2D.Double blume1 =
      new Arc2D.Double(centre.x, centre.y, blumen_rad, blumen_rad, 0.0, 270.0, Arc2D.OPEN);
  
  private Arc2D.Double blume2 =
      new Arc2D.Double(centre.x, centre.y, blumen_rad, blumen_rad, -90.0, 270.0, Arc2D.OPEN);
  
  private Arc2D.Double blume3 =
      new Arc2D.Double(centre.x, centre.y, blumen_rad, blumen_rad, -180.0, 270.0, Arc2D.OPEN);
  
  private Arc2D.Double blume4 =
      new Arc2D.Double(centre.x, centre.y, blumen_rad, blumen_rad, 90.0, 270.0, Arc2D.OPEN);
  
  private Arc2D.Double blume5 =
      new Arc2D.Double(centre.x, centre.y, blumen_rad, blumen_rad, 0.0, 360.0, Arc2D.OPEN);
  
  private static final double hrb = 2.5;
  
  private static final double spitzlaenge = 18.0;
  
  private static final double spitzbreite = 12.0;
  
  /**
   * These arrays are handed to the polygons by reference, so each recalculation updates the
   * polygons in place.
   */
  private int[] x_from = new int[4], y_from = new int[4], x_to = new int[7], y_to = new int[7];
  
  private Polygon poly_from = new Polygon(), poly_to = new Polygon();
  
  private GeneralPath pfad_from = new GeneralPath(), pfad_to = new GeneralPath();
  
  private boolean moving = false;
  
  private EState fromState = null;
  
  private EState toState = null;
  
  public EFlow(Model model) {
    
    super(model);
    // A new flow counts as invalid until doValidation is called.
    setValid(false);
  }
  
  public double getWidth() {
    return FLOW_WIDTH;
  }
  
  public double getHeight() {
    return FLOW_HEIGHT;
  }
  
  public void setFrom(IDElement e) {
    
    from = e;
    // A cleared end starts from the origin; recalculateCoordinates later sets it to a point beside
    // the symbol.
    if (e == null) {
      start = new Point2D.Double();
    }
  }
  
  public void setTo(IDElement e) {
    
    to = e;
    if (e == null) {
      stop = new Point2D.Double();
    }
  }
  
  public IDElement getFrom() {
    return from;
  }
  
  public IDElement getTo() {
    return to;
  }
  
  /**
   * plaziert und berechnet Koordinaten des Flusselements neu
   * 
   */
  public void setPosition(double x, double y) {
    
    // Every move rebuilds all paths, the flower and the total bounds.
    super.setPosition(x, y);
    recalculateCoordinates();
  }
  
  public boolean isEmptyFlow() {
    // Empty when neither end is set to an activated element.
    return (to == null || !to.isActivated()) && (from == null || !from.isActivated());
  }
  
  protected ModelElementPanel constructSpecificPanel() {
    return new EFlowPanel();
  }
  
  /**
   * Copies the points into the existing start and stop objects; setPosition then recalculates and
   * may replace them, depending on which ends are set. With s (0,0) and e (100,0) the symbol goes
   * to (35,-15), which centres it at (50,0).
   */
  public void setStartingValues(Point2D.Double s, Point2D.Double e) {
    
    start.x = s.x;
    start.y = s.y;
    stop.x = e.x;
    stop.y = e.y;
    
    // zentrieren
    setPosition(s.x + (e.x - s.x - FLOW_WIDTH) / 2.0, s.y + (e.y - s.y - FLOW_HEIGHT) / 2.0);
  }
  
  public void recalculateCoordinates() {
    
    double richtungsvektor_x, richtungsvektor_y, betrag;
    
    allesverknuepft = false;
    
    // With both ends set, the shaft starts at the source's centre and ends at the point on the
    // target's border that faces this element's position.
    if (from != null && to != null) {
      start = ((EState) from.getOwner()).getCentre();
      stop = ((EState) to.getOwner()).getConnectionPoint2D(pos);
      allesverknuepft = true;
    }
    
    // from zentrum
    if (from == null) {
      // The source is missing, so to must be set. The placeholder source lies 100 units away at
      // the same height, on the side away from the target: with centre x 200 and target point x
      // 300, start x is 100 and rechts is false.
      stop = ((EState) to.getOwner()).getConnectionPoint2D(pos);
      start.y = getCentreY();
      if (centre.x < stop.x) {
        start.x = getCentreX() - 100.0;
        rechts = false;
      } else {
        start.x = getCentreX() + 100.0;
        rechts = true;
      }
    }
    // zu zentrum
    if (to == null) {
      // The mirror case: the target is missing, so from must be set, and the placeholder target
      // lies 100 units away on the side away from the source.
      start = ((EState) from.getOwner()).getCentre();
      stop.y = getCentreY();
      if (centre.x < start.x) {
        stop.x = getCentreX() - 100.0;
        rechts = false;
      } else {
        stop.x = getCentreX() + 100.0;
        rechts = true;
      }
    }
    
    // Goes top-left, top-right, bottom-left, bottom-right and closes, so the two diagonals cross
    // at the centre and form two triangles tip to tip.
    symbol.reset();
    symbol.moveTo((float) loc.x, (float) loc.y);
    symbol.lineTo((float) (loc.x + loc.width), (float) loc.y);
    symbol.lineTo((float) loc.x, (float) (loc.y + loc.height));
    symbol.lineTo((float) (loc.x + loc.width), (float) (loc.y + loc.height));
    symbol.closePath();
    
    // wenn from oder to nicht verknüpft
    if (!allesverknuepft) {
      // Each arc box is blumen_rad (16) square, and together they cover a 32 by 32 square on the
      // far side of the placeholder point: when rechts it spans x to x+32, otherwise x-32 to x.
      // The full circle blume5 is centred 16 units from the point, so the shaft meets the flower's
      // near edge.
      if (rechts) {
        if (from == null) {
          blume1.x = start.x;
          blume1.y = start.y - blumen_rad;
          blume2.x = start.x + blumen_rad;
          blume2.y = start.y - blumen_rad;
          blume3.x = start.x + blumen_rad;
          blume3.y = start.y;
          blume4.x = start.x;
          blume4.y = start.y;
          blume5.x = start.x + (blumen_rad / 2);
          blume5.y = start.y - (blumen_rad / 2);
        } else {
          blume1.x = stop.x;
          blume1.y = stop.y - blumen_rad;
          blume2.x = stop.x + blumen_rad;
          blume2.y = stop.y - blumen_rad;
          blume3.x = stop.x + blumen_rad;
          blume3.y = stop.y;
          blume4.x = stop.x;
          blume4.y = stop.y;
          blume5.x = stop.x + (blumen_rad / 2);
          blume5.y = stop.y - (blumen_rad / 2);
        }
      } else {
        if (from == null) {
          blume1.x = start.x - blumen_rad * 2;
          blume1.y = start.y - blumen_rad;
          blume2.x = start.x - blumen_rad;
          blume2.y = start.y - blumen_rad;
          blume3.x = start.x - blumen_rad;
          blume3.y = start.y;
          blume4.x = start.x - blumen_rad * 2;
          blume4.y = start.y;
          blume5.x = start.x - blumen_rad * 2 + (blumen_rad / 2);
          blume5.y = start.y - (blumen_rad / 2);
        } else {
          blume1.x = stop.x - blumen_rad * 2;
          blume1.y = stop.y - blumen_rad;
          blume2.x = stop.x - blumen_rad;
          blume2.y = stop.y - blumen_rad;
          blume3.x = stop.x - blumen_rad;
          blume3.y = stop.y;
          blume4.x = stop.x - blumen_rad * 2;
          blume4.y = stop.y;
          blume5.x = stop.x - blumen_rad * 2 + (blumen_rad / 2);
          blume5.y = stop.y - (blumen_rad / 2);
        }
      }
      // The flower's square has its corner at blume1 and is twice blumen_rad wide and high.
      flowerLoc.x = blume1.x;
      flowerLoc.y = blume1.y;
      flowerLoc.width = blumen_rad * 2;
      flowerLoc.height = blumen_rad * 2;
    }
    // wenn from und to verknüpft
    else {
      // With both ends set there is no flower, so a 1 by 1 box at the centre stands in; the union
      // with loc below then yields the symbol's bounds.
      flowerLoc.x = centre.x;
      flowerLoc.y = centre.y;
      flowerLoc.width = 1.0;
      flowerLoc.height = 1.0;
    }
    // Rectangle2D.add widens flowerLoc to the union, so the total location covers both the flower
    // and the symbol.
    flowerLoc.add(loc);
    
    // Pfade zusammensetzen
    
    // FROM
    betrag = Math.sqrt((centre.x - start.x) * (centre.x - start.x) + (centre.y - start.y)
        * (centre.y - start.y));
    // richtungsvektor abstand 1 , rechter winkel (-y,x)
    richtungsvektor_x = (centre.x - start.x) / betrag;
    richtungsvektor_y = (centre.y - start.y) / betrag;
    
    // The unit vector r points from start to the centre, and (r.y, -r.x) is perpendicular to it;
    // offsetting both ends by hrb (2.5) to each side gives a band 5 units wide. With start (0,0)
    // and centre (100,0), r is (1,0) and the corners are (0,-2.5), (100,-2.5), (100,2.5) and
    // (0,2.5).
    pfad_from.reset();
    pfad_from.moveTo((float) (start.x + (richtungsvektor_y * hrb)), (float) (start.y - (richtungsvektor_x * hrb)));
    x_from[0] = (int) (start.x + (richtungsvektor_y * hrb));
    y_from[0] = (int) (start.y - (richtungsvektor_x * hrb));
    
    pfad_from
        .lineTo((float) (centre.x + (richtungsvektor_y * hrb)), (float) (centre.y - (richtungsvektor_x * hrb)));
    x_from[1] = (int) (centre.x + (richtungsvektor_y * hrb));
    y_from[1] = (int) (centre.y - (richtungsvektor_x * hrb));
    
    pfad_from.lineTo((float) (centre.x - (richtungsvektor_y * hrb)), (float) (centre.y + (richtungsvektor_x * hrb)));
    x_from[2] = (int) (centre.x - (richtungsvektor_y * hrb));
    y_from[2] = (int) (centre.y + (richtungsvektor_x * hrb));
    
    pfad_from.lineTo((float) (start.x - (richtungsvektor_y * hrb)), (float) (start.y + (richtungsvektor_x * hrb)));
    x_from[3] = (int) (start.x - (richtungsvektor_y * hrb));
    y_from[3] = (int) (start.y + (richtungsvektor_x * hrb));
    pfad_from.closePath();
    // The shape is also stored as an int polygon; the casts cut coordinates towards zero.
    poly_from.xpoints = x_from;
    poly_from.ypoints = y_from;
    poly_from.npoints = 4;
    
    // TO
    betrag = Math.sqrt((centre.x - stop.x) * (centre.x - stop.x) + (centre.y - stop.y)
        * (centre.y - stop.y));
    // richtungsvektor abstand 1 , rechter winkel (-y,x)
    richtungsvektor_x = (stop.x - centre.x) / betrag;
    richtungsvektor_y = (stop.y - centre.y) / betrag;
    
    // Here r points from the centre to stop. The shaft keeps half width hrb up to spitzlaenge (18)
    // before stop, then widens to spitzbreite/2 (6) for the head. With centre (0,0) and stop
    // (100,0) the seven points are (0,-2.5), (82,-2.5), (82,-6), (100,0), (82,6), (82,2.5) and
    // (0,2.5).
    pfad_to.reset();
    pfad_to.moveTo((float) (centre.x + (richtungsvektor_y * hrb)), (float) (centre.y - (richtungsvektor_x * hrb)));
    x_to[0] = (int) (centre.x + (richtungsvektor_y * hrb));
    y_to[0] = (int) (centre.y - (richtungsvektor_x * hrb));
    
    pfad_to.lineTo((float) (stop.x - (spitzlaenge * richtungsvektor_x) + (richtungsvektor_y * hrb)),
        (float) (stop.y - (spitzlaenge * richtungsvektor_y) - (richtungsvektor_x * hrb)));
    x_to[1] = (int) (stop.x - (spitzlaenge * richtungsvektor_x) + (richtungsvektor_y * hrb));
    y_to[1] = (int) (stop.y - (spitzlaenge * richtungsvektor_y) - (richtungsvektor_x * hrb));
    
    pfad_to.lineTo((float) (stop.x - (spitzlaenge * richtungsvektor_x) + (richtungsvektor_y * (spitzbreite / 2))),
        (float) (stop.y - (spitzlaenge * richtungsvektor_y) - (richtungsvektor_x * (spitzbreite / 2))));
    x_to[2] = (int) (stop.x - (spitzlaenge * richtungsvektor_x) + (richtungsvektor_y * (spitzbreite / 2)));
    y_to[2] = (int) (stop.y - (spitzlaenge * richtungsvektor_y) - (richtungsvektor_x * (spitzbreite / 2)));
    
    pfad_to.lineTo((float) stop.x, (float) stop.y);
    x_to[3] = (int) stop.x;
    y_to[3] = (int) stop.y;
    
    pfad_to.lineTo((float) (stop.x - (spitzlaenge * richtungsvektor_x) - (richtungsvektor_y * (spitzbreite / 2))),
        (float) (stop.y - (spitzlaenge * richtungsvektor_y) + (richtungsvektor_x * (spitzbreite / 2))));
    x_to[4] = (int) (stop.x - (spitzlaenge * richtungsvektor_x) - (richtungsvektor_y * (spitzbreite / 2)));
    y_to[4] = (int) (stop.y - (spitzlaenge * richtungsvektor_y) + (richtungsvektor_x * (spitzbreite / 2)));
    
    pfad_to.lineTo((float) (stop.x - (spitzlaenge * richtungsvektor_x) - (richtungsvektor_y * hrb)),
        (float) (stop.y - (spitzlaenge * richtungsvektor_y) + (richtungsvektor_x * hrb)));
    x_to[5] = (int) (stop.x - (spitzlaenge * richtungsvektor_x) - (richtungsvektor_y * hrb));
    y_to[5] = (int) (stop.y - (spitzlaenge * richtungsvektor_y) + (richtungsvektor_x * hrb));
    
    pfad_to.lineTo((float) (centre.x - (richtungsvektor_y * hrb)), (float) (centre.y + (richtungsvektor_x * hrb)));
    x_to[6] = (int) (centre.x - (richtungsvektor_y * hrb));
    y_to[6] = (int) (centre.y + (richtungsvektor_x * hrb));
    
    pfad_to.closePath();
    poly_to.xpoints = x_to;
    poly_to.ypoints = y_to;
    poly_to.npoints = 7;
    
  }
  
  /**
   * liefetr neben der Rechteck prim. FlussElement noch evtl Blumen und Verbindungen
   * 
   * @return Flusselement inkl. allem
   */
  public Rectangle2D.Double getTotalLocation() {
    // Returns the field itself, which is rebuilt in place on each recalculation.
    return flowerLoc;
  }
  
  public Point2D.Double getConnectionPoint2D(Point2D.Double p) {
    
    // If p lies below the symbol, the intersection is taken with a strip 0.01 high on the bottom
    // edge, so the line ends on that edge. Otherwise it is taken with the box stretched down to
    // twice its height.
    if (p.y > loc.y + loc.height) {
      return ArcCalculator.getRectLineIntersection(new Rectangle2D.Double(loc.x, loc.y + loc.height
          - 0.01, loc.width, 0.01), p);
    } else {
      // egal ob oben oder links, etc...
      return ArcCalculator.getRectLineIntersection(new Rectangle2D.Double(loc.x, loc.y, loc.width,
          loc.height * 2.0), p);
    }
  }
  
  public void draw2D(Graphics2D g2D, JComponent thisComponent) {
    
    // Pfeile zeichnen
    g2D.setColor(backgroundColor);
    // The arrows are filled with the background and then outlined; the flower and the symbol are
    // painted afterwards, so the filled symbol covers the point where the two shafts meet.
    g2D.fill(pfad_from);
    g2D.fill(pfad_to);
    g2D.setColor(ModelElement.standardColor);
    g2D.draw(pfad_from);
    g2D.draw(pfad_to);
    
    if (!allesverknuepft) {
      // Blumen zeichnen
      g2D.draw(blume5);
      g2D.draw(blume1);
      g2D.draw(blume2);
      g2D.draw(blume3);
      g2D.draw(blume4);
    }
    
    // Flusselement malen
    g2D.setColor(backgroundColor);
    g2D.fill(symbol);
    
    if (mouseOver) {
      g2D.setColor(mouseOverColor);
    } else {
      g2D.setColor(ModelElement.standardColor);
    }
    
    g2D.draw(symbol);
    
    g2D.setColor(ModelElement.fontColor);
    g2D.setFont(standardFont);
    // Centres the name horizontally under the symbol, with the baseline 13 units below the
    // symbol's bottom edge (FLOW_HEIGHT + 1 + 12).
    g2D.drawString(id.getName(), (float) (centre.x - g2D.getFontMetrics().stringWidth(
        id.getName()) / 2), (float) (loc.y + FLOW_HEIGHT + 1.0 + 12.0));
    
    // The invalid marker stays until doValidation sets the flag.
    if (!isValid()) {
      drawInvalidSymbol(g2D, centre);
    }
    
  }
  
  public void markAsMoving() {
    moving = true;
  }
  
  public void confirmFlowMoving() {
    // Recomputes only if a move was marked, and only once per mark.
    if (moving) {
      recalculateCoordinates();
      moving = false;
    }
  }
  
  public void doValidation() {
    
    // Sets the flag, then passes validation on to the function string.
    setValid(true);
    functionString.doValidation();
  }
  
  public void save(DataOutputStream ostream) throws IOException {
    
    ostream.writeInt(id.getId());
    
    if (from == null) {
      ostream.writeInt(-1);
    } else {
      ostream.writeInt(from.getId());
    }
    
    if (to == null) {
      ostream.writeInt(-1);
    } else {
      ostream.writeInt(to.getId());
    }
    
    // Only the top-left corner is stored; load reads x and then y, because Java evaluates
    // arguments from left to right, and setPosition rebuilds the geometry from them.
    ostream.writeDouble(loc.x);
    ostream.writeDouble(loc.y);
    
    functionString.save(ostream);
  }
  
  public void load(DataInputStream istream) throws IOException {
    
    int id_ = istream.readInt();
    id = model.getModelFolder().getIdHandler().loadId(id_, this);
    
    int fromId = istream.readInt();
    int toId = istream.readInt();
    
    if (fromId >= 0) {
      setFrom(model.getModelFolder().getIdHandler().getIdElement(fromId));
    } else {
      setFrom(null);
    }
    
    if (toId >= 0) {
      setTo(model.getModelFolder().getIdHandler().getIdElement(toId));
    } else {
      setTo(null);
    }
    
    setPosition(istream.readDouble(), istream.readDouble());
    
    // The function string comes last, after the position, matching the order used by save.
    functionString.load(istream);
  }
  
  public void activateSimulation() {
    
    // Caches the end states. Before this call, or after deactivateSimulation, letItFlow and
    // setGradient do nothing.
    if (from != null) {
      fromState = (EState) from.getOwner();
    }
    if (to != null) {
      toState = (EState) to.getOwner();
    }
    
  }
  
  public void deactivateSimulation() {
    
    fromState = null;
    toState = null;
  }
  
  public void letItFlow(double factor) {
    
    // The same amount leaves the source and enters the target: with factor 0.5 and value 4, 2 is
    // taken from the source and 2 is added to the target. If one end is missing, only the other
    // end changes.
    if (fromState != null) {
      fromState.outFlow(factor * value);
    }
    
    if (toState != null) {
      toState.inFlow(factor * value);
    }
  }
  
  public void setGradient() {
    
    // Passes value on without any factor, to the outgoing gradient of the source and the incoming
    // gradient of the target.
    if (fromState != null) {
      fromState.outGradient(value);
    }
    
    if (toState != null) {
      toState.inGradient(value);
    }
    
  }
  
}
