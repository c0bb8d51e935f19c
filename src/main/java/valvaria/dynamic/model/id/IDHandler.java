/*
 * Keeps the IDElements handed out for one ModelFolder in a growable array, numbering new ones from
 * a counter and choosing a name that is free and made of letters, digits and underscores.
 * createNewID returns null while the loading flag is set. During loading, callers reclaim existing
 * elements with loadId, which hands the element with the given id to a new owner. save and load
 * write and read the count, the id counter and then each element.
 */
package valvaria.dynamic.model.id;

import valvaria.dynamic.model.ModelFolder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// speichert für den Modell-Ordner jeden Objekt-Namen, der von dort vergeben wurde.

public class IDHandler {
	
	/**
	 * The array starts with 10 slots and grows by 10 whenever it is full.
	 */
	private static final int IDARR_INITIAL_SIZE = 10;
	private static final int IDARR_INCREMENT = 10;
	
	private ModelFolder modelFolder;
	
	/**
	 * Next id to hand out; removing elements never lowers it, so removal does not free an id for
	 * reuse.
	 */
	private int newId = 0;
	
	private int idArr_size;
	private int idArr_pos;
	private IDElement idArr[];
	
	private boolean loadingStatus = false;
	
	public IDHandler(ModelFolder modelFolder) {
		this.modelFolder = modelFolder;
		idArr_size = IDARR_INITIAL_SIZE;
		idArr_pos = 0;
		idArr = new IDElement[idArr_size];
	}
	
	private void incrementArraySize() {
		idArr_size += IDARR_INCREMENT;
		IDElement newArr[] = new IDElement[idArr_size];
		System.arraycopy(idArr, 0, newArr, 0, idArr_pos);
		idArr = newArr;
	}
	
	public void setLoadingStatus(boolean loadingStatus) {
		this.loadingStatus = loadingStatus;
	}
	
	public boolean isLoading() {
		return loadingStatus;
	}
	
	private void addIDElement(IDElement ele) {
		if (idArr_pos >= idArr_size) incrementArraySize();
		idArr[idArr_pos++] = ele;
	}
	
	/**
	 * Finds the element by identity and fills its slot with the last element, which keeps the
	 * array dense but changes the order.
	 */
	public void removeIDElement(IDElement ele) {
		int a;
		for (a=0; (a < idArr_pos) && (idArr[a] != ele); ++a) {;}
		if (a < idArr_pos) {
			idArr[a] = idArr[--idArr_pos];
			idArr[idArr_pos] = null;
		}
	}
	
	public boolean isNameAvailable(String name) {
		int i = 0;
		if (areAllCharactersAllowed(name) == false) return false;
		while (i < idArr_pos) {
			if (name.equals(idArr[i].getName())) return false;
			else ++i;
		}
		
		return true;
	}
	
	/**
	 * For example _a1 passes, while 1a and a-b fail.
	 */
	private boolean areAllCharactersAllowed(String name) {
		boolean allowed = true;
		
		if (name == null) return false;
		else if (name.length() == 0) return false;
		else {
			// das erste Zeichen darf keine Ziffer sein, erlaubt sind Buchstaben, Ziffern und '_'
			if (Character.isDigit(name.charAt(0))) allowed = false;
			for (int i=0; (i < name.length()) && allowed; ++i) {
				char c = name.charAt(i);
				if ((Character.isLetter(c) == false) && (Character.isDigit(c) == false) && (c != '_')) {
					allowed = false;
				}
			}
			return allowed;
		}
	}

	
	
	public synchronized IDElement createNewID(Object owner) {
		return createNewID(null, owner);
	}
	
	public synchronized IDElement createNewID(String name, Object owner) {
		if (loadingStatus == false) {
			// An empty name becomes ELE_ plus the next id; a taken name gets that id appended
			// until it is free, e.g. ELE_3 with newId 3 becomes ELE_33.
			if ((name == null) || (name.length() == 0)) name = "ELE_" + newId;
			
			while (isNameAvailable(name) == false) {
				name += newId;
			}
			IDElement newElement = new IDElement(this, newId++, name, owner);
			addIDElement(newElement);
			return newElement;
		}
		else return null;
	}

	
	/**
	 * Returns the first element with this id after handing it to the new owner, or null when no
	 * element has the id.
	 */
	public IDElement loadId(int id, Object owner) {
		int idFoundPos = -1;
		for (int a=0; (a < idArr_pos) && (idFoundPos < 0); ++a) {
			if (idArr[a].getId() == id) {
				idFoundPos = a;
			}
		}
		if (idFoundPos >= 0) {
			idArr[idFoundPos].setOwner(owner);
			return idArr[idFoundPos];
		}
		else return null;
	}
	
	/**
	 * Writes the element count, then the next id, then each element as IDElement.save writes it;
	 * load reads them in the same order.
	 */
	public void save(DataOutputStream dos) throws IOException {
		dos.writeInt(idArr_pos);
		dos.writeInt(newId);
		for (int a=0; a < idArr_pos; a++) {
			idArr[a].save(dos);
		}
	}
	
	public void load(DataInputStream dis) throws IOException {
		int count = dis.readInt();
		if (count < 0) throw new IOException("Ungültige Anzahl von IDs: " + count);
		idArr_pos = 0;
		idArr_size = Math.min(count, IDARR_INITIAL_SIZE);
		idArr = new IDElement[idArr_size];
		newId = dis.readInt();
		// Each element is read into a blank IDElement and appended; addIDElement grows the array
		// whenever it is full, so counts above the starting size still fit.
		for (int a=0; a < count; ++a) {
			IDElement ele = new IDElement(this, 0, null, null);
			ele.load(dis);
			addIDElement(ele);
		}
	}
	
	/**
	 * Same search as loadId, but the owner is left unchanged.
	 */
	public IDElement getIdElement(int id) {
		for (int idA=0; idA < idArr_pos; ++idA) {
			if (idArr[idA].getId() == id) {
				return idArr[idA];
			}
		}
		return null;
	}

}
