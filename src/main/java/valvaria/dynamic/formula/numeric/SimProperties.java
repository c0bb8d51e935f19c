/*
 * Stores named double settings in two parallel arrays that grow by INCREMENT, together with the
 * number of the chosen algorithm. As a Swing table model it shows only the names passed to the
 * last setActualNeededValues call. It maps each row to a slot through neededValuesIndex, so that
 * call must come before the table reads any row. takeThis copies another instance entry by entry,
 * save and load write and read the whole store as a binary stream, and simulate hands the store to
 * the simulator built by SimulatorFactory.
 */
package valvaria.dynamic.formula.numeric;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.Simulation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.table.AbstractTableModel;

/**
 * Enthält alle für alle (oder fast alle) Simulationsalgorithmen notwendigen
 * Einstellungen.
 * 
 */
public class SimProperties extends AbstractTableModel {

	private static final Class doubleClass = Double.class;
	private static final Class stringClass = String.class;

	private static final int INITIAL = 5;
	private static final int INCREMENT = 5;

	private String names[];
	private int neededValuesIndex[];
	private int names_pos;
	private int names_len;
	private double values[];
	private int simulator = 0;

	public SimProperties() {
		names_pos = 0;
		names_len = INITIAL;
		names  = new String[names_len];
		values = new double[names_len];
	}


	/**
	 * Grows only when full. With 5 entries and capacity 5, adding a sixth raises the capacity to
	 * 10 and copies the 5 used slots.
	 */
	private void incrementArraySize() {
		if (names_pos >= names_len) {
			names_len += INCREMENT;
			String tmpNames[] = new String[names_len];
			double tmpValues[] = new double[names_len];
			System.arraycopy(names , 0, tmpNames , 0, names_pos);
			System.arraycopy(values, 0, tmpValues, 0, names_pos);
			names  = tmpNames;
			values = tmpValues;
		}
	}

	public double getValue(String valName) {
		double result = Double.NaN;
		int i = 0;
		boolean gefunden = false;
		while (i < names_pos && !gefunden) {
			if (names[i].equals(valName)) {
				gefunden = true;
				result = values[i];
			} else {
				i++;
			}
		}
		return result;
	}

	public int getValuePos(String valName) {
		int result = -1;
		int i = 0;
		boolean gefunden = false;
		while (i < names_pos && !gefunden) {
			if (names[i].equals(valName)) {
				gefunden = true;
				result = i;
			}
			i++;
		}
		return result;
	}

	/**
	 * Wird nur auf existierende Werte angewendet. Wenn sie bisher nicht existieren,
	 * dann wird nichts gemacht.
	 * @param valName Name des Wertes
	 * @param val Wert
	 */
	public void setValue(String valName, double val) {
		// Updates every slot with this name. load can bring in repeated names, which addValue
		// never creates.
		for (int i = 0; i < names_pos; i++) {
			if (names[i].equals(valName)) {
				values[i] = val;
			}
		}
	}
	
	public void addValue(String valName, double val) {
		boolean gefunden = false;
		
		// An existing name keeps its old value, which is why defaults fill only the gaps.
		for (int i = 0; i < names_pos && !gefunden; i++) {
			if (names[i].equals(valName)) gefunden = true;
		}
		
		if (!gefunden) {
			incrementArraySize();
			names [names_pos  ] = valName;
			values[names_pos++] = val;
		}
	}

	/**
	 * Returns a fresh name and Double row for each used slot, so takeThis can keep it while this
	 * store is cleared.
	 */
	public Object[][] getAll() {
		Object[][] result = new Object[names_pos][2];
		for (int i = 0; i < names_pos; i++) {
			result[i][0] = names[i];
			result[i][1] = new Double(values[i]);
		}
		return result;
	}
	
	public void removeAll() {
		// neededValuesIndex is left as it is, so setActualNeededValues must run again before the
		// store serves as a table model.
		names_pos = 0;
		names_len = INITIAL;
		names  = new String[names_len];
		values = new double[names_len];
	}
	
