/*
 * Holds a growable list of ModelElementPanel objects, starting at 10 slots and growing by 10, and
 * applies a move or a move confirmation to every panel in it. Removal swaps the last panel into
 * the gap, so order is not kept.
 */
package valvaria.dynamic.model.array;

import valvaria.dynamic.model.graphic.ModelElementPanel;

public class ModelElementPanelArray {
    public static final int INITIAL_SIZE = 10;
    public static final int INCREMENT = 10;

    private ModelElementPanel arr[];
    private int arr_size = INITIAL_SIZE;
    private int arr_pos = 0;

    public ModelElementPanelArray(){
        arr = new ModelElementPanel[arr_size];
    }

    private void incrementArraySize(){
        arr_size += INCREMENT;

        ModelElementPanel new_arr[] = new ModelElementPanel[arr_size];
        System.arraycopy(arr, 0, new_arr, 0, arr_pos);
        arr = new_arr;
    }

    public void addElement(ModelElementPanel r){
        if(arr_pos >= arr_size){
            incrementArraySize();
        }

        arr[arr_pos++] = r;
    }

    public ModelElementPanel getElement(int index){
        if(index >= 0 && index < arr_pos){
            return arr[index];
        }else{
            return null;
        }
    }

    public int length(){
        return arr_pos;
    }

    public void removeElement(ModelElementPanel r){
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
     * Passes the same offset to every panel; confirmAll then calls confirmMoving on each.
     */
    public void moveAll(int amountX, int amountY){
        for(int i = 0; i < arr_pos; i++){
            arr[i].moveMe(amountX, amountY);
        }
    }

    public void confirmAll(){
        for(int i = 0; i < arr_pos; i++){
            arr[i].confirmMoving();
        }
    }

    public void clear(){
        // Only the count is reset; later adds overwrite the old slots, and getElement already
        // treats them as out of range.
        arr_pos = 0;
    }
}
