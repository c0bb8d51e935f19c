/*
 * Models a function-valued element drawn as a 30 by 30 circle, whose formula lives in the
 * inherited functionString. The constructor marks it invalid. doValidation first sets it valid and
 * then lets functionString.doValidation clear that flag. draw2D shows the invalid symbol while the
 * flag is off. save and load share one fixed field order, so they must change together.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.graphic.EIntermediateValuePanel;
import valvaria.dynamic.model.graphic.ModelElementPanel;
import valvaria.dynamic.toolkit.ArcCalculator;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EIntermediateValue extends ModelElementFunction implements IDrawable2D {

    public static final double INTER_WIDTH = 30;

    public static final double INTER_HEIGHT = 30;

    /**
     * Reused on every paint: draw2D moves only its x and y to loc, and the 0 to 360 degree extent
     * makes it a full circle.
     */
    private Arc2D.Double kreis = new Arc2D.Double(0, 0, INTER_WIDTH, INTER_HEIGHT, 0, 360, Arc2D.OPEN);

    /**
     * @param m the model, this element belongs to.
     */
    public EIntermediateValue(Model m) {
        super(m);
        setValid(false);
    }

    public double getWidth() {
        return INTER_WIDTH;
    }

    public double getHeight() {
        return INTER_HEIGHT;
    }

    protected ModelElementPanel constructSpecificPanel() {
        return new EIntermediateValuePanel();
    }

    public Point2D.Double getConnectionPoint2D(Point2D.Double p) {
        // The result lies on the circle of radius 15 around centre, offset against the cosine and
        // sine of the angle. For an angle of 0 it is (centre.x - 15, centre.y).
        double wink = ArcCalculator.getWinkel(centre, p);
        return new Point2D.Double(centre.x - (INTER_WIDTH / 2) * Math.cos(wink), centre.y - (INTER_HEIGHT / 2)
                * Math.sin(wink));
    }

    /**
     * @see valvaria.dynamic.model.IDrawable2D#draw2D(java.awt.Graphics2D, javax.swing.JComponent)
     */
    public void draw2D(Graphics2D g, JComponent comp) {

        kreis.x = loc.x;
        kreis.y = loc.y;
        g.setColor(ModelElement.backgroundColor);
        g.fill(kreis);

        if (mouseOver)
            g.setColor(ModelElement.mouseOverColor);
        else
            g.setColor(ModelElement.standardColor);
        g.draw(kreis);

        g.setColor(ModelElement.fontColor);
        g.setFont(ModelElement.standardFont);
        // The name is centred on centre.x, with its baseline 43 pixels below loc.y, which is 13
        // below the circle's bottom edge.
        g.drawString(id.getName(), (float) (centre.x - g.getFontMetrics().stringWidth(id.getName()) / 2),
                (float) (loc.y + INTER_HEIGHT + 1 + 12));
        if (!isValid())
            drawInvalidSymbol(g, centre);
    }

    public void doValidation() {
        // Valid must be set before delegating, because functionString.doValidation only ever
        // clears the flag and would leave an earlier false in place.
        setValid(true);
        functionString.doValidation();
    }

    /**
     * @see valvaria.dynamic.model.ModelElement#save(java.io.DataOutputStream)
     */
    public void save(DataOutputStream out) throws IOException {
        out.writeInt(id.getId());
        out.writeDouble(loc.x);
        out.writeDouble(loc.y);
        functionString.save(out);
    }

    /**
     * @see valvaria.dynamic.model.ModelElement#load(java.io.DataInputStream)
     */
    public void load(DataInputStream stream) throws IOException {
        int id_no = stream.readInt();
        // The stored number and this element go to the model's id handler, and its result replaces
        // id.
        id = model.getModelFolder().getIdHandler().loadId(id_no, this);
        setPosition(stream.readDouble(), stream.readDouble());
        functionString.load(stream);
    }

}
