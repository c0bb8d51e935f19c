package valvaria.dynamic.model.array;

import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Line;
import valvaria.dynamic.model.PhaseLine;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * LineArray contains a list of Line elements associated with a Graphic.
 */
public class LineArray {
    private Graphic graphic;

    private static final int INITIAL_SIZE = 5;
    private static final int INCREMENT = 5;

    private Line arr[];
    private int arr_size;
    private int arr_pos;

    public LineArray(Graphic g){
        graphic = g;
        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new Line[arr_size];
    }

    /**
     * Draws the color legend of all lines
     * @param g Graphic context
     * @param x X position where the legend should start to be drawn
     * @param maxWidth Maximum width of the color rectangle
     * @param y Y position where the legend should start to be drawn
     * @return Actual Y position after drawing was completed
     */
    public float drawLegende(Graphics2D g, float x, float maxWidth, float y){
        // Each legend entry is followed by 10 units of spacing; the final spacing is taken back
        // after the loop, and the frame is padded by 8 on every side.
        float legendeY = y;

        // First we try to draw all color rectangles
        for(int i = 0; i < arr_pos; i++){
            legendeY = arr[i].drawLegende(g, x, maxWidth, legendeY) + 10;
        }
        legendeY -= 10;

        g.setColor(Color.black);
        g.draw(new Rectangle2D.Float(x - 8, y - 8, maxWidth + 16, legendeY - y + 16));

        return legendeY;
    }

    /**
     * Retrieves all simulations associated with all lines
     * @return All simulations associated with the graphic
     */
    public SimulationArray getAllSimulations(){
        // The list uses identity checks, so each simulation appears only once, in the order it is
        // first met.
        SimulationArray sims = new SimulationArray(null);
        for(int i = 0; i < arr_pos; i++){
            // This assumes every line's simulation id is owned by a Simulation; otherwise the cast
            // throws.
            Simulation s = (Simulation)arr[i].getSimulationId().getOwner();
            if(!sims.isInside(s))
                sims.addElement(s);
            // a phase line also plots the Y value of its second simulation
            if(arr[i] instanceof PhaseLine){
                s = (Simulation)((PhaseLine)arr[i]).getSimulationIdY().getOwner();
                if(!sims.isInside(s))
                    sims.addElement(s);
            }
        }
        return sims;
    }

    public boolean isElementThere(IDElement id){
        int i = 0;
        boolean r = false;

        while(i < arr_pos && !r){
            // Uses reference identity, not equals().
            if(arr[i].getElementId() == id)
                r = true;
            else
                i++;
        }

        return r;
    }

    private void incrementArraySize(){
        arr_size += INCREMENT;

        Line new_arr[] = new Line[arr_size];
        System.arraycopy(arr, 0, new_arr, 0, arr_pos);
        arr = new_arr;
    }

    public void addElement(Line r){
        if(arr_pos >= arr_size){
            incrementArraySize();
        }
        arr[arr_pos++] = r;
    }

    /**
     * Removes every line that shows the element, simulation or folder id.
     */
    public void removeLines(IDElement id){
        for(int i = arr_pos - 1; i >= 0; i--)
            if(arr[i].shows(id))
                removeElement(i);
    }

    public int length(){
        return arr_pos;
    }

    public Line getElement(int index){
        if(index >= 0 && index < arr_pos){
            return arr[index];
        }else{
            return null;
        }
    }

    /**
     * Does nothing if the line is not found, because i ends at arr_pos.
     */
    public void removeElement(Line line){
        int i = 0;
        while(i < arr_pos && arr[i] != line)
            i++;
        removeElement(i);
    }

    /**
     * Swaps in the last element, so the order of lines changes after a removal.
     */
    public void removeElement(int index){
        if(index >= 0 && index < arr_pos){
            arr[index] = arr[--arr_pos];
            arr[arr_pos] = null;
        }
    }

