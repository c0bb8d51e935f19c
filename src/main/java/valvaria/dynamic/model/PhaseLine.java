/*
 * Draws one simulation element's values against another's as a phase curve in a diagram.
 * reloadData builds a path in data units and its extents from both simulations' results.
 * recalculateShape maps that path to screen space, and draw2D then draws the mapped shape, so
 * recalculateShape must run before the first draw2D. drawLegende writes the legend entry, and load
 * and save persist the line's ids and style.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class PhaseLine extends Line {

    /**
     * Owning diagram; it supplies the ID handler and the value rectangle that draw2D measures
     * against.
     */
    private Graphic graphic;

    private IDElement id;

    private IDElement simIdX;
    private IDElement simIdY;

    private IDElement eleIdX;
    private IDElement eleIdY;

    /**
     * Paired curve points: valuesY[i] is the Y element's value at the time of valuesX[i].
     */
    private double[] valuesX, valuesY;

    /**
     * Data extents of the curve; they are 0..1 when there is nothing to plot, and stay 0 if the
     * constructor's reloadData failed.
     */
    private double minX, maxX;
    private double minY, maxY;

    /**
     * Curve in data coordinates; recalculateShape derives the screen shape from it.
     */
    private GeneralPath gp = new GeneralPath();

    private LineProperties lineProperties = new LineProperties();

    /**
     * Null until recalculateShape has run.
     */
    private Shape drawingLine;

    /**
     * Search cursor into the Y time axis, kept between getValueAtTime calls so that rising query
     * times only step it forward.
     */
    private int ca_pos = 0;

    public PhaseLine(Graphic graphic, IDElement simIdX, IDElement eleIdX,
                     IDElement simIdY, IDElement eleIdY) {
        this.graphic = graphic;
        id = graphic.getIdHandler().createNewID("LINIE", this);

        this.simIdX = simIdX;
        this.eleIdX = eleIdX;

        this.simIdY = simIdY;
        this.eleIdY = eleIdY;

        // Data is loaded only when all four ids are present; any exception is swallowed, so the
        // line still exists with an empty path.
        if ((simIdX != null) && (eleIdX != null) &&
            (simIdY != null) && (eleIdY != null))
            try {
                reloadData();
            } catch (Exception e) {}
    }

    /**
     * Stacks three text rows ("Phase:", the X source, the Y source) downward from py, then a
     * sample stroke in this line's style, and returns the next free y. A row wider than w is
     * scaled down uniformly, and because font is reassigned, the shrink carries over to later
     * rows; a 200-wide row with w 100 is scaled by 0.5.
     */
    public float drawLegende(Graphics2D g2d, float px, float w, float py) {
        FontRenderContext frc = g2d.getFontRenderContext();

        Font font = new Font("sansserif", Font.PLAIN, 12);
        StringBuffer s = new StringBuffer();

        TextLayout tl;
        Rectangle2D rec2d;

        s.setLength(0);
        s.append("Phase: ");
        tl = new TextLayout(s.toString(), font, frc);
        rec2d = tl.getBounds();
        if ((rec2d.getMaxX() - rec2d.getMinX()) > w) {
            AffineTransform at = new AffineTransform();
            at.scale(w / (rec2d.getMaxX() - rec2d.getMinX()),
                     w / (rec2d.getMaxX() - rec2d.getMinX()));
            font = font.deriveFont(at);
            tl = new TextLayout(s.toString(), font, frc);
            rec2d = tl.getBounds();
        }
        g2d.setColor(Color.black);
        // Bounds minY is negative above the baseline, so subtracting it puts the top of the glyphs
        // at py.
        tl.draw(g2d, px, py - (float) rec2d.getMinY());
        // Advance by the row height plus a 10-unit gap.
        py += (float) (rec2d.getMaxY() - rec2d.getMinY()) + 10f;

        s.setLength(0);
        s.append("X: ");
        s.append(simIdX.getName());
        s.append(".");
        s.append(eleIdX.getName());
        tl = new TextLayout(s.toString(), font, frc);
        rec2d = tl.getBounds();
        if ((rec2d.getMaxX() - rec2d.getMinX()) > w) {
            AffineTransform at = new AffineTransform();
            at.scale(w / (rec2d.getMaxX() - rec2d.getMinX()),
                     w / (rec2d.getMaxX() - rec2d.getMinX()));
            font = font.deriveFont(at);
            tl = new TextLayout(s.toString(), font, frc);
            rec2d = tl.getBounds();
        }
        g2d.setColor(Color.black);
        tl.draw(g2d, px, py - (float) rec2d.getMinY());
        py += (float) (rec2d.getMaxY() - rec2d.getMinY()) + 10f;

        s.setLength(0);
        s.append("Y: ");
        s.append(simIdY.getName());
        s.append(".");
        s.append(eleIdY.getName());
        tl = new TextLayout(s.toString(), font, frc);
        rec2d = tl.getBounds();
        if ((rec2d.getMaxX() - rec2d.getMinX()) > w) {
            AffineTransform at = new AffineTransform();
            at.scale(w / (rec2d.getMaxX() - rec2d.getMinX()),
                     w / (rec2d.getMaxX() - rec2d.getMinX()));
            font = font.deriveFont(at);
            tl = new TextLayout(s.toString(), font, frc);
            rec2d = tl.getBounds();
        }
        g2d.setColor(Color.black);
        tl.draw(g2d, px, py - (float) rec2d.getMinY());
        // No gap after the last row; the sample stroke sits 5 below it, and the return value adds
        // 10.
        py += (float) (rec2d.getMaxY() - rec2d.getMinY());

        // Applies the line's stroke and colour for the sample and restores them afterwards.
        lineProperties.prepareGraphics(g2d);

        GeneralPath gp = new GeneralPath();
        gp.reset();
        gp.moveTo(px, py + 5f);
        gp.lineTo(px + w, py + 5f);

        g2d.draw(gp);

        lineProperties.restoreGraphics(g2d);

        return py + 10f;
    }

    public Graphic getGraphic() {
        return graphic;
    }

    /**
     * The X-side ids act as the line's primary ids; the Y side has its own getters.
     */
    public IDElement getSimulationId() {
        return simIdX;
    }

    public IDElement getElementId() {
        return eleIdX;
    }

    public boolean shows(IDElement id) {
        // both simulations belong to the diagram's folder, which super.shows already tests
        return super.shows(id) || simIdY == id || eleIdY == id;
    }

    public IDElement getSimulationIdY() {
        return simIdY;
    }

    public IDElement getElementIdY() {
        return eleIdY;
    }

    /**
     * Linearly interpolates x at time on the segment around ca_pos, and extrapolates from the end
     * segments outside the axis. With t {0,1,2}, x {0,10,20}, time 1.5 and ca_pos 0, the cursor
     * moves to 1, giving 10 + 10/1*0.5 = 15. Needs at least two samples.
     */
    private double getValueAtTime(double[] t, double[] x, double time) {
        // Get right ca_pos
        while ((ca_pos > 0) && (t[ca_pos] > time))
            ca_pos--;
        // Stops at t.length-2 so ca_pos+1 stays a valid index.
        while ((ca_pos + 1 < t.length - 1) && (t[ca_pos + 1] < time))
            ca_pos++;

        return x[ca_pos] + (x[ca_pos + 1] - x[ca_pos]) / (t[ca_pos + 1] -
                t[ca_pos]) * (time - t[ca_pos]);
    }

    /**
     * Builds the phase curve from X samples against Y values interpolated at the X sample times,
     * restricted to the time span both simulations cover. Both time axes must be sorted ascending;
     * a simulation without values (its model was invalid) gives an empty curve.
     */
    public void reloadData() {
        // Both ids must belong to Simulation objects.
        Simulation simX, simY;
        simX = (Simulation) simIdX.getOwner();
        simY = (Simulation) simIdY.getOwner();
        // If either run has no rows, the extents become 0..1 and the path is empty; valuesX and
        // valuesY keep their previous arrays.
        if ((simX.getRowCount() == 0) || (simY.getRowCount() == 0)) {
            minX = minY = 0.0;
            maxY = maxX = 1.0;
            gp.reset();
            return;
        }

        double[] tX = simX.getTimeAxe();
        double[] tY = simY.getTimeAxe();

        double[] valX = simX.getElementValues(eleIdX);
        double[] valY = simY.getElementValues(eleIdY);

        // The spans must overlap strictly; spans that only touch end to end count as disjoint.
        if ((tX[0] < tY[tY.length - 1]) &&
            (tY[0] < tX[tX.length - 1])) {
            int start, startY, stop;
            double st, fi;

            // The overlap is the later start to the earlier end; for tX 0..10 and tY 2..8 it is
            // 2..8.
            st = (tX[0] < tY[0]) ? tY[0] : tX[0];
            fi = (tX[tX.length - 1] < tY[tY.length - 1]) ?
                 tX[tX.length - 1] : tY[tY.length - 1];

            // First indices at or after the common start time
            for (start = 0; tX[start] < st; start++) ;
            for (startY = 0; tY[startY] < st; startY++) ;

            // stop is the last X index before fi. With tX = 0,1,...,10 and fi 8, start is 2 and
            // stop is 7, so six points at times 2..7 are taken and the sample at 8 is left out.
            for (stop = start;
                 (stop < tX.length - 1) && (tX[stop + 1] < fi);
                 stop++) ;

            valuesX = new double[stop - start + 1];
            valuesY = new double[stop - start + 1];

            minX = Double.POSITIVE_INFINITY;
            maxX = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < valuesX.length; i++) {
                valuesX[i] = valX[i + start];
                if (valuesX[i] < minX)
                    minX = valuesX[i];
                if (valuesX[i] > maxX)
                    maxX = valuesX[i];
            }

            // Starts the cursor one step before the first Y sample inside the overlap, clamped to
            // 0.
            ca_pos = startY - 1;
            if (ca_pos < 0)
                ca_pos = 0;

            minY = Double.POSITIVE_INFINITY;
            maxY = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < valuesY.length; i++) {
                // Y is sampled at the X run's times so that every point pairs values from the same
                // instant.
                valuesY[i] = getValueAtTime(tY, valY, tX[i + start]);
                if (valuesY[i] < minY)
                    minY = valuesY[i];
                if (valuesY[i] > maxY)
                    maxY = valuesY[i];
            }

            gp.reset();
            // Points are in data units, narrowed to float for the path.
            gp.moveTo((float) valuesX[0], (float) valuesY[0]);
            for (int i = 1; i < valuesX.length; i++)
                gp.lineTo((float) valuesX[i], (float) valuesY[i]);
        } else {
            // Fehlermeldung

            minX = minY = 0.0;
            // With no common time, the extents become the unit square and the path is an X cross
            // over it; the message says the two selected values have no common simulation time.
            maxY = maxX = 1.0;

            gp.reset();
            gp.moveTo(0f, 0f);
            gp.lineTo(1f, 1f);

            gp.moveTo(0f, 1f);
            gp.lineTo(1f, 0f);

            Message.write(
                    "ERROR: Die beiden ausgew\u00e4hlten Werte haben keine gemeinsame Simulationszeit");
        }
    }

    /**
     * For a phase line, the horizontal range is the X element's value range, not time.
     */
    public double getMinTime() {
        return minX;
    }

    public double getMaxTime() {
        return maxX;
    }

    public double getMinVal() {
        return minY;
    }

    public double getMaxVal() {
        return maxY;
    }

    public void recalculateShape(AffineTransform at) {
        drawingLine = gp.createTransformedShape(at);
    }

    /**
     * Before drawing, the shape's bounds are divided by the value rectangle's size. If either
     * ratio is NaN, infinite or above 1e6 (bounds 5e8 over a height of 100 gives 5e6), the shape
     * is not drawn and a message says the phase line can no longer be displayed.
     */
    public void draw2D(Graphics2D g2d, JComponent comp, AffineTransform at) {
        lineProperties.prepareGraphics(g2d);

        double hf, lf;

        hf = (drawingLine.getBounds2D().getMaxY() -
              drawingLine.getBounds2D().getMinY()) /
             graphic.getRectValues().height;
        lf = (drawingLine.getBounds2D().getMaxX() -
              drawingLine.getBounds2D().getMinX()) /
             graphic.getRectValues().width;
        if (Double.isNaN(hf) || Double.isInfinite(hf) ||
            (hf > 1E6) ||
            Double.isNaN(lf) || Double.isInfinite(lf) ||
            (lf > 1E6))
            Message.write("Phasenlinie " + this.toString() +
                          " kann nicht mehr " +
                          "dargestellt werden");
        else
            g2d.draw(drawingLine);

        lineProperties.restoreGraphics(g2d);
    }

    /**
     * Reads in the same order save writes: line id, X simulation, X element, Y simulation, Y
     * element, then the style. It does not reload the curve data.
     */
    public void load(DataInputStream dis) throws IOException {
        id = graphic.getIdHandler().loadId(dis.readInt(), this);

        simIdX = graphic.getIdHandler().getIdElement(dis.readInt());
        eleIdX = graphic.getIdHandler().getIdElement(dis.readInt());

        simIdY = graphic.getIdHandler().getIdElement(dis.readInt());
        eleIdY = graphic.getIdHandler().getIdElement(dis.readInt());

        lineProperties.load(dis);
    }

    public void save(DataOutputStream dos) throws IOException {
        dos.writeInt(id.getId());

        dos.writeInt(simIdX.getId());
        dos.writeInt(eleIdX.getId());

        dos.writeInt(simIdY.getId());
        dos.writeInt(eleIdY.getId());

        lineProperties.save(dos);
    }

    /**
     * Gives "(simX.eleX/simY.eleY)".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("(");
        sb.append(simIdX.getName());
        sb.append(".");
        sb.append(eleIdX.getName());
        sb.append("/");
        sb.append(simIdY.getName());
        sb.append(".");
        sb.append(eleIdY.getName());
        sb.append(")");

        return sb.toString();
    }

    public LineProperties getLineProperties() {
        return lineProperties;
    }

}
