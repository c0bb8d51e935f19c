/*
 * Shows a Simulation as a table under a toolbar with three buttons: settings, rerun and CSV
 * export. The Simulation is itself the table model, so setSimulation installs it and refreshTable
 * fires a structure change that rebuilds the columns. Settings and rerun both end in simulate,
 * which fills the Simulation from its model and then refreshes the table. Export writes the table
 * in its on-screen column order. As a Printable the panel prints the table on one page, and
 * getName and setName pass through to the Simulation's id.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.formula.numeric.SimChooser;
import valvaria.dynamic.message.Message;
import valvaria.dynamic.message.MessageDialog;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.table.JTableM;
import valvaria.dynamic.toolkit.IconGetter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;


public class SimulationPanel extends JPanel implements Printable {
  BorderLayout borderLayout1 = new BorderLayout();
  JToolBar jToolBar1 = new JToolBar();
  JButton buttonBearbeiten = new JButton();
  /**
   * The table model and data source; it must be set before any toolbar action runs, since those
   * actions use it without a null check.
   */
  private Simulation simulation;
  JScrollPane jScrollPane1 = new JScrollPane();
  JTableM jTable1 = new JTableM();
  JButton buttonAktualisieren = new JButton();
  JButton buttonExport = new JButton();

  public SimulationPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    buttonBearbeiten.addActionListener(new SimulationPanel_buttonBearbeiten_actionAdapter(this));
    jToolBar1.setFloatable(false);
    jTable1.setMaximumSize(new Dimension(0, 0));
    jTable1.setMinimumSize(new Dimension(0, 0));
    // Columns are rebuilt whenever the model fires a structure change. With resizing off, the
    // table keeps its column widths and scrolls sideways, and column selection lets copyContent
    // take a rectangular block of cells.
    jTable1.setAutoCreateColumnsFromModel(true);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.setColumnSelectionAllowed(true);
    buttonAktualisieren.addActionListener(new SimulationPanel_buttonAktualisieren_actionAdapter(this));
    buttonBearbeiten.setMaximumSize(new Dimension(20, 20));
    buttonBearbeiten.setMinimumSize(new Dimension(20, 20));
    buttonBearbeiten.setPreferredSize(new Dimension(20, 20));
    buttonBearbeiten.setMargin(new Insets(2, 2, 2, 2));
    buttonBearbeiten.setText("");
    buttonAktualisieren.setMaximumSize(new Dimension(20, 20));
    buttonAktualisieren.setMinimumSize(new Dimension(20, 20));
    buttonAktualisieren.setPreferredSize(new Dimension(20, 20));
    buttonAktualisieren.setMargin(new Insets(2, 2, 2, 2));
    buttonAktualisieren.setText("");
    buttonExport.setMaximumSize(new Dimension(20, 20));
    buttonExport.setMinimumSize(new Dimension(20, 20));
    buttonExport.setPreferredSize(new Dimension(20, 20));
    buttonExport.setToolTipText("Tabelle nach CSV exportieren");
    buttonExport.setMargin(new Insets(2, 2, 2, 2));
    buttonExport.setText("");
    buttonExport.addActionListener(new SimulationPanel_buttonExport_actionAdapter(this));
    this.add(jToolBar1, BorderLayout.NORTH);
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTable1);
    jToolBar1.add(buttonBearbeiten, null);
    jToolBar1.add(buttonAktualisieren, null);
    jToolBar1.add(buttonExport, null);
    buttonBearbeiten.setIcon(IconGetter.getIcon("/valvaria/dynamic/images/iconEinstellungen.gif"));
    buttonAktualisieren.setIcon(IconGetter.getIcon("/valvaria/dynamic/images/iconAktualisieren.gif"));
    buttonExport.setIcon(IconGetter.getIcon("/valvaria/dynamic/images/iconSave.gif"));
  }

  public void refreshTable() {
    this.simulation.fireTableStructureChanged();
  }

  public Simulation getSimulation(){
    return this.simulation;
  }

  /**
   * The model is installed only when the instance changes, and JTable.setModel rejects null, so a
   * new Simulation must be non-null. The refresh runs in both cases, so a reused Simulation still
   * gets its columns rebuilt.
   */
  public void setSimulation(Simulation simulation){
    if (this.simulation != simulation) {
      this.jTable1.setModel(simulation);
      this.simulation = simulation;
    }
    this.refreshTable();
  }

  /**
   * Printable callback: page 0 draws the whole table at its current size and any later index ends
   * the job, so the printout is always a single page.
   */
  public int print(Graphics pg, PageFormat pageFormat, int pageIndex) {
    if (pageIndex == 0) {
      this.jTable1.print(pg);
      return Printable.PAGE_EXISTS;
    }
    else {return Printable.NO_SUCH_PAGE; }
  }

  /**
   * Opens the platform print dialog and prints through print above only if the user confirms;
   * print failures go to the console.
   */
  public void printContent() {
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setPrintable(this);
    if (pj.printDialog()) {
      try {pj.print();}
      catch(Exception ex) { ex.printStackTrace();}
    }
  }

  /**
   * Overrides Component.getName so the panel's name is the Simulation id's name; without a
   * Simulation it returns the placeholder XXX.
   */
  public String getName(){
    if (this.simulation != null) { return this.simulation.getId().getName();}
    return "XXX";
  }

  public void setName(String name){
    if (this.simulation != null) { this.simulation.getId().setName(name); }
  }

  /**
   * The Simulation's settings run the computation over its model and write the results into the
   * Simulation itself, so the table has to be refreshed afterwards.
   */
  public void simulate() {
    simulation.getSimProperties().simulate(this.simulation.getModel(), this.simulation);
    this.refreshTable();
  }

  public void copyContent() {
    int[] selectedRows = jTable1.getSelectedRows();
    int[] selectedColumns = jTable1.getSelectedColumns();
    // Selected indices are view positions; converting them to model indices keeps the copy correct
    // after the user has dragged columns around.
    for (int i = 0; i<selectedColumns.length; i++) {
      selectedColumns[i] = jTable1.getColumnModel().getColumn(selectedColumns[i]).getModelIndex();
    }
    // If no row or no column is selected, the whole table is selected and copied instead.
    if ((selectedRows.length == 0) || (selectedColumns.length == 0)) {
      Message.write("Keine Zellen markiert. Die ganze Tabelle wird kopiert");
      this.jTable1.selectAll();
      selectedRows = this.jTable1.getSelectedRows();
      selectedColumns = this.jTable1.getSelectedColumns();
    }
    else { Message.write("Die markierten Zellen werden kopiert"); }
    this.simulation.copyContent(selectedRows, selectedColumns);
  }

  public void einstellungenBearbeiten() {
    // simulate follows show directly, so the rerun uses whatever settings hold once show returns.
    SimChooser dialog = new SimChooser(this.simulation.getModel().getFrame(), "Einstellungen", true, this.simulation.getSimProperties(), this.simulation);
    dialog.show();
    simulate();
    Container c = this.getParent();
    // Title and icon are set at the selected index, which assumes this panel is the selected tab
    // of its JTabbedPane; a name changed through the settings then shows on the tab.
    if (c != null && c instanceof JTabbedPane) {
      int idx = ((JTabbedPane)c).getSelectedIndex();
      ((JTabbedPane)c).setTitleAt(idx, this.simulation.getId().getName());
      ((JTabbedPane)c).setIconAt(idx, IconGetter.getIcon("/valvaria/dynamic/images/iconSimulation.gif"));
    }
  }
  void buttonBearbeiten_actionPerformed(ActionEvent e) {
    this.einstellungenBearbeiten();
  }
  void buttonAktualisieren_actionPerformed(ActionEvent e) {
    this.simulate();
  }
  void buttonExport_actionPerformed(ActionEvent e) {
    // the Mappe's frame is the main window, also while the four-split window shows the panels
    File file = ((MainFrame)this.simulation.getModel().getModelFolder().getModelFile().getFrame()).showCSVSave(this);
    // A null file means the save dialog was left without choosing a file.
    if (file == null) {
      Message.write("Export abgebrochen");
      return;
    }
    boolean exportiere = true;
    // An existing file is overwritten only after the user confirms; any other answer skips the
    // export.
    if (file.exists()) {
      MessageDialog md = new MessageDialog(this.simulation.getModel().getFrame(), "Datei überschreiben?", true);
      md.show("Die Datei "+file.getName()+" existiert bereits.\n"+
              "Wollen sie die Datei überschreiben?", "Datei NICHT überschreiben", null, "Datei überschreiben");
      if (md.getAnswer() != MessageDialog.ANSWER_OK) {
        exportiere = false;
        Message.write("Export abgebrochen. Datei "+file.getName()+" wurde nicht überschrieben");
      }
      else {Message.write("Datei "+file.getName()+" wird überschrieben"); }
    }
    if (exportiere) {
      // mapping[i] is the model index of the column shown at position i. For example, after the
      // third column is dragged to the front, mapping is 2, 0, 1, so the header follows the order
      // on screen.
      int[] mapping = new int[jTable1.getColumnCount()];
      for (int i = 0; i<mapping.length; i++) {
        mapping[i] = jTable1.getColumnModel().getColumn(i).getModelIndex();
      }
      try (DataOutputStream s = new DataOutputStream(new FileOutputStream(file))) {
        for (int i = 0; i<mapping.length; i++) {
          s.writeBytes("\"" + jTable1.getModel().getColumnName(mapping[i]) + "\"");
          if (i<(mapping.length-1)) s.writeBytes(";");
        }
        s.writeBytes("\n");
        // Header names are quoted and separated by semicolons. Cells are written unquoted via
        // toString and read by view index, so they line up with the header, and each row ends with
        // a newline.
        for (int i = 0; i<jTable1.getRowCount(); i++) {
          for (int j = 0; j<mapping.length; j++) {
            s.writeBytes(jTable1.getValueAt(i, j).toString());
            if (j<(mapping.length-1)) s.writeBytes(";");
          }
          s.writeBytes("\n");
        }
        // On an exception the stream is closed as well; a partly written file stays behind.
        s.close();
        Message.write("Export nach " + file.getName() + " durchgeführt");
      }
      catch (Exception ex) {
        Message.write("ERROR: Export nach " + file.getName() + " fehlgeschlagen");
        Message.write("  Meldung: "+ ex.getMessage());
      }
    }
  }
}
