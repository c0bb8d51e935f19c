/*
 * Models a line arrow from a start point to a target point and draws it as three segments: the
 * shaft and two short head strokes that meet at the target. setCoordinates is the core step: it
 * copies both points, gets the shaft direction from winkel(), places the two head ends from that
 * angle, and rebuilds the three cached lines. setStart and setZiel go through it, while move
 * shifts every cached point without recomputing the angle. draw2D paints nothing until
 * setCoordinates has run once.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.IDrawable;
import valvaria.dynamic.model.IDrawable2D;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

public class Arrow implements IDrawable, IDrawable2D
{

	/**
	 * Length in pixels of each head stroke, measured back from the target point.
	 */
	public final static double ARROWHEADLENGTH =6.0; // konstruktionbedingtes Maß in Pixel
	/**
	 * Each head stroke leaves the shaft at this angle, one on each side, so the tip opens twice as
	 * wide, 60 degrees here.
	 */
	public final static double ARROW_WINKEL_SPITZE = Math.PI/6.0; // Winkel der Spitze an der Arrowhead. 
																// Bsp.: 90°= PI/2.0
	private Point2D.Double start;
	private Point2D.Double ziel;

	// die Koordinaten der Dreiecksspitzen der beiden Linien des Pfeilkopfes
	private Point2D.Double ps1=new Point2D.Double();
	private Point2D.Double ps2=new Point2D.Double();

	
	private Line2D.Double line1;
	private Line2D.Double line2;
	private Line2D.Double line3;
	private boolean initialized;


	public Arrow()
	{
		start=new Point2D.Double();
		ziel=new Point2D.Double();

		line1=new Line2D.Double();
		line2=new Line2D.Double();
		line3=new Line2D.Double();
		initialized=false;
	}

	public void setCoordinates(Point2D.Double start, Point2D.Double ziel)
	{
		initialized=true;
		// Equal points give no direction, so the passed target object itself is shifted one pixel
		// in x and y before it is copied.
		if((start.x==ziel.x) && (start.y==ziel.y))
		{
			ziel.x+=1.0;
			ziel.y+=1.0;
		}
		this.start.x=start.x;
		this.ziel.x=ziel.x;
		this.start.y=start.y;
		this.ziel.y=ziel.y;

		// ps1,ps2 die Koordinaten der Dreiecksspitzen des Pfeilkopfes
		double winkel=winkel();
		ps1.x=ziel.x+ARROWHEADLENGTH*Math.cos(winkel-ARROW_WINKEL_SPITZE);
		ps1.y=ziel.y+ARROWHEADLENGTH*Math.sin(winkel-ARROW_WINKEL_SPITZE);
		ps2.x=ziel.x+ARROWHEADLENGTH*Math.cos(winkel+ARROW_WINKEL_SPITZE);
		ps2.y=ziel.y+ARROWHEADLENGTH*Math.sin(winkel+ARROW_WINKEL_SPITZE);
		line1.setLine(start,ziel);
		line2.setLine(ziel,ps1);
		line3.setLine(ziel,ps2);
	}

	//	Winkel zwischen der x-Achse und der Pfeilverbindungslinie Start-Ziel
	private double winkel()
	{
		double winkel=0;
		// The deltas point from the target back to the start, so the head strokes aim toward the
		// shaft. The larger delta is used as the divisor, and it is never zero because
		// setCoordinates keeps the points apart; the quadrant is then restored from the signs.
		// Example: start (0,0) and target (0,10) take the else branch, where atan(0)=0 gives pi/2,
		// and since deltay is -10 the result is 3pi/2.
		double deltax=start.x-ziel.x;
		double deltay=start.y-ziel.y;
		if(Math.abs(deltax)>Math.abs(deltay))
		{
			winkel=Math.atan(deltay/deltax);
			if(deltax<0) winkel+=Math.PI;
			if(winkel<0) winkel+=2*Math.PI;
		}
		else
		{
			winkel=Math.PI/2.0-Math.atan(deltax/deltay);
			if(deltay<0) winkel+=Math.PI;
		}
		return winkel;
	}
	
	public void setStart(Point2D.Double start)
	{
		this.setCoordinates(start,this.ziel);
	}

	public void setZiel(Point2D.Double ziel)
	{
		this.setCoordinates(this.start,ziel);
	}

	/**
	 * A translation keeps the angle, so the head ends are shifted directly instead of being
	 * recomputed.
	 */
	public void move(double deltax, double deltay)
	{
		ziel.x=ziel.x+deltax;
		ziel.y=ziel.y+deltay;
		start.x=start.x+deltax;
		start.y=start.y+deltay;
		this.ps1.x=this.ps1.x+deltax;
		this.ps1.y=this.ps1.y+deltay;
		this.ps2.x=this.ps2.x+deltax;
		this.ps2.y=this.ps2.y+deltay;
		line1.setLine(start,ziel);
		line2.setLine(ziel,ps1);
		line3.setLine(ziel,ps2);
	}


	public void draw2D(Graphics2D g, JComponent extendedJPanel)
	{
		if(initialized)
		{
			g.draw(line1);
			g.draw(line2);
			g.draw(line3);
		}
	}

}
