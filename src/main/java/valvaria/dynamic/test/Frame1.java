/*
 * Opens an 800 by 600 window whose content is a MyDrawingPanel. The panel sits in the centre of a
 * BorderLayout panel that is itself centred in the content pane, so it stretches with the frame.
 * Closing the window exits the program.
 */
package valvaria.dynamic.test;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Frame1 extends JFrame {
	JPanel jPanel1 = new JPanel();
	MyDrawingPanel mdp = new MyDrawingPanel();
	BorderLayout borderLayout1 = new BorderLayout();

	public Frame1() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		Frame1 f = new Frame1();
		f.setSize(800, 600);
		f.setVisible(true);
	}

	private void jbInit() throws Exception {
		jPanel1.setLayout(borderLayout1);
		this.addWindowListener(new Frame1_this_windowAdapter(this));
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(mdp, BorderLayout.CENTER);
	}

	void this_windowClosing(WindowEvent e) {
		this.dispose();
		System.exit(0);
	}
}
