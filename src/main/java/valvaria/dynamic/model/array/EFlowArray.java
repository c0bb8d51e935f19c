/*
 * Holds the model's flows as a growable list and drives them through editing and simulation. Flows
 * enter through addElement or createNewFlow, which register this array on each flow, or through
 * load, which rebuilds the list from a count followed by each flow's encoding. Endpoint queries
 * compare by reference. checkForRemoving detaches flows from an element being deleted. The
 * simulation methods activateSimulation, setGradient, letItFlow and deactivateSimulation each
 * forward to every flow in index order.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.IDrawable;
import valvaria.dynamic.model.IDrawable2D;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EFlowArray implements IElementArray, IDrawable, IDrawable2D {

    private final static int INITIAL_SIZE = 10;
    private final static int INCREMENT = 5;
    private Model model;
    private EFlow[] arr;
    private int arr_size;
    /**
     * arr_pos counts the stored flows and marks the next free slot; arr_size mirrors arr.length.
     */
    private int arr_pos;

    public EFlowArray(Model pModel) {
        this.model = pModel;
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EFlow[this.arr_size];
    }

    /**
     * Grows by five and copies the used prefix; from capacity 10, the eleventh flow raises it to
     * 15.
     */
    private void incrementArraySize() {
        this.arr_size += INCREMENT;
        EFlow[] tempArr = new EFlow[this.arr_size];
        System.arraycopy(this.arr,0,tempArr,0,this.arr_pos);
        this.arr = tempArr;
    }

    public void addElement(EFlow pFlow) {
        if (this.arr_pos >= this.arr_size) {
            this.incrementArraySize();
        }
        pFlow.setArray(this);
        this.arr[this.arr_pos++] = pFlow;
    }

    public EFlow getElement(int pIndex) {
        return ((pIndex >= 0) && (pIndex < this.arr_pos)) ? this.arr[pIndex] : null;
    }

    public int length() {
        return this.arr_pos;
    }

    /**
     * Matches by reference. A flow that is not stored leaves intIndex at arr_pos, so
     * removeElement(int) does nothing.
     */
    public void removeElement(EFlow pFlow) {
        int intIndex = 0;
        while ((intIndex < this.arr_pos) && (this.arr[intIndex] != pFlow)) {
            intIndex++;
        }
        removeElement(intIndex);
    }

    /**
     * Fills the gap with the last flow and nulls the old last slot. For example, [a,b,c,d] minus
     * index 1 becomes [a,d,c].
     */
    public void removeElement(int pIndex)  {
        if ((pIndex >= 0) && (pIndex < this.arr_pos)) {
            this.arr[pIndex] = this.arr[--this.arr_pos];
            this.arr[this.arr_pos] = null;
        }
    }

    /**
     * Casts, so a non-EFlow argument throws ClassCastException.
     */
    public void removeElement(Object pFlow) {
        removeElement((EFlow)pFlow);
    }

    /**
     * Creates a flow bound to this model and registers it through addElement before returning it.
     */
    public EFlow createNewFlow() {
        EFlow newFlow = new EFlow(this.model);
        this.addElement(newFlow);
        return newFlow;
    }

    public void removeMarks() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].setMarked(false);
        }
    }

    public void draw2D(Graphics2D g2d, JComponent component) {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].draw2D(g2d, component);
        }
    }

    /**
     * Flags each flow whose from or to is pElement. confirmFlowMovings later confirms every flow.
     */
    public void markAsMoving(IDElement pElement) {
        for (int i=0; i<this.arr_pos; i++) {
            if ((this.arr[i].getFrom() == pElement) ||
                    (this.arr[i].getTo() == pElement)) {
                this.arr[i].markAsMoving();
            }
        }
    }

    public void confirmFlowMovings() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].confirmFlowMoving();
        }
    }

    /**
     * Clears each endpoint that equals pElement. A flow left with neither endpoint is handed
     * removeMe, and any other flow that changed recalculates its coordinates. A flow whose
     * endpoints were both already null is also handed removeMe when it is visited.
     */
    public void checkForRemoving(IDElement pElement) {
        boolean changed = false;
        for (int i=0; i<this.arr_pos; i++) {
            // Reset for each flow so that recalculateCoordinates runs only on flows touched in
            // this pass.
            changed = false;
            if (this.arr[i].getFrom() == pElement) {
                this.arr[i].setFrom(null);
                changed = true;
            }
            if (this.arr[i].getTo() == pElement) {
                this.arr[i].setTo(null);
                changed = true;
            }
            if ((this.arr[i].getFrom() == null) && (this.arr[i].getTo() == null)) {
                this.arr[i].removeMe();
                // check this index again after the removal
                i--;
            }
            else if (changed) {
                this.arr[i].recalculateCoordinates();
            }
        }
    }

    public void doValidation() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].doValidation();
        }
    }

    public void save(DataOutputStream out) throws IOException {
        out.writeInt(this.arr_pos);
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].save(out);
        }
    }

    /**
     * Replaces the current list, and a negative count throws IOException. Each loaded flow gets
     * setArray(this), just as addElement would do.
     */
    public void load(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Ungültige Anzahl von Elementen: " + count);
        }
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EFlow[this.arr_size];
        for (int i=0; i<count; i++) {
            EFlow element = new EFlow(this.model);
            element.load(in);
            element.setArray(this);
            if (this.arr_pos >= this.arr_size) {
                this.incrementArraySize();
            }
            this.arr[this.arr_pos++] = element;
        }
    }

    /**
     * Makes two passes, counting and then filling, so the result is exactly sized. It holds each
     * matching flow's getId() result, not the flow itself.
     */
    public IDElement[] getFrom(IDElement pFrom) {
        int intSize = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if (this.arr[i].getFrom() == pFrom) {
                intSize++;
            }
        }
        IDElement[] arrElements = new IDElement[intSize];
        int intIndex = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if (this.arr[i].getFrom() == pFrom) {
                arrElements[intIndex++] = this.arr[i].getId();
            }
        }
        return arrElements;
    }

    public IDElement[] getTo(IDElement pTo) {
        int intSize = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if (this.arr[i].getTo() == pTo) {
                intSize++;
            }
        }
        IDElement[] arrElements = new IDElement[intSize];
        int intIndex = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if (this.arr[i].getTo() == pTo) {
                arrElements[intIndex++] = this.arr[i].getId();
            }
        }
        return arrElements;
    }

    /**
     * Returns a new array over the live prefix. The flows inside are shared, but changing the
     * returned array does not change this list.
     */
    public EFlow[] getAll() {
        EFlow[] allFlows = new EFlow[this.arr_pos];
        System.arraycopy(this.arr,0,allFlows,0,this.arr_pos);
        return allFlows;
    }

    /**
     * Stops at the first invalid flow. An empty list counts as valid.
     */
    public boolean isValid() {
        boolean boolValid = true;
        for (int i=0; i<this.arr_pos && boolValid; i++) {
            boolValid &= this.arr[i].isValid();
        }
        return boolValid;
    }

    public void letItFlow(double pDelta_t) {
        for (int i= 0; i<this.arr_pos; i++) {
            this.arr[i].letItFlow(pDelta_t);
        }
    }

    public void setGradient() {
        for (int i = 0; i<this.arr_pos; i++) {
            this.arr[i].setGradient();
        }
    }

    public void activateSimulation() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].activateSimulation();
        }
    }

    public void deactivateSimulation() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].deactivateSimulation();
        }
    }

}
