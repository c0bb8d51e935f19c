/*
 * Opens an 800 by 600 window holding the ModelPanel of a model taken from a ModelFolder over a new
 * ModelFile, and hands that panel the same model. Closing the window disposes it and exits.
 */
package valvaria.dynamic.test;

import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.graphic.ModelPanel;

import java.awt.HeadlessException;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MessagePanelTest extends JFrame {
	/**
	 * Initializers run in order: the folder first, then its model, then that model's panel.
	 */
	ModelFolder mf = new ModelFolder(new ModelFile());
	Model m = mf.getModel();
	ModelPanel mp = m.getModelPanel();

	public MessagePanelTest() throws HeadlessException {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws HeadlessException {
		MessagePanelTest mpt = new MessagePanelTest();
		mpt.setSize(800, 600);
		mpt.setVisible(true);
	}

	private void jbInit() throws Exception {
		this.addWindowListener(new MessagePanelTest_this_windowAdapter(this));
		this.getContentPane().add(mp);
		mp.setModel(m);
	}

	void this_windowClosing(WindowEvent e) {
		this.dispose();
		System.exit(0);
	}
}
