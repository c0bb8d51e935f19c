/*
 * Dialog for choosing a simulation algorithm, editing its numeric settings in a table and renaming
 * the simulation. Edits go to a private working copy of the caller's SimProperties. Only OK writes
 * the copy back into the caller's object and the name into the Simulation; Cancel and closing the
 * window just dispose the dialog. Clicking an algorithm in the list has SimulatorFactory add that
 * algorithm's settings to the copy, and the table rows are then rebuilt.
 */
package valvaria.dynamic.formula.numeric;

import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.table.JTableM;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Dialog, um Algorithmus und dessen Einstellungen festzulegen.
 * 
 */
public class SimChooser extends JDialog {

	private static final int WIDTH  = 500;
	private static final int HEIGHT = 350;
	private SimProperties simProperties;
	/**
	 * Working copy that the table edits. It is filled from simProperties at construction and
	 * copied back only in buttonOK_actionPerformed.
	 */
	private SimProperties copySimProperties;
	private Simulation sim;
	
	JPanel panel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();
	JList listAlgo = new JList();
	JTableM tableProperties = new JTableM();
  JTextField textName = new JTextField();
  JLabel jLabel3 = new JLabel();

  public SimChooser(Frame frame, String title, boolean modal,
		  SimProperties simProperties, Simulation sim) {
    super(frame, title, modal);
    
    if (simProperties == null) {
    	this.simProperties = new SimProperties();
    } else {
    	this.simProperties = simProperties;
    }
    this.sim = sim;
    copySimProperties = new SimProperties();
    // The copy must exist before jbInit, because jbInit reads its simulator number and binds the
    // table to it.
    copySimProperties.takeThis(this.simProperties);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    
  }

  public SimChooser() {
    this(null, "", false, null, null);
  }
  
 
  private void jbInit() throws Exception {
    // Absolute layout: every component gets fixed bounds inside the WIDTH x HEIGHT area. For
    // example, the buttons end at y 315 + 27 = 342, just inside HEIGHT 350.
    panel1.setLayout(null);
    jLabel1.setText("Simulationsalgorithmus");
    jLabel1.setBounds(new Rectangle(5, 67, 265, 15));
    jLabel2.setBounds(new Rectangle(5, 162, 265, 15));
    jLabel2.setText("Einstellungen");
    jScrollPane1.setBounds(new Rectangle(5, 83, 490, 68));
    jScrollPane2.setBounds(new Rectangle(5, 178, 490, 128));
    buttonOK.setBounds(new Rectangle(372, 315, 123, 27));
    buttonOK.setText("OK");
    buttonOK.addActionListener(new SimChooser_buttonOK_actionAdapter(this));
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new SimChooser_buttonCancel_actionAdapter(this));
    buttonCancel.setBounds(new Rectangle(230, 315, 123, 27));
    this.addWindowListener(new SimChooser_this_windowAdapter(this));
    listAlgo.addMouseListener(new SimChooser_listAlgo_mouseAdapter(this));
    // The no-argument constructor passes no Simulation; the name field then stays empty.
    if (sim != null) textName.setText(sim.getId().getName());
    textName.setBounds(new Rectangle(5, 45, 233, 21));
    jLabel3.setBounds(new Rectangle(5, 27, 265, 15));
    jLabel3.setText("Simulationsname");
    this.getContentPane().add(panel1);
    panel1.add(buttonOK, null);
    panel1.add(buttonCancel, null);
    panel1.add(jLabel1, null);
    panel1.add(jScrollPane1, null);
    panel1.add(jScrollPane2, null);
    panel1.add(jLabel2, null);
    panel1.add(textName, null);
    jScrollPane2.getViewport().add(tableProperties, null);
    jScrollPane1.getViewport().add(listAlgo, null);
    panel1.add(jLabel3, null);
    
    
    // The list index equals the algorithm number, so the copy's simulator number selects its
    // entry. getPropertiesFor then adds missing settings with defaults and builds the row index
    // before setModel, because getRowCount reads that index.
    listAlgo.setListData(SimulatorFactory.getSimulatorListe());
    listAlgo.setSelectedIndex(copySimProperties.getSimulator());
    SimulatorFactory.getPropertiesFor((String)listAlgo.getSelectedValue(), copySimProperties);

    tableProperties.setModel(copySimProperties);
    
  }

  /**
   * @see java.awt.Component#show()
   */
  public void show() {
  	Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
    
    // Insets are added so that the content area itself is WIDTH x HEIGHT. For example, insets of
    // 8, 8, 31 and 8 give 516 x 389, which integer division centres on a 1920 x 1080 screen at
    // (702, 345).
    this.setSize(WIDTH + this.getInsets().left + this.getInsets().right,
      HEIGHT + this.getInsets().top + this.getInsets().bottom);
  	
    this.setLocation((dimScreen.width - this.getWidth()) / 2, (dimScreen.height - this.getHeight()) / 2);
    super.show();
  }
  
  void this_windowClosing(WindowEvent e) {
    // Closing the window acts like Cancel: the working copy is not written back.
    dispose();
  }

  void listAlgo_mouseClicked(MouseEvent e) {
  	// Settings already in the copy keep their values because addValue skips existing names, so
  	// switching algorithms keeps shared settings such as start and stop time. setModel runs again
  	// so the table rereads the row count.
  	SimulatorFactory.getPropertiesFor((String)listAlgo.getSelectedValue(), copySimProperties);
    tableProperties.setModel(copySimProperties);
    tableProperties.revalidate();
    tableProperties.repaint();
  }

	/**
	 * Gets the simProperties.
	 * @return Returns a SimProperties
	 */
	public SimProperties getSimProperties() {
		return simProperties;
	}

	/**
	 * Sets the simProperties.
	 * @param simProperties The simProperties to set
	 */
	public void setSimProperties(SimProperties simProperties) {
		// Rebuilds the working copy as well and shows it, as jbInit does.
		this.simProperties = simProperties;
		copySimProperties = new SimProperties();
    copySimProperties.takeThis(simProperties);
    // Selecting the index first lets listAlgo_mouseClicked, which ignores its event, load that
    // algorithm's settings.
    listAlgo.setSelectedIndex(copySimProperties.getSimulator());
    listAlgo_mouseClicked(null);
	}

  void buttonCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  void buttonOK_actionPerformed(ActionEvent e) {
    // Ends any cell edit still in progress, so its typed value reaches setValueAt before the copy
    // is written back.
    if (tableProperties.isEditing()) tableProperties.stopEditing();
    // Replaces every entry of the caller's own object, including settings of algorithms selected
    // earlier in this dialog.
    simProperties.takeThis(copySimProperties);
    if (sim != null) sim.getId().setName(textName.getText());
    dispose();
  }
}
