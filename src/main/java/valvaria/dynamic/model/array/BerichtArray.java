/*
 * Keeps a growable list of Bericht objects tied to one ModelFile, and saves and loads them as an
 * int count followed by each element's own encoding. Elements sit packed in arr[0..arr_pos-1].
 * Capacity starts at five and grows by five whenever the list is full. Removal moves the last
 * element into the freed slot, so index order is not kept across removals.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.model.ModelFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BerichtArray {
    private ModelFile modelFile;
    private final static int INITIAL_SIZE = 5;
    private final static int INCREMENT = 5;
    private Bericht[] arr;
    /**
     * arr_pos is both the element count and the next free slot; arr_size tracks arr.length.
     */
    private int arr_size;
    private int arr_pos;

    public BerichtArray(ModelFile modelFile) {
        this.modelFile = modelFile;
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new Bericht[this.arr_size];
    }

    /**
     * Copies only the filled prefix into the larger array. For example, with 5 of 5 slots used,
     * the sixth add raises capacity to 10.
     */
    private void incrementArraySize() {
        this.arr_size += INCREMENT;
        Bericht[] tempArr = new Bericht[this.arr_size];
        System.arraycopy(this.arr,0,tempArr,0,this.arr_pos);
        this.arr = tempArr;
    }

    public void addElement(Bericht pElement)  {
        if (this.arr_pos >= this.arr_size) {
            this.incrementArraySize();
        }
        this.arr[this.arr_pos++] = pElement;
    }

    public int length() {
        return this.arr_pos;
    }


    /**
     * Any index outside 0..length()-1, negative ones included, gives null rather than an
     * exception.
     */
    public Bericht getElement(int pIndex)  {
        return ((pIndex >= 0) && (pIndex < this.arr_pos)) ? this.arr[pIndex] : null;
    }


    /**
     * Matches by reference, not equals. If pObject is absent, intIndex ends at arr_pos and
     * removeElement(int) then ignores it.
     */
    public void removeElement(Bericht pObject)  {
        int intIndex = 0;
        while ((intIndex < this.arr_pos) && (this.arr[intIndex] != pObject)) {
            intIndex++;
        }
        removeElement(intIndex);
    }


    /**
     * Swap-remove: [a,b,c,d] with index 1 becomes [a,d,c], and the vacated last slot is nulled so
     * the array no longer refers to that element.
     */
    public void removeElement(int pIndex)  {
        if ((pIndex >= 0) && (pIndex < this.arr_pos)) {
            this.arr[pIndex] = this.arr[--this.arr_pos];
            this.arr[this.arr_pos] = null;
        }
    }

    /**
     * Replaces whatever the list held before. A negative count throws IOException, and a count of
     * zero leaves an empty list with capacity reset to five.
     */
    public void load(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Ungültige Anzahl von Elementen: " + count);
        }
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new Bericht[this.arr_size];
        for (int i=0; i<count; i++) {
            Bericht element;
            if (this.modelFile != null) {
                element = new Bericht(modelFile);
            }
            else {
                element = new Bericht(modelFile);
            }
            element.load(in);
            if (this.arr_pos >= this.arr_size) {
                this.incrementArraySize();
            }
            this.arr[this.arr_pos++] = element;
        }
    }

    /**
     * Writes elements in index order, matching the order load reads them back.
     */
    public void save(DataOutputStream out) throws IOException {
        out.writeInt(this.arr_pos);
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].save(out);
        }
    }
}
