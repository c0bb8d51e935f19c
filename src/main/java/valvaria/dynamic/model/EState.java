/*
 * Models a value element drawn as a 50 by 30 rectangle, holding a user-given start value and two
 * accumulators. inFlow and outFlow gather changes in flowingValue until approveFlows adds them to
 * the inherited value and clears them. inGradient and outGradient sum into gradient, which only
 * resetGradient clears. Validity mirrors whether a start value was ever set, and save and load
 * share one fixed field order.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.graphic.EStatePanel;
import valvaria.dynamic.model.graphic.ModelElementPanel;
import valvaria.dynamic.toolkit.ArcCalculator;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EState extends ModelElementValue implements IDrawable2D {

    public final static double STATE_WIDTH = 50;

    public final static double STATE_HEIGHT = 30;

    private double startValue = 0;

    /**
     * Becomes true only through setStartValue or load, and doValidation copies it into the valid
     * flag.
     */
    private boolean valueSet = false;

    /**
     * Pending net change. It stays out of value until approveFlows, and resetFlows discards it.
     */
    private double flowingValue = 0;

    private double gradient = 0;

    public EState(Model m) {
        super(m);
        setWidth(STATE_WIDTH);
        setHeight(STATE_HEIGHT);
        setValid(false);
    }

    public double getWidth() {
        return STATE_WIDTH;
    }

    public double getHeight() {
        return STATE_HEIGHT;
    }

    /**
     * @return Returns the startValue.
     */
    public double getStartValue() {
        return startValue;
    }

    /**
     * @param startValue The startValue to set.
     */
    public void setStartValue(double startValue) {
        this.startValue = startValue;
        // Setting a start value makes the element valid at once, without waiting for doValidation.
        // The inherited value itself is not touched here.
        setValid(true);
        valueSet = true;
    }

    protected ModelElementPanel constructSpecificPanel() {
        return new EStatePanel();
    }

    public Point2D.Double getConnectionPoint2D(Point2D.Double p) {
        return ArcCalculator.getRectLineIntersection(loc, p);
    }

    public void draw2D(Graphics2D g, JComponent comp) {

        g.setColor(ModelElement.backgroundColor);
        // loc serves directly as the shape to fill and outline, so moving the element moves the
        // drawing.
        g.fill(loc);

        if (mouseOver)
            g.setColor(ModelElement.mouseOverColor);
        else
            g.setColor(ModelElement.standardColor);
        g.draw(loc);

        g.setFont(ModelElement.standardFont);
        g.setColor(ModelElement.fontColor);
        // The baseline is 43 pixels below loc.y, that is 13 below the bottom edge, and the name is
        // centred on getCentreX().
        g.drawString(id.getName(), (float) (getCentreX() - g.getFontMetrics().stringWidth(id.getName()) / 2),
                (float) (loc.y + STATE_HEIGHT + 1 + 12));
        if (!isValid())
            drawInvalidSymbol(g, centre);
    }

    public boolean getValueSet() {
        return valueSet;
    }

    public void removeUsers() {
        super.removeUsers();
        // After the inherited clean-up, the model's flow array is given this id to check for
        // removal.
        getModel().getFlowArray().checkForRemoving(id);
    }

    public void doValidation() {
        if (valueSet)
            setValid(true);
        else
            setValid(false);
    }

    /**
     * @see valvaria.dynamic.model.ModelElement#save(java.io.DataOutputStream)
     */
    public void save(DataOutputStream out) throws IOException {
        out.writeInt(id.getId());
        // This order must match load exactly: id, valueSet, startValue, then x and y.
        out.writeBoolean(valueSet);
        out.writeDouble(startValue);
        out.writeDouble(loc.x);
        out.writeDouble(loc.y);
    }

    /**
     * @see valvaria.dynamic.model.ModelElement#load(java.io.DataInputStream)
     */
    public void load(DataInputStream stream) throws IOException {
        int id_no = stream.readInt();
        id = model.getModelFolder().getIdHandler().loadId(id_no, this);
        valueSet = stream.readBoolean();
        startValue = stream.readDouble();
        // Java evaluates arguments left to right, so x is read before y, as save wrote them.
        setPosition(stream.readDouble(), stream.readDouble());
    }

    public void inGradient(double w) {
        // Several inGradient and outGradient calls add up. The sum is only read through
        // getGradient and cleared by resetGradient.
        gradient = gradient + w;
    }

    public void outGradient(double w) {
        gradient = gradient - w;
    }

    public void resetGradient() {
        gradient = 0;
    }

    public double getGradient() {
        return gradient;
    }

    public void inFlow(double w) {
        flowingValue = flowingValue + w;
    }

    public void outFlow(double w) {
        flowingValue = flowingValue - w;
    }

    public void approveFlows() {
        // Example: inFlow(3) then outFlow(1) leaves 2, so value grows by 2 and the accumulator
        // starts the next round at zero.
        value = value + flowingValue;
        flowingValue = 0;
    }

    public void resetFlows() {
        flowingValue = 0;
    }

}
