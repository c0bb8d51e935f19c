/*
 * Stores the ModelFolder objects of one ModelFile in a growable array that starts at 5 slots and
 * grows by 5, and saves them as a count followed by each folder's data. Unlike the other lists
 * here, removal shifts later folders down, so their order is kept. Loading replaces the contents
 * and, for each folder read, also runs its simulations and reloads its graphics.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ModelFolderArray is a list of ModelFolder elements associated with a ModelFile
 */
public class ModelFolderArray {
    private ModelFile modelFile;

    private static final int INITIAL_SIZE = 5;
    private static final int INCREMENT = 5;

    private ModelFolder arr[];
    private int arr_size;
    private int arr_pos;

    public ModelFolderArray(ModelFile mf){
        modelFile = mf;
        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new ModelFolder[arr_size];
    }

    public ModelFolder[] getAll(){
        ModelFolder r[] = new ModelFolder[arr_pos];
        for(int i = 0; i < arr_pos; i++)
            r[i] = arr[i];
        return r;
    }

    private void incrementArraySize(){
        arr_size += INCREMENT;

        ModelFolder new_arr[] = new ModelFolder[arr_size];
        System.arraycopy(arr, 0, new_arr, 0, arr_pos);
        arr = new_arr;
    }

    public void addElement(ModelFolder r){
        if(arr_pos >= arr_size){
            incrementArraySize();
        }
        arr[arr_pos++] = r;
    }

    public int length(){
        return arr_pos;
    }

    public ModelFolder getElement(int index){
        if(index >= 0 && index < arr_pos){
            return arr[index];
        }else{
            return null;
        }
    }

    public void removeElement(ModelFolder r){
        int i = 0;
        while(i < arr_pos && arr[i] != r)
            i++;
        removeElement(i);
    }

    public void removeElement(int index){
        if(index >= 0 && index < arr_pos){
            // Shifts each later folder one slot left, so removing index 1 from [A,B,C,D] gives
            // [A,C,D]; the last slot, now a duplicate, is then nulled.
            for(int i = index; i < arr_pos - 1; i++){
                arr[i] = arr[i+1];
            }
            arr[--arr_pos] = null;
        }
    }

    /**
     * Loads all folders from stream
     * @param dis Input stream
     * @throws IOException If loading failed
     */
    public void load(DataInputStream dis) throws IOException {
        int count = dis.readInt();
        // A negative count is rejected before any field changes, so in that case the old contents
        // remain.
        if(count < 0)
            throw new IOException("Invalid number of folders: " + count);

        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new ModelFolder[arr_size];
        for(int i = 0; i < count; i++){
            ModelFolder folder = new ModelFolder(modelFile);
            addElement(folder);
            folder.load(dis);
            // Each folder is simulated and its graphics reloaded right after its own data is read,
            // before the next folder is read from the stream.
            folder.simulateAll();
            folder.reloadAllGraphics();
        }
    }

    /**
     * Saves all folders into stream
     * @param dos Output stream
     * @throws IOException If saving failed
     */
    public void save(DataOutputStream dos) throws IOException{
        dos.writeInt(arr_pos);
        for(int i = 0; i < arr_pos; i++){
            arr[i].save(dos);
        }
    }
}