	public void setActualNeededValues(String needValName[], double needValDefault[]) {
		// needValDefault needs at least as many entries as needValName. Example: with Startzeit
		// and Stopzeit in slots 0 and 1, a request for Startzeit, Stopzeit, Speicherintervall and
		// Schrittweite appends the last two with their defaults in slots 2 and 3, and the index
		// becomes 0, 1, 2, 3.
		neededValuesIndex = new int[needValName.length];

		for (int i = 0; i < needValName.length; i++) {
			if (getValuePos(needValName[i]) == -1) {
				addValue(needValName[i], needValDefault[i]);
			}
		}

		// Slots are looked up only after all additions, so every needed name resolves to a slot.
		for (int i = 0; i < needValName.length; i++) {
			neededValuesIndex[i] = getValuePos(needValName[i]);
		}
	}


	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return neededValuesIndex.length;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 2;
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return names[neededValuesIndex[rowIndex]];
		} else {
			return new Double(values[neededValuesIndex[rowIndex]]);
		}
	}

	public String getColumnName(int columnIndex) {
		if (columnIndex == 0) return "Eigenschaft";
		else                 return "Wert";
	}

	public Class getColumnClass(int columnIndex) {
		// Declaring Double for the value column lets JTable use its number editor, which hands
		// setValueAt a Double.
		if (columnIndex == 1) return doubleClass;
		else                  return stringClass;   	
	}

	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 1) {
			return true;
		}
		return false;
	}

	/**
	 * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		try {
			// A value that is not a Double, such as null, is ignored and the old value stays.
			values[neededValuesIndex[rowIndex]] = ((Double)value).doubleValue();
		} catch (Exception e) {}
	}

	/**
	 * Sets the simulator.
	 * @param simulator The simulator to set
	 */
	public void setSimulator(int simulator) {
		this.simulator = simulator;
	}

	/**
	 * Gets the simulator.
	 * @return Returns a int
	 */
	public int getSimulator() {
		return simulator;
	}

	public void load(DataInputStream input) throws IOException {
		// Stream layout: an int count, an int simulator, then for each entry a quote char, the
		// name chars, a closing quote and a double. The arrays are sized to exactly count, so the
		// next addValue grows them.
		names_len = input.readInt();
		simulator = input.readInt();
		names_pos = names_len;
		names  = new String[names_len];
		values = new double[names_len];

		char tmp;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < names_pos; i++) {
			// Discards the opening quote; the inner loop stops at the closing one.
			input.readChar();
			sb.setLength(0);
			while ((tmp = input.readChar()) != '"') sb.append(tmp);
			names[i] = sb.toString();
			values[i] = input.readDouble();
		}
	}


	public void save(DataOutputStream output) throws IOException {
		// writeChars writes two bytes per char. For example, a single entry named Start takes 4 +
		// 4 + 2 + 10 + 2 + 8 = 30 bytes.
		output.writeInt(names_pos);
		output.writeInt(simulator);
		for (int i = 0; i < names_pos; i++) {
			output.writeChars("\"");
			output.writeChars(names[i]);
			output.writeChars("\"");
			output.writeDouble(values[i]);
		}
	}

	/**
	 * Simuliert das Modell mit dem eingestellten Algorithmus, sofern das Modell
	 * gültig und nicht leer ist.
	 */
	public void simulate(Model model, Simulation sim) {
		// A model that is both invalid and empty gets both messages, and nothing is simulated.
		if (!model.isValid() || model.isEmpty()) {
			if (!model.isValid()) 
				Message.write("ERROR: Es kann nicht simuliert werden. Das Modell ist ung\u00fcltig");
			if (model.isEmpty())
				Message.write("ERROR: Es kann nicht simuliert werden. Es wurde noch kein Modell erstellt");
		} else {
			Simulator s = SimulatorFactory.getSimulatorInstance(this);
			s.simulate(model, sim);			
		}
	}

	public void takeThis(SimProperties p) {
		// The snapshot is taken before removeAll, so copying from this same instance keeps its
		// entries. Every entry is copied, not only the needed ones.
		Object[][] values = p.getAll();
		removeAll();
		for (int i = 0; i < values.length; i++) {
			addValue((String)values[i][0], ((Double)values[i][1]).doubleValue());
		}
		this.simulator = p.getSimulator();
	}
}
