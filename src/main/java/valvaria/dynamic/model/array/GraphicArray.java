/*
 * Keeps a growable list of Graphic objects that belong either to a ModelFolder or to a ModelFile,
 * and saves and loads them as a count followed by each graphic's own data. Capacity starts at 5
 * and grows by 5 when full. Removal fills the hole with the last element, so order is not kept
 * across removals. Loading replaces the contents and builds each graphic for the file when one was
 * given, otherwise for the folder.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.id.IDElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The GraphicArray is a list of Graphic elements associated with a ModelFolder or ModelFile
 */
public class GraphicArray {
    /**
     * Each constructor sets only one of modelFolder and modelFile; load checks modelFile first to
     * pick the owner of each new graphic.
     */
    private ModelFolder modelFolder;
    private ModelFile modelFile;

    private static final int INITIAL_SIZE = 5;
    private static final int INCREMENT = 5;

    private Graphic arr[];
    private int arr_size;
    private int arr_pos;

    public GraphicArray(ModelFolder modelfolder){
        modelFolder = modelfolder;
        arr_size    = INITIAL_SIZE;
        arr_pos     = 0;

        arr = new Graphic[arr_size];
    }

    public GraphicArray(ModelFile modelfile){
        modelFile = modelfile;
        arr_size    = INITIAL_SIZE;
        arr_pos     = 0;

        arr = new Graphic[arr_size];
    }

    private void incrementArraySize(){
        arr_size += INCREMENT;

        Graphic new_arr[] = new Graphic[arr_size];
        // Only the first arr_pos slots hold elements, so only those are copied; with 5 of 5 slots
        // used, adding a sixth grows the capacity to 10.
        System.arraycopy(arr, 0, new_arr, 0, arr_pos);
        arr = new_arr;
    }

    public void addElement(Graphic r){
        if(arr_pos >= arr_size){
            incrementArraySize();
        }
        arr[arr_pos++] = r;
    }

    /**
     * Removes from every graphic the lines that show the element, simulation or folder id.
     */
    public void removeLines(IDElement id){
        for(int i = 0; i < arr_pos; i++)
            arr[i].getLineArray().removeLines(id);
    }

    public int length(){
        return arr_pos;
    }

    public Graphic getElement(int index){
        if(index >= 0 && index < arr_pos){
            return arr[index];
        }else{
            return null;
        }
    }

    public void removeElement(Graphic graphic){
        int i = 0;
        while(i < arr_pos && arr[i] != graphic)
            i++;
        // If the graphic is absent, i ends at arr_pos, which the index check rejects, so nothing
        // happens.
        removeElement(i);
    }

    public void removeElement(int index){
        if(index >= 0 && index < arr_pos){
            // Moves the last element into the gap and nulls its old slot: removing index 1 from
            // [A,B,C,D] gives [A,D,C].
            arr[index] = arr[--arr_pos];
            arr[arr_pos] = null;
        }
    }

    /**
     * Loads all graphics from stream
     * @param dis Input stream
     * @throws IOException If loading failed
     */
    public void load(DataInputStream dis) throws IOException {
        int count = dis.readInt();
        if(count < 0)
            throw new IOException("Invalid number of graphics: " + count);

        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new Graphic[arr_size];

        for(int i = 0; i < count; i++){
            Graphic graphic;
            if(modelFile != null){
                graphic = new Graphic(modelFile);
            }else{
                graphic = new Graphic(modelFolder);
            }
            // The graphic joins the list before its own data is read from the stream.
            addElement(graphic);
            graphic.load(dis);
        }
    }

    /**
     * Saves all graphics into stream
     * @param dos Output stream
     * @throws IOException If saving failed
     */
    public void save(DataOutputStream dos) throws IOException{
        dos.writeInt(arr_pos);
        for(int i = 0; i < arr_pos; i++){
            arr[i].save(dos);
        }
    }

    /**
     * Reloads all graphics
     */
    public void reloadAll(){
        for(int i = 0; i < arr_pos; i++){
            arr[i].reload();
        }
    }
}
