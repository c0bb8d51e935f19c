/*
 * Builds a 640 by 480 Swing window showing the four settings of MyModel in a headerless two-column
 * table inside a scroll pane, plus a button. Both the button and the window's close box are wired
 * through small adapter classes back to methods here, and both end the program.
 */
package valvaria.dynamic.test;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class CalculatorTest extends JFrame {
	JTable jTable1 = new JTable();
	MyModel myModel = new MyModel();
	JButton jButton1 = new JButton();
	JScrollPane jScrollPane1 = new JScrollPane();

	public CalculatorTest() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		CalculatorTest ce = new CalculatorTest();
		ce.setSize(640, 480);
		ce.setVisible(true);
	}

	private void jbInit() throws Exception {
		// Null layout, so each child is placed only by its setBounds rectangle.
		this.getContentPane().setLayout(null);
		jTable1.setBorder(BorderFactory.createLineBorder(Color.black));
		// -1 is the DebugGraphics value that turns graphics debugging off for the table.
		jTable1.setDebugGraphicsOptions(-1);
		jTable1.setMinimumSize(new Dimension(30, 64));
		jTable1.setPreferredSize(new Dimension(200, 100));
		jTable1.setVerifyInputWhenFocusTarget(false);
		// Columns keep their widths, and the scroll pane scrolls sideways instead of squeezing
		// them.
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable1.setCellSelectionEnabled(true);
		jTable1.setTableHeader(null);
		jButton1.setBounds(new Rectangle(235, 267, 156, 44));
		jButton1.setText("jButton1");
		jButton1.addActionListener(new CalculatorTest_jButton1_actionAdapter(this));
		this.addWindowListener(new CalculatorTest_this_windowAdapter(this));
		jScrollPane1.setColumnHeader(null);
		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setDebugGraphicsOptions(0);
		jScrollPane1.setVerifyInputWhenFocusTarget(true);
		jScrollPane1.setBounds(new Rectangle(61, 76, 334, 197));
		this.getContentPane().add(jButton1, null);
		this.getContentPane().add(jScrollPane1, null);
		jScrollPane1.getViewport().add(jTable1, null);
		jTable1.setModel(myModel);
	}

	void jButton1_actionPerformed(ActionEvent e) {
		// Disposing releases the window before exit stops the whole VM.
		this.dispose();
		System.exit(0);
	}

	void this_windowClosing(WindowEvent e) {
		this.dispose();
		System.exit(0);
	}

}
