/*
 * Dialog that loads four named values into a SimProperties model, gives it a list of needed names
 * with values, and shows it in a JTableM inside a scroll pane at a fixed position. The no-argument
 * constructor makes an ownerless, untitled, non-modal dialog.
 */
package valvaria.dynamic.test;

import valvaria.dynamic.formula.numeric.SimProperties;
import valvaria.dynamic.table.JTableM;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TableMine extends JDialog {
	JPanel panel1 = new JPanel();
	SimProperties myModel = new SimProperties();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTableM jTable1 = new JTableM();

	public TableMine(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public TableMine() {
		this(null, "", false);
	}

	private void jbInit() throws Exception {
		myModel.addValue("V1", 11.0);
		myModel.addValue("V2", 22.0);
		myModel.addValue("V3", 33.0);
		myModel.addValue("V4", 44.0);
		// Only V2 and V4 of these names were added above.
		String[] names = {"Hello", "V2", "V4", "World"};
		double[] value = {1, 1, 1, 1};
		myModel.setActualNeededValues(names, value);
		panel1.setLayout(null);
		jScrollPane1.setBounds(new Rectangle(36, 46, 407, 78));
		jTable1.setModel(myModel);
		this.addWindowListener(new TableMine_this_windowAdapter(this));
		this.getContentPane().add(panel1);
		panel1.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(jTable1, null);
	}

	public void show() {
		// Applied when the dialog is shown, replacing the size that pack chose in the constructor.
		this.setSize(800, 600);
		super.show();
	}

	void this_windowClosing(WindowEvent e) {
		// Unlike the other test windows, closing only disposes the dialog and does not exit the
		// VM.
		this.dispose();
	}
}
