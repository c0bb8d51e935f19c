/*
 * Holds Simulation objects in a growable array that starts at 5 slots and grows by 5, and saves
 * them as a count followed by each simulation's data. Membership tests and removal by object
 * compare references, not contents. Removal moves the last simulation into the gap, so order is
 * not kept. Loading builds every simulation from the folder's model, so load needs a non-null
 * folder, while a list built without a folder can still be filled with addElement.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The SimulationArray is a list of Simulation elements associated with a ModelFolder.
 */
public class SimulationArray {
    /**
     * May be null, as in the collecting list built by LineArray.getAllSimulations; only load
     * dereferences it.
     */
    private ModelFolder modelFolder;

    private static final int INITIAL_SIZE = 5;
    private static final int INCREMENT = 5;

    private Simulation arr[];
    private int arr_size;
    private int arr_pos;

    public SimulationArray(ModelFolder mf){
        modelFolder = mf;
        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new Simulation[arr_size];
    }

    public boolean isInside(Simulation sim){
        int i = 0;
        boolean r = false;
        // Stops at the first match; an empty list returns false.
        while(i < arr_pos && !r){
            if(arr[i] == sim)
                r = true;
            else
                i++;
        }
        return r;
    }

    public Simulation[] getAll(){
        // Returns a new array of exactly length() entries, so changing it does not change this
        // list's storage.
        Simulation r[] = new Simulation[arr_pos];
        for(int i = 0; i < arr_pos; i++){
            r[i] = arr[i];
        }
        return r;
    }

    private void incrementArraySize(){
        arr_size += INCREMENT;

        Simulation new_arr[] = new Simulation[arr_size];
        System.arraycopy(arr, 0, new_arr, 0, arr_pos);
        arr = new_arr;
    }

    public void addElement(Simulation r){
        if(arr_pos >= arr_size){
            incrementArraySize();
        }
        arr[arr_pos++] = r;
    }

    public int length(){
        return arr_pos;
    }

    public Simulation getElement(int index){
        if(index >= 0 && index < arr_pos){
            return arr[index];
        }else{
            return null;
        }
    }

    public void removeElement(Simulation r){
        int i = 0;
        while(i < arr_pos && arr[i] != r)
            i++;
        removeElement(i);
    }

    public void removeElement(int index){
        if(index >= 0 && index < arr_pos){
            arr[index] = arr[--arr_pos];
            arr[arr_pos] = null;
        }
    }

    /**
     * Loads all simulations from stream
     * @param dis Input stream
     * @throws IOException If loading failed
     */
    public void load(DataInputStream dis) throws IOException {
        int count = dis.readInt();
        if(count < 0)
            throw new IOException("Invalid number of simulations: " + count);

        arr_size = INITIAL_SIZE;
        arr_pos = 0;

        arr = new Simulation[arr_size];
        for(int i = 0; i < count; i++){
            // Each simulation is tied to the owning folder's model and added to the list before
            // its data is read.
            Simulation sim = new Simulation(modelFolder.getModel());
            addElement(sim);
            sim.load(dis);
        }
    }

    /**
     * Saves all simulations into stream
     * @param dos Output stream
     * @throws IOException If saving failed
     */
    public void save(DataOutputStream dos) throws IOException{
        dos.writeInt(arr_pos);
        for(int i = 0; i < arr_pos; i++){
            arr[i].save(dos);
        }
    }

    public void simulateAll(){
        for(int i = 0; i < arr_pos; i++) {
            // Each simulation is run and then refreshed before the next one starts.
            arr[i].simulate();
            arr[i].refresh();
        }
    }
}
