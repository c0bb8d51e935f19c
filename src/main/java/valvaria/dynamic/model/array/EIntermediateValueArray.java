/*
 * Holds the model's intermediate values as a growable list, registers this array on each value
 * when it is added or loaded, and forwards drawing, mark clearing and validation to every stored
 * value. getConstants picks out the values whose function is a constant or a negated constant.
 * Save and load use an int count followed by each value's encoding. Removal moves the last value
 * into the freed slot, so index order does not survive removals.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.formula.math.FConstant;
import valvaria.dynamic.formula.math.FNegative;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.IDrawable;
import valvaria.dynamic.model.IDrawable2D;
import valvaria.dynamic.model.Model;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EIntermediateValueArray implements IElementArray, IDrawable, IDrawable2D {
    private final static int INITIAL_SIZE = 10;
    private final static int INCREMENT = 5;
    private Model model;
    private EIntermediateValue[] arr;
    private int arr_size;
    /**
     * arr_pos is the number of stored values and the next free slot; arr_size mirrors arr.length.
     */
    private int arr_pos;

    public EIntermediateValueArray(Model pModel) {
        this.model = pModel;
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EIntermediateValue[this.arr_size];
    }

    /**
     * Runs the same test twice, first to size the result exactly and then to fill it in index
     * order. A value qualifies if its function is an FConstant, or an FNegative whose isConstant()
     * is true. The instanceof check before && keeps the cast from running on other function types.
     * A list with no such values gives an empty array.
     */
    public EIntermediateValue[] getConstants() {
        int size = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if ((this.arr[i].getFunction() instanceof FConstant) ||
                    (this.arr[i].getFunction() instanceof FNegative && (((FNegative)this.arr[i].getFunction()).isConstant())))  {
                size++;
            }
        }
        EIntermediateValue[] constants = new EIntermediateValue[size];
        int intIndex = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if ((this.arr[i].getFunction() instanceof FConstant) ||
                    (this.arr[i].getFunction() instanceof FNegative && (((FNegative)this.arr[i].getFunction()).isConstant())))  {
                constants[intIndex++] = this.arr[i];
            }
        }
        return constants;
    }

    /**
     * Grows by five and copies only the used prefix; from capacity 10, the eleventh value raises
     * it to 15.
     */
    private void incrementArraySize() {
        this.arr_size += INCREMENT;
        EIntermediateValue[] tempArr = new EIntermediateValue[this.arr_size];
        System.arraycopy(this.arr,0,tempArr,0,this.arr_pos);
        this.arr = tempArr;
    }

    /**
     * Registers this array on the value before storing it, growing capacity first when full.
     */
    public void addElement(EIntermediateValue pValue) {
        if (this.arr_pos >= this.arr_size) {
            this.incrementArraySize();
        }
        pValue.setArray(this);
        this.arr[this.arr_pos++] = pValue;
    }

    public EIntermediateValue getElement(int pIndex) {
        return ((pIndex >= 0) && (pIndex < this.arr_pos)) ? this.arr[pIndex] : null;
    }

    public int length() {
        return this.arr_pos;
    }

    /**
     * Matches by reference. An absent value leaves intIndex at arr_pos, which removeElement(int)
     * ignores.
     */
    public void removeElement(EIntermediateValue pValue) {
        int intIndex = 0;
        while ((intIndex < this.arr_pos) && (this.arr[intIndex] != pValue)) {
            intIndex++;
        }
        removeElement(intIndex);
    }

    /**
     * For example, [a,b,c] minus index 0 becomes [c,b]; the old last slot is nulled.
     */
    public void removeElement(int pIndex)  {
        if ((pIndex >= 0) && (pIndex < this.arr_pos)) {
            this.arr[pIndex] = this.arr[--this.arr_pos];
            this.arr[this.arr_pos] = null;
        }
    }

    /**
     * Casts, so a non-EIntermediateValue argument throws ClassCastException.
     */
    public void removeElement(Object pValue) {
        removeElement((EIntermediateValue)pValue);
    }

    public void removeMarks() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].setMarked(false);
        }
    }

    public EIntermediateValue createNewIntermediateValue() {
        EIntermediateValue newValue = new EIntermediateValue(this.model);
        this.addElement(newValue);
        return newValue;
    }

    public void draw2D(Graphics2D g2d, JComponent component) {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].draw2D(g2d, component);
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
     * Discards the current list, and a negative count throws IOException. Each value is loaded,
     * registered with setArray(this) and appended.
     */
    public void load(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Ungültige Anzahl von Elementen: " + count);
        }
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EIntermediateValue[this.arr_size];
        for (int i=0; i<count; i++) {
            EIntermediateValue element = new EIntermediateValue(this.model);
            element.load(in);
            element.setArray(this);
            if (this.arr_pos >= this.arr_size) {
                this.incrementArraySize();
            }
            this.arr[this.arr_pos++] = element;
        }
    }

    /**
     * Returns a fresh array of the used prefix; the values themselves are shared with this list.
     */
    public EIntermediateValue[] getAll() {
        EIntermediateValue[] allValues = new EIntermediateValue[this.arr_pos];
        System.arraycopy(this.arr,0,allValues,0,this.arr_pos);
        return allValues;
    }

    /**
     * Stops at the first invalid value; an empty list is valid.
     */
    public boolean isValid() {
        boolean boolValid = true;
        for (int i=0; i<this.arr_pos && boolValid; i++) {
            boolValid &= this.arr[i].isValid();
        }
        return boolValid;
    }

}