    /**
     * Loads all lines from stream
     * @param dis Input stream
     * @throws IOException If loading failed
     */
    public void load(DataInputStream dis) throws IOException {
        int count = dis.readInt();
        if(count < 0)
            throw new IOException("Invalid number of lines: " + count);

        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new Line[arr_size];

        for(int i = 0; i < count; i++){
            Line line;
            // Type tag written by save(): 0 means a PhaseLine and anything else means a plain
            // Line. The tag is read before the line's own data.
            if(dis.readInt() == 0)
                line = new PhaseLine(graphic, null, null, null, null);
            else
                line = new Line(graphic, null, null);
            // Lines are created with null references and get their state from line.load; added
            // before loading, so a failure leaves a partial entry.
            addElement(line);
            line.load(dis);
        }
    }

    /**
     * Saves all lines into stream
     * @param dos Output stream
     * @throws IOException If saving failed
     */
    public void save(DataOutputStream dos) throws IOException{
        dos.writeInt(arr_pos);
        for(int i = 0; i < arr_pos; i++){
            // The tag must come before each line's data and match the check in load().
            if(arr[i] instanceof PhaseLine)
                dos.writeInt(0);
            else
                dos.writeInt(1);
            arr[i].save(dos);
        }
    }

    /**
     * Draws all lines into 2D graphic context
     * @param g
     */
    public void draw2D(Graphics2D g, JComponent canvas, AffineTransform at){
        for(int i = 0; i < arr_pos; i++) {
            arr[i].draw2D(g, canvas, at);
        }
    }

    /**
     * Calculates the min/max values of all lines
     * @return
     */
    public Rectangle2D.Double getRectVal(){
        // With no lines, the result is an all-zero rectangle.
        Rectangle2D.Double rv = new Rectangle2D.Double();
        if(arr_pos != 0){
            double x1 = arr[0].getMinTime();
            double x2 = arr[0].getMaxTime();
            double y1 = arr[0].getMinVal();
            double y2 = arr[0].getMaxVal();

            for(int i = 1; i < arr_pos; i++){
                if(arr[i].getMinTime() < x1)
                    x1 = arr[i].getMinTime();
                if(arr[i].getMaxTime() > x2)
                    x2 = arr[i].getMaxTime();

                if(arr[i].getMinVal() < y1)
                    y1 = arr[i].getMinVal();
                if(arr[i].getMaxVal() > y2)
                    y2 = arr[i].getMaxVal();
            }
            rv.x = x1;
            // The width and height span all lines, e.g. times 2..10 give x=2 and width=8.
            rv.width = x2 - x1;
            rv.y = y1;
            rv.height = y2 - y1;
        }
        return rv;
    }

    public void reload(){
        for(int i = 0; i < arr_pos; i++){
            arr[i].reloadData();
        }
    }

    /**
     * Checks if a element is presented in the line
     * @param sim Simulation
     * @param dataSource Data ID source
     * @return
     */
    public boolean isSimElementThere(IDElement sim, IDElement dataSource){
        int i = 0;
        boolean r = false;

        while(i < arr_pos && !r){
            // Phase lines are skipped here; the four-id overload matches only them.
            if(!(arr[i] instanceof PhaseLine)){
                if(((arr[i].getSimulationId() == sim) &&
                    (arr[i].getElementId() == dataSource))){
                    r = true;
                }
            }

            i++;
        }

        return r;
    }

    public boolean isSimElementThere(IDElement sim, IDElement dataSource, IDElement sim2, IDElement dataSource2){
        int i = 0;
        boolean r = false;

        while(i < arr_pos && !r){
            if(arr[i] instanceof PhaseLine){
                PhaseLine phLine = (PhaseLine)arr[i];
                if(((phLine.getSimulationId() == sim) &&
                        (phLine.getElementId() == dataSource) &&
                        (phLine.getSimulationIdY() == sim2) &&
                        (phLine.getElementIdY() == dataSource2))){
                    r = true;
                }
            }

            i++;
        }

        return r;
    }

    public void recalculateShape(AffineTransform at){
        for(int i = 0; i < arr_pos; i++){
            arr[i].recalculateShape(at);
        }
    }

    /**
     * Returns a copy sized exactly to the count, so callers can't change this list's storage
     * through it.
     */
    public Line[] getAll(){
        Line r[] = new Line[arr_pos];
        for(int i = 0; i < arr_pos; i++)
            r[i] = arr[i];
        return r;
    }
}
