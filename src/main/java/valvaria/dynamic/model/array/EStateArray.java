/*
 * Holds the model's states as a growable list, registers this array on each state, and forwards
 * drawing, validation and simulation bookkeeping (flows, gradients, start values) to every stored
 * state. States are reached by index, or through getIndexOf by identity of their id. Save and load
 * use an int count followed by each state's encoding. Removal moves the last state into the gap,
 * so a state's index can change after any removal.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.IDrawable;
import valvaria.dynamic.model.IDrawable2D;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EStateArray implements IElementArray, IDrawable, IDrawable2D {

    private final static int INITIAL_SIZE = 10;
    private final static int INCREMENT = 5;
    private Model model;
    private EState[] arr;
    private int arr_size;
    /**
     * arr_pos is the number of stored states and the next free slot; arr_size mirrors arr.length.
     */
    private int arr_pos;

    public EStateArray(Model pModel) {
        this.model = pModel;
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EState[this.arr_size];
    }

    /**
     * Grows by five and copies the used prefix; from capacity 10, the eleventh state raises it to
     * 15.
     */
    private void incrementArraySize() {
        this.arr_size += INCREMENT;
        EState[] tempArr = new EState[this.arr_size];
        System.arraycopy(this.arr,0,tempArr,0,this.arr_pos);
        this.arr = tempArr;
    }

    public void addElement(EState pState) {
        if (this.arr_pos >= this.arr_size) {
            this.incrementArraySize();
        }
        pState.setArray(this);
        this.arr[this.arr_pos++] = pState;
    }

    /**
     * Returns the first index whose getId() is the same object as pID, or -1 if none matches. The
     * loop ends as soon as intIndex is set.
     */
    public int getIndexOf(IDElement pID) {
        int intIndex = -1;
        int i=0;
        while ((i<this.arr_pos) && (intIndex == -1)) {
            if (this.arr[i].getId() == pID) {
                intIndex = i;
            }
            i++;
        }
        return intIndex;
    }

    public EState getElement(int pIndex) {
        return ((pIndex >= 0) && (pIndex < this.arr_pos)) ? this.arr[pIndex] : null;
    }

    public int length() {
        return this.arr_pos;
    }

    /**
     * Matches by reference. An absent state leaves intIndex at arr_pos, so nothing is removed.
     */
    public void removeElement(EState pState) {
        int intIndex = 0;
        while ((intIndex < this.arr_pos) && (this.arr[intIndex] != pState)) {
            intIndex++;
        }
        removeElement(intIndex);
    }

    /**
     * Swap-remove: [a,b,c,d] minus index 1 becomes [a,d,c].
     */
    public void removeElement(int pIndex)  {
        if ((pIndex >= 0) && (pIndex < this.arr_pos)) {
            this.arr[pIndex] = this.arr[--this.arr_pos];
            this.arr[this.arr_pos] = null;
        }
    }

    public void removeElement(Object pState) {
        removeElement((EState)pState);
    }

    public EState createNewState() {
        EState newState = new EState(this.model);
        this.addElement(newState);
        return newState;
    }

    public void draw2D(Graphics2D g2d, JComponent component) {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].draw2D(g2d, component);
        }
    }

    public void removeMarks() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].setMarked(false);
        }
    }

    public void doValidation() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].doValidation();
        }
    }

    /**
     * Returns a new array of the used prefix; the states inside are shared with this list.
     */
    public EState[] getAll() {
        EState[] allStates = new EState[this.arr_pos];
        System.arraycopy(this.arr,0,allStates,0,this.arr_pos);
        return allStates;
    }

    public void save(DataOutputStream out) throws IOException {
        out.writeInt(this.arr_pos);
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].save(out);
        }
    }

    /**
     * Replaces the current list, and a negative count throws IOException. Each state is loaded,
     * then registered with setArray(this) as addElement would do.
     */
    public void load(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Ungültige Anzahl von Elementen: " + count);
        }
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EState[this.arr_size];
        for (int i=0; i<count; i++) {
            EState element = new EState(this.model);
            element.load(in);
            element.setArray(this);
            if (this.arr_pos >= this.arr_size) {
                this.incrementArraySize();
            }
            this.arr[this.arr_pos++] = element;
        }
    }

    /**
     * Stops at the first invalid state; an empty list counts as valid.
     */
    public boolean isValid() {
        boolean boolValid = true;
        for (int i=0; i<this.arr_pos && boolValid; i++) {
            boolValid &= this.arr[i].isValid();
        }
        return boolValid;
    }

    public void approveFlows() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].approveFlows();
        }
    }

    public void resetFlows() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].resetFlows();
        }
    }

    /**
     * Overwrites each state's current value with its own start value.
     */
    public void setAllToStartValue() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].setValue(this.arr[i].getStartValue());
        }
    }

    public void resetGradient() {
        for (int i = 0; i<this.arr_pos; i++) {
            this.arr[i].resetGradient();
        }
    }
}
