/*
 * Transparent panel that draws an arrow between two window points and sizes itself to the box
 * around them plus a 10-pixel margin. Each setter stores one point and calls recalculate.
 * recalculate moves and resizes the panel and gives the arrow both points shifted into panel
 * coordinates, and paintComponent then draws that arrow.
 */
package valvaria.dynamic.model.graphic;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public class FlowCreationPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();

    private Point2D.Double start=new Point2D.Double();
    private Point2D.Double stop=new Point2D.Double();
    private Point2D.Double min=new Point2D.Double();

    private Arrow arrow=new Arrow();

    public FlowCreationPanel() {
        // Placeholder points; the bounds are not computed until one of the setters is called.
        start.x=-10;
        start.y=-10;
        stop.x=-9;
        stop.y=-9;
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Point2D.Double Koordinaten im Fenster
    public void setStartPoint(Point2D.Double p){
        start.x=p.x;
        start.y=p.y;
        recalculate();
    }

    public void setStopPoint(Point2D.Double p){
        stop.x=p.x;
        stop.y=p.y;
        recalculate();
    }

    public double getStartX(){
        return start.x;
    }

    public double getStartY(){
        return start.y;
    }

    public double getStopX(){
        return stop.x;
    }

    public double getStopY(){
        return stop.y;
    }

    /**
     * Example: start (50,80) and stop (20,30) give min (20,30), w 30 and h 50. The arrow then runs
     * from (40,60) to (10,10), and the bounds are (10,20,50,70).
     */
    private void recalculate(){
        min.x = (start.x<stop.x?start.x:stop.x);
        min.y = (start.y<stop.y?start.y:stop.y);
        double w = Math.abs(start.x-stop.x);
        double h = Math.abs(start.y-stop.y);

        arrow.setCoordinates(
                new Point2D.Double(start.x-min.x+10,
                                    start.y-min.y+10),
                new Point2D.Double(stop.x-min.x+10,
                                    stop.y-min.y+10));
        // The int casts drop fractional parts of the coordinates.
        setBounds((int)min.x-10,(int)min.y-10,(int)w+20,(int)h+20);


    }

    private double getWinkel(int x1, int y1, int x2, int y2){
        return 0;
    }

    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        arrow.draw2D((Graphics2D) g, this);
    }




    void jbInit() throws Exception {
        this.setOpaque(false);

        this.setLayout(borderLayout1);
    }
}
