/*
 * Holds the connections between model elements as a growable list and refuses any new connection
 * that duplicates an existing from/to pair or would close a cycle. Each stored connection is
 * handed this array through setArray, both when it is added and when it is loaded. Endpoint
 * lookups compare by reference and return trimmed copies, and wayFromAToB walks outgoing
 * connections depth-first to answer reachability. Marking, move confirmation and drawing are
 * forwarded to every stored connection, while save and load use an int count followed by each
 * connection's encoding.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.EConnection;
import valvaria.dynamic.model.IDrawable;
import valvaria.dynamic.model.IDrawable2D;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

public class EConnectionArray implements IElementArray, IDrawable, IDrawable2D {
    private final static int INITIAL_SIZE = 10;
    private final static int INCREMENT = 5;
    private Model model;
    private EConnection[] arr;
    private int arr_size;
    /**
     * arr_pos is the number of stored connections and the next free slot; arr_size mirrors
     * arr.length.
     */
    private int arr_pos;

    public EConnectionArray(Model pModel) {
        this.model = pModel;
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EConnection[this.arr_size];
    }

    /**
     * Grows by five and copies only the used prefix. Starting from 10, the eleventh add raises
     * capacity to 15.
     */
    private void incrementArraySize() {
        this.arr_size += INCREMENT;
        EConnection[] tempArr = new EConnection[this.arr_size];
        System.arraycopy(this.arr,0,tempArr,0,this.arr_pos);
        this.arr = tempArr;
    }

    /**
     * Registers this array on the connection before storing it. Capacity grows first if every slot
     * is used.
     */
    public void addElement(EConnection pConnection) {
        if (this.arr_pos >= this.arr_size) {
            this.incrementArraySize();
        }
        pConnection.setArray(this);
        this.arr[this.arr_pos++] = pConnection;
    }

    public EConnection getElement(int pIndex) {
        return ((pIndex >= 0) && (pIndex < this.arr_pos)) ? this.arr[pIndex] : null;
    }

    public int length() {
        return this.arr_pos;
    }

    /**
     * Matches by reference. A connection that is not stored leaves intIndex at arr_pos, which
     * removeElement(int) ignores.
     */
    public void removeElement(EConnection pConnection) {
        int intIndex = 0;
        while ((intIndex < this.arr_pos) && (this.arr[intIndex] != pConnection)) {
            intIndex++;
        }
        removeElement(intIndex);
    }

    /**
     * Moves the last connection into the gap, so [a,b,c] with index 0 becomes [c,b]. Later indexes
     * are therefore not stable.
     */
    public void removeElement(int pIndex)  {
        if ((pIndex >= 0) && (pIndex < this.arr_pos)) {
            this.arr[pIndex] = this.arr[--this.arr_pos];
            this.arr[this.arr_pos] = null;
        }
    }

    /**
     * The Object overload casts, so an argument that is not an EConnection throws
     * ClassCastException.
     */
    public void removeElement(Object pConnection) {
        removeElement((EConnection)pConnection);
    }

    /**
     * Returns null when checkIfConnectionAllowed refuses. Otherwise the connection is added to
     * this list before setFrom and setTo run.
     */
    public EConnection createNewConnection(IDElement pFrom, IDElement pTo) {
        EConnection newConnection = null;
        if (checkIfConnectionAllowed(pFrom, pTo)) {
            newConnection = new EConnection(this.model);
            this.addElement(newConnection);
            newConnection.setFrom(pFrom);
            newConnection.setTo(pTo);
        }
        return newConnection;
    }

    /**
     * Fills a scratch array sized to the full count, then trims it to the matches. An element with
     * no outgoing connections therefore yields an empty array, never null.
     */
    public EConnection[] getAllFrom(IDElement pFrom) {
        EConnection[] arr = new EConnection[this.arr_pos];
        int intIndex = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if (this.arr[i].getFrom() == pFrom) {
                arr[intIndex++] = this.arr[i];
            }
        }
        EConnection[] arrFrom = new EConnection[intIndex];
        System.arraycopy(arr, 0, arrFrom, 0, intIndex);
        return arrFrom;
    }

    /**
     * First rejects an exact duplicate, meaning the same from and the same to reference. It then
     * rejects any connection whose target already reaches its source. For example, with A→B and
     * B→C stored, adding C→A searches from A, follows A→B and then B→C, reaches C and is refused.
     */
    private boolean checkIfConnectionAllowed(IDElement pFrom, IDElement pTo) {
        boolean boolAllowed = true;
        for (int i=0; (i<this.arr_pos) && boolAllowed; i++) {
            if ((this.arr[i].getFrom() == pFrom) && (this.arr[i].getTo() == pTo)) {
                boolAllowed = false;
                Message.write("Die Verbindung besteht bereits");
            }
        }
        if (boolAllowed) {
            // a path back from the target would close a cycle
            boolAllowed = ! wayFromAToB(pTo, pFrom);
            if (!boolAllowed) {
                Message.write("Zirkelschluss!!!");
            }
        }
        return boolAllowed;
    }

    /**
     * Searches depth-first and stops at the first path found. When no connection leaves pA the
     * result is false, so pA equal to pB with no outgoing connections does not count as a path.
     */
    public boolean wayFromAToB(IDElement pA, IDElement pB) {
        boolean boolWay = false;
        EConnection[] allConnectionsFromA = this.getAllFrom(pA);
        for (int i=0; (i<allConnectionsFromA.length) && (! boolWay); i++) {
            if (allConnectionsFromA[i].getTo() == pB) {
                boolWay = true;
            }
            else {
                boolWay = boolWay || wayFromAToB(allConnectionsFromA[i].getTo(), pB);
            }
        }
        return boolWay;
    }

    public EConnection[] getAllTo(IDElement pTo) {
        EConnection[] arr = new EConnection[this.arr_pos];
        int intIndex = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if (this.arr[i].getTo() == pTo) {
                arr[intIndex++] = this.arr[i];
            }
        }
        EConnection[] arrTo = new EConnection[intIndex];
        System.arraycopy(arr, 0, arrTo, 0, intIndex);
        return arrTo;
    }

    /**
     * A connection whose from and to are both pElement is listed once, because both tests share
     * one if.
     */
    public EConnection[] getAllConnectedWith(IDElement pElement) {
        EConnection[] arr = new EConnection[this.arr_pos];
        int intIndex = 0;
        for (int i=0; i<this.arr_pos; i++) {
            if ((this.arr[i].getFrom() == pElement) ||
                    (this.arr[i].getTo() == pElement)) {
                arr[intIndex++] = this.arr[i];
            }
        }
        EConnection[] arrConnected = new EConnection[intIndex];
        System.arraycopy(arr, 0, arrConnected, 0, intIndex);
        return arrConnected;
    }

    public void removeMarks() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].setMarked(false);
        }
    }

    /**
     * Flags each connection that starts or ends at pElement. confirmConnectionMovings then calls
     * confirm on all connections, not only the flagged ones.
     */
    public void markAsMoving(IDElement pElement) {
        for (int i=0; i<this.arr_pos; i++) {
            if ((this.arr[i].getFrom() == pElement) ||
                    (this.arr[i].getTo() == pElement)) {
                this.arr[i].markAsMoving();
            }
        }
    }

    public void confirmConnectionMovings() {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].confirmConnectionMoving();
        }
    }

    public void draw2D(Graphics2D g2d, JComponent component) {
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].draw2D(g2d, component);
        }
    }

    public void doValidation() {

    }

    public void save(DataOutputStream out) throws IOException {
        out.writeInt(this.arr_pos);
        for (int i=0; i<this.arr_pos; i++) {
            this.arr[i].save(out);
        }
    }

    /**
     * Discards the current list, and a negative count throws IOException. Each loaded connection
     * gets setArray(this), the same registration addElement performs.
     */
    public void load(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("Ungültige Anzahl von Elementen: " + count);
        }
        this.arr_size = INITIAL_SIZE;
        this.arr_pos = 0;
        this.arr = new EConnection[this.arr_size];
        for (int i=0; i<count; i++) {
            EConnection element = new EConnection(this.model);
            element.load(in);
            element.setArray(this);
            if (this.arr_pos >= this.arr_size) {
                this.incrementArraySize();
            }
            this.arr[this.arr_pos++] = element;
        }
    }

    public boolean isValid() {
        return true;
    }
}
