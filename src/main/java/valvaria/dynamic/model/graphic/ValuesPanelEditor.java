/*
 * Swing panel that draws a curve of anzValues+1 points as a red polyline over a gray grid and lets
 * the user drag each point up or down with the mouse. Each point is a time/value pair in values,
 * and paintComponent reads cached pixel positions of the points from timesKo and valuesKo.
 * recalculateKo fills that cache through findKo, and it runs after a range setter, after a resize
 * and after setValues. findRealKo turns a dragged pixel back into a value. setValues swaps in a
 * whole new array and derives all four range limits from it.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.message.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public class ValuesPanelEditor extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();

	
	private int anzValues = 20;	
	/**
	 * Holds anzValues+1 points, so the curve has anzValues segments; with 20 points after jbInit
	 * the times are 0, 0.5, ..., 10.
	 */
	private double values[][] = new double[anzValues + 1][2];
		// values[i][0] = time
		// values[i][1] = value
		
	private int timesKo[] = new int[anzValues + 1];
	/**
	 * Together with timesKo, caches the pixel x and y of every point; both must be as long as
	 * values, which is why setValues reallocates them.
	 */
	private int valuesKo[] = new int[anzValues + 1];
	
	private double minTime = 0.0;
	private double maxTime = 10.0;
	private double minValue = 0.0;
	private double maxValue = 10.0;
	
	/**
	 * True only while setValues swaps in the new array, and paintComponent skips the curve while
	 * it is set.
	 */
	private boolean setting = false;
	

	public ValuesPanelEditor() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	public double getMinTime() {
		return minTime;
	}
	
	public double getMaxTime() {
		return maxTime;
	}
	
	public double getMinValue() {
		return minValue;
	}
	
	public double getMaxValue() {
		return maxValue;
	}
	
	
	/**
	 * Respaces the times only when an end point no longer matches the time range, so dragged
	 * values are kept; e.g. minTime 0 and maxTime 5 with 21 points give times 0, 0.25, ..., 5. A
	 * changed value range keeps the values and only moves their pixels.
	 */
	private void newBoundsSet() {
		if ((minTime != values[0][0]) || (maxTime != values[values.length - 1][0])) {
			for (int i=0; i < values.length; ++i) {
				values[i][0] = minTime + (i * (maxTime-minTime)) / (values.length-1);
			}
		}
		recalculateKo();
		repaint();
	
	}
	
	/**
	 * Takes a new minimum only if it is strictly below the current maximum; otherwise the range is
	 * unchanged and an error message is shown.
	 */
	public void setMinTime(double min) {
		if (min < maxTime) {
			minTime = min;
			newBoundsSet();
		}
		else {
			Message.write("ERROR:\nMin Zeit muss kleiner sein als Max Zeit");
		}
	
	}
	
	public void setMaxTime(double max) {
		if (max > minTime) {
			maxTime = max;
			newBoundsSet();
		}
		else {
			Message.write("ERROR:\nMin Zeit muss kleiner sein als Max Zeit");
		}
	
	}
	
	public void setMinValue(double min) {
		if (min < maxValue) {
			minValue = min;
			newBoundsSet();
		}
		else {
			Message.write("ERROR:\nMin Wert muss kleiner sein als Max Wert");
		}
	
	}
	
	public void setMaxValue(double max) {
		if (max > minValue) {
			maxValue = max;
			newBoundsSet();
		}
		else {
			Message.write("ERROR:\nMin Wert muss kleiner sein als Max Wert");
		}
	
	}
	
	
	
	/**
	 * Bezogen auf Bildschirm-Koordinatensystem: (0 / 0) = oben links !!!
	 */
	private Point findKo(double time, double value) {
		Point ko = new Point();
		
		// Maps time linearly onto the panel width: width 200, range 0..10 and time 2.5 give x 50.
		ko.x = (int) (getWidth() * (time - minTime) / (maxTime-minTime));
		// Flips the axis so larger values are drawn higher: height 100, range 0..10 and value 5
		// give 99 - 50 = 49.
		ko.y = (getHeight()-1) - ((int) (getHeight() * (value - minValue) / (maxValue-minValue)));	// y-Achse nach oben gerichtet
		
		return ko;
	}
	
	/**
	 * Maps a pixel back to real coordinates: width 200 and x 50 give time 2.5; height 100, range
	 * 0..10 and y 25 give value 10 - 2.5 = 7.5.
	 */
	private Point2D.Double findRealKo(int x, int y) {
		Point2D.Double ko = new Point2D.Double();
		ko.x = minTime + (((maxTime-minTime) / getWidth()) * x);
		ko.y = maxValue - (((maxValue-minValue) / getHeight()) * y);
		return ko;
	}
	
	
	
	private void recalculateKo() {
		for (int i=0; i < values.length; ++i) {
			Point ko = findKo(values[i][0], values[i][1]);
			timesKo[i] = ko.x;
			valuesKo[i] = ko.y;
		}
	}

	
	/**
	 * Draws anzValues grid lines along each axis plus lines on the right and bottom edges, then
	 * joins point i to point i+1 for each of the anzValues segments.
	 */
	protected void paintComponent(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.gray);
		for (int i=0; i < anzValues; ++i) {
			g.drawLine(i * getWidth() / anzValues, 0, i * getWidth() / anzValues, getHeight());
			g.drawLine(0, i * getHeight() / anzValues, getWidth(), i * getHeight() / anzValues);
		}
		g.drawLine(getWidth()-1, 0, getWidth()-1, getHeight());
		g.drawLine(0, getHeight()-1, getWidth(), getHeight()-1);
		
		if (setting == false) {
			g.setColor(Color.red);
			for (int i=0; i<anzValues; ++i) {
				g.drawLine(timesKo[i], valuesKo[i], timesKo[i+1], valuesKo[i+1]);
			}
		}
	
	}

	
	/**
	 * Registers the drag and resize listeners, then spreads the points evenly over both ranges, so
	 * the first curve is a diagonal from (minTime, minValue) to (maxTime, maxValue).
	 */
	void jbInit() throws Exception {
		this.addMouseMotionListener(new ValuesPanelEditor_this_mouseMotionAdapter(this));
		this.addComponentListener(new ValuesPanelEditor_this_componentAdapter(this));
		this.setLayout(borderLayout1);
		for (int i=0; i < values.length; ++i) {
			values[i][0] = minTime + (i * (maxTime-minTime)) / anzValues;
			values[i][1] = minValue + (i * (maxValue-minValue)) / anzValues;
			Point ko = findKo(values[i][0], values[i][1]);
			timesKo[i] = ko.x;
			valuesKo[i] = ko.y;
		}
	}


	/**
	 * Pixel positions depend on the panel size, so they are recomputed on every resize.
	 */
	void this_componentResized(ComponentEvent e) {
		recalculateKo();
	}


	/**
	 * Rounds x to the nearest point index by adding half a column before dividing: width 200 with
	 * 20 columns of 10 px maps x 14 to (14+5)/10 = 1 and x 15 to 2.
	 */
	private int getArrPos(int x) {
		return (int) ((x + ((double) getWidth() / (anzValues*2))) / ((double) getWidth() / anzValues));
	}
	
	void this_mouseDragged(MouseEvent e) {
		// Position im Array bestimmen:
		int arrPos = getArrPos(e.getX());
		// Indices outside 0..anzValues come from drags well past the left or right edge and are
		// ignored.
		if ((arrPos < 0) || (arrPos > anzValues)) return;
		
		// Clamps the pointer to just inside the panel, so a drag past an edge pins the point near
		// the range limit.
		int x = e.getX();
		if (x <= 0) x = 1;
		if (x >= getWidth()) x = getWidth()-1;
		
		int y = e.getY();
		if (y <= 0) y = 1;
		if (y >= getHeight()) y = getHeight()-1;
		
		Point2D.Double realKo = findRealKo(x, y);
		
		// Array aktualisieren:
		values[arrPos][1] = realKo.y;
		
		// Only the value changes and the time stays on its slot, so only valuesKo needs updating.
		Point ko = findKo(values[arrPos][0], values[arrPos][1]);
		
		valuesKo[arrPos] = ko.y;

		repaint();
	}

	/**
	 * Keeps a reference to the caller's array, so later drags write into it. Time limits come from
	 * the first and last rows and value limits from the smallest and largest value; e.g. values 2,
	 * 5, 3 give the range 2..5. The point count follows the array length.
	 */
	public void setValues(double vals[][]) {
		setting = true;
		values = vals;
		minTime = values[0][0];
		maxTime = values[vals.length-1][0];
		minValue = values[0][1];
		maxValue = values[0][1];
		anzValues = vals.length-1;
		for (int i=1; i < vals.length; ++i) {
			if (minValue > vals[i][1]) minValue = vals[i][1];
			if (maxValue < vals[i][1]) maxValue = vals[i][1];
		}
		// equal values get a range of 1 on each side, so the points can be dragged
		if (minValue == maxValue) {
			minValue -= 1;
			maxValue += 1;
		}
		// The pixel caches are reallocated to the new point count before recalculateKo fills them.
		timesKo = new int[vals.length];
		valuesKo = new int[vals.length];
		recalculateKo();
		setting = false;
		repaint();
	}

}
