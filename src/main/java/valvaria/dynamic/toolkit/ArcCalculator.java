/*
 * Angle helpers: getWinkel returns a direction in [0, 2pi), and getRectLineIntersection uses it to
 * pick the rectangle side facing a point and a point on that side.
 */
package valvaria.dynamic.toolkit;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ArcCalculator {

  /**
   * Winkel des Vektors von v nach u.
   * Wertebereich [0..2pi[
   */
  public static double getWinkel(Point2D.Double u, Point2D.Double v) {
    double winkel = 0.0;
    double dx = u.x-v.x;
    double dy = u.y-v.y;

    // Dividing by the larger component keeps the ratio within -1..1. When u equals v, both are
    // zero and 0/0 makes the result NaN.
    if (Math.abs(dx)>Math.abs(dy)) {
      winkel = Math.atan(dy/dx);
      if (dx < 0) {
        winkel += Math.PI;
      }
      if(winkel < 0) {
        winkel = winkel + 2*Math.PI;
      }
    } else {
      // Example: dx 0, dy 1 gives pi/2, and a negative dy adds pi.
      winkel = (Math.PI/2)-Math.atan(dx/dy);
      if(dy < 0) {
        winkel += Math.PI;
      }
    }
    return winkel;
  }


  public static Point2D.Double getRectLineIntersection(Rectangle2D.Double r, Point2D.Double p) {
    Point2D.Double schnittP = new Point2D.Double(0,0);
    Point2D.Double mittelP = new Point2D.Double(r.x+r.width/2.0, r.y+r.height/2.0);
    double winkel = ArcCalculator.getWinkel(mittelP, p);
    // hypo is the angle of the rectangle's diagonal, splitting the circle into the four side
    // sectors.
    double hypo = Math.atan(r.height/r.width);
    // links
    if( winkel < hypo || winkel > 2*Math.PI-hypo) {
      schnittP.x = r.x;
      schnittP.y = mittelP.y - (r.width/2.0)*Math.sin(winkel);
    }
    // rechts
    else if( winkel > Math.PI-hypo && winkel < Math.PI+hypo) {
      schnittP.x = r.x+r.width;
      schnittP.y = mittelP.y - (r.width/2.0)*Math.sin(winkel);
    }
    // oben
    else if (winkel < Math.PI) {
      schnittP.x = mittelP.x - (r.height/2.0)*Math.cos(winkel);
      schnittP.y = r.y;
    }
    // unten
    else {
      schnittP.x = mittelP.x - (r.height/2.0)*Math.cos(winkel);
      schnittP.y = r.y+r.height;
    }
  return schnittP;
  }
}
