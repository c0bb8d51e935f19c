/*
 * Holds one simulation's settings and its results as a read-only table model. Results are stored
 * as parallel arrays: ids[i] names the row values[i], and index 0 is the time axis. simulate hands
 * the model and this object to SimProperties; results arrive through setIDList and setValuesList,
 * and refresh fires a structure change so that attached tables rebuild. load and save persist only
 * the id and the settings, not the results.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.formula.numeric.SimProperties;
import valvaria.dynamic.formula.numeric.SimulatorFactory;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.table.AbstractTableModel;

/**
 * Modells zur Simulation
 *
 */
public class Simulation extends AbstractTableModel {

    private static final String strClass = "";

    private IDElement id;   // Daten der Simulation
    private Model model; //Model in das die Simulation eingebettet ist

    private SimProperties simProperties;

    private IDElement[] ids;    // Liste der IDs der Elemente
    /**
     * Stored per column: values[col][row], with values[0] holding the times.
     */
    private double[][] values;  // Liste mit den Messwerten

    /**
     * Every column is reported as Double.
     */
    Class cls = Double.class;

    // -------- Konstruktoren ---------------------------------------------

    public Simulation(Model model) {
        this.model = model;
        this.id = model.getModelFolder().getIdHandler().createNewID("SIMULATION", this);

        simProperties = new SimProperties();
        // a new simulation starts with the first algorithm's settings, as SimChooser shows them
        SimulatorFactory.getPropertiesFor(SimulatorFactory.getSimulatorListe()[0], simProperties);

        // Empty arrays make the row and column counts 0 before any run.
        ids = new IDElement[0];
        values = new double[0][0];
    }

    // -------- Methoden --------------------------------------------------

    public void setModel(Model m) {
        model = m;
    }
    public Model getModel() {
        return model;
    }

    public IDElement getId() {
        return id;
    }

    public void refresh() {
        fireTableStructureChanged();
    }

    public void simulate() {
        simProperties.simulate(model, this);
    }

    /**
     * Stored as given, without copying; it must stay parallel to the values list.
     */
    public void setIDList(IDElement[] ids) {
        this.ids = ids;
    }

    public void setValuesList(double[][] values) {
        this.values = values;
    }

    public IDElement[] getIDList() {
        return ids;
    }

    /**
     * Drops entry 0, the time column, so 4 ids give 3. The list must not be empty.
     */
    public IDElement[] getIDListTimeless() {
        IDElement[] tmpIds = new IDElement[ids.length - 1];
        for (int i = 0; i < tmpIds.length; i++) {
            tmpIds[i] = ids[i + 1];
        }
        return tmpIds;
    }

    /**
     * Needs at least one values row.
     */
    public double[] getTimeAxe() {
        return values[0];
    }

    /**
     * Matches by identity and returns the first hit, or null if the element is not in this run.
     */
    public double[] getElementValues(IDElement eId) {
        double[] val = null;

        for (int i = 0; (i < ids.length) && (val == null); i++) {
            if (ids[i] == eId)
                val = values[i];
        }

        return val;
    }

    // -------- Methoden des Interfaces Table Model -----------------------

    public int getRowCount() {
        if (values.length > 0) {
            // The row count is the number of time samples.
            return values[0].length;
        }
        return 0;
    }

    public int getColumnCount() {
        return ids.length;
    }

    public String getColumnName(int col) {
        // Column 0 is always labelled "Zeit" (time), whatever ids[0] is named.
        if (col == 0)
            return "Zeit";
        else
            return ids[col].getName();
    }

    public Class getColumnClass(int col) {
        return cls;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object getValueAt(int row, int col) {
        return new Double(values[col][row]);
    }

    /**
     * Only String input is parsed; anything else, or text that is not a number, leaves the cell
     * unchanged without any error.
     */
    public void setValueAt(Object aValue, int row, int col) {
        try {
            double tmpVal = (new Double( (String) aValue)).doubleValue();
            values[col][row] = tmpVal;
        }
        catch (Exception exc) {
        }
    }

    // -------- Getter & Setter -------------------------------------------

    public SimProperties getSimProperties() {
        return simProperties;
    }

    public void setSimProperties(SimProperties simProperties) {
        this.simProperties = simProperties;
    }

    // -------- Speichern & Laden -----------------------------------------

    public void load(DataInputStream dis) throws IOException {
        int intId;
        intId = dis.readInt();

        id = getModel().getModelFolder().getIdHandler().loadId(intId, this);

        simProperties.load(dis);
    }

    public void save(DataOutputStream dos) throws IOException {
        dos.writeInt(id.getId());
        simProperties.save(dos);
    }

    // ======== Sonstige Dinge ===============================================

    public String toString() {
        return id.getName();
    }

    /**
     * Copies the chosen cells to the system clipboard as tab-separated text: a header of column
     * names, then one line per row. rows {0,1} and cols {0,2} give "Zeit\t<name 2>", then two
     * lines of time and value. Indexes are model indexes.
     */
    public void copyContent(int[] rows, int[] cols) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < cols.length; i++) {
            sb.append(getColumnName(cols[i]));
            if (i < cols.length - 1)
                sb.append('\t');
        }
        sb.append('\n');

        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                sb.append(values[cols[j]][rows[i]]);
                if (j < cols.length - 1)
                    sb.append('\t');
            }
            sb.append('\n');
        }

        StringSelection stringSelection = new StringSelection(sb.toString());
        Clipboard clipboard =
                Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, stringSelection);
    }

} // end of class Simulation
