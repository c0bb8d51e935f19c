/*
 * Declares the operations of a persistent element list: removal, clearing marks, validation with a
 * validity query, and stream save and load.
 */
package valvaria.dynamic.model.array;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IElementArray {
    public void removeElement(Object o);
    public void removeMarks();
    public void doValidation();
    public void save(DataOutputStream dos) throws IOException;
    public void load(DataInputStream dis) throws IOException;
    public boolean isValid();
}
