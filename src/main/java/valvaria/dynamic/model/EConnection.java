/*
 * Model element drawn as an arrow between two other model elements, which it references through
 * their IDElements. recalculateCoordinates takes the point on each end element's border that faces
 * the other element's centre, places the 20 by 20 box midway between those points, and updates the
 * arrow. The circle over the box is drawn only while the mouse is over it. Moving is done in two
 * steps: markAsMoving sets a flag, and confirmConnectionMoving then recomputes once. The stored
 * form is the element's own id plus the two end ids, with -1 for a missing end.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.graphic.Arrow;
import valvaria.dynamic.model.graphic.EConnectionPanel;
import valvaria.dynamic.model.graphic.ModelElementPanel;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.toolkit.ArcCalculator;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EConnection extends ModelElement implements IDrawable2D {
  
  public static final double CONNECTION_WIDTH = 20.0;
  
  public static final double CONNECTION_HEIGHT = 20.0;
  
  private IDElement from;
  
  private IDElement to;
  
  private Point2D.Double start = new Point2D.Double(0.0, 0.0);
  
  private Point2D.Double stop = new Point2D.Double(1.0, 1.0);
  
  private Arrow arrow = new Arrow();
  
  /**
   * Takes its size from loc after the superclass constructor has run; later only x and y are
   * updated, in draw2D.
   */
  private Arc2D.Double kreis = new Arc2D.Double(loc.x, loc.y, loc.width, loc.height, 0.0, 360.0, Arc2D.OPEN);
  
  private boolean moving = false;
  
  public EConnection(Model model) {
    
    super(model);
  }
  
  public void recalculateCoordinates() {
    
    // Both ends must be set here, and their owners must be ModelElements.
    ModelElement fromElem = (ModelElement) from.getOwner();
    ModelElement toElem = (ModelElement) to.getOwner();
    start = fromElem.getConnectionPoint2D(toElem.getCentre());
    stop = toElem.getConnectionPoint2D(fromElem.getCentre());
    
    // zentrieren
    setPosition(start.x + (stop.x - start.x - CONNECTION_WIDTH) / 2.0, start.y + (stop.y - start.y - CONNECTION_HEIGHT)
        / 2.0);
    
    // The box was just placed so that its centre is the midpoint: with start (0,0) and stop
    // (100,40) it moves to (40,10), a 20 by 20 box centred at (50,20). The arrow itself spans the
    // whole line from start to stop.
    arrow.setCoordinates(start, stop);
    
  }
  
  public void removeUsers() {}
  
  public void setFrom(IDElement e) {
    
    from = e;
  }
  
  public void setTo(IDElement e) {
    
    to = e;
  }
  
  public IDElement getFrom() {
    return from;
  }
  
  public IDElement getTo() {
    return to;
  }
  
  protected ModelElementPanel constructSpecificPanel() {
    return new EConnectionPanel();
  }
  
  public double getWidth() {
    return CONNECTION_WIDTH;
  }
  
  public double getHeight() {
    return CONNECTION_HEIGHT;
  }
  
  public void markAsMoving() {
    moving = true;
  }
  
  public void confirmConnectionMoving() {
    // Recomputes only if a move was marked, and only once per mark.
    if (moving) {
      recalculateCoordinates();
      moving = false;
    }
  }
  
  public void confirmMoving() {
    
    resetMoving();
    // Applies the drag offset moveX/moveY held by the superclass to the current position.
    setPosition(loc.x + moveX, loc.y + moveY);
  }
  
  public Point2D.Double getConnectionPoint2D(Point2D.Double p) {
    // The point where the line from this box towards p leaves the box's rectangle.
    return ArcCalculator.getRectLineIntersection(loc, p);
  }
  
  public void draw2D(Graphics2D g2D, JComponent thisComponent) {
    
    g2D.setColor(standardColor);
    
    arrow.draw2D(g2D, thisComponent);
    
    // nur kreis wenn maus drüber schwebt
    if (mouseOver) {
      g2D.setColor(mouseOverColor);
      kreis.x = loc.x;
      kreis.y = loc.y;
      g2D.draw(kreis);
    }
    
  }
  
  public void save(DataOutputStream ostream) throws IOException {
    
    ostream.writeInt(id.getId());
    
    if (from == null) {
      // -1 marks a missing end; load tests ids with >= 0 to tell the cases apart.
      ostream.writeInt(-1);
    } else {
      ostream.writeInt(from.getId());
    }
    
    if (to == null) {
      ostream.writeInt(-1);
    } else {
      ostream.writeInt(to.getId());
    }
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
    // Position and arrow are not stored; they are rebuilt here from the two resolved ends.
    recalculateCoordinates();
  }
  
}
