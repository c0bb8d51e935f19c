/*
 * Modal dialog that shows the model's tree and lets the user pick one TreeElement. The caller
 * constructs it, calls show(), which blocks until the dialog closes, and then reads
 * getSelectedElement(). A double click in the tree and the OK button both go through doSelection,
 * which closes the dialog only when the selected node carries a TreeElement. Cancel clears the
 * selection before closing.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.TreeElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public class BerichtAddObjectDialog extends JDialog
{
	/**
	 * Source of the tree model, which is read again on every show().
	 */
	private ModelFile modelFile;
	JPanel panel1 = new JPanel();
	JTree jTree1 = new JTree();
	JScrollPane jScrollPane1 = new JScrollPane();
	private TreeElement selectedElement=null;
	JButton buttonOK = new JButton();
	JButton buttonCancel = new JButton();

	/**
	 * Content size in pixels; show() adds the window insets to it so that the content area itself
	 * gets this size.
	 */
	public final static int WIDTH = 400;
	public final static int HEIGHT = 350;

	public BerichtAddObjectDialog(Frame frame, String title, boolean modal, ModelFile modelFile)
	{
		super(frame, title, modal);
		this.modelFile=modelFile;
		// Errors from the layout are only printed, so construction never fails on them.
		try
		{
			jbInit();
			pack();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}


	// Diese Methode hält das GUI an und wartet bis der Dialog geschlossen wird.
	public void show()
	{
		// Center the window
		Dimension screenSize =	Toolkit.getDefaultToolkit().getScreenSize();
		Insets insets = this.getInsets();
		this.setSize(WIDTH + insets.left + insets.right,
					 HEIGHT	 + insets.top  + insets.bottom );
		this.setLocation((screenSize.width  - this.getWidth()) / 2,
						 (screenSize.height - this.getHeight()) / 2);

		// Setting the model here rather than in the constructor shows the tree as it is at each
		// opening.
		jTree1.setModel(modelFile.getTreeModel());

		// Because the dialog is modal, this returns only after dispose() in doSelection or the
		// Cancel handler, or after the user closes the window.
		super.show(); // weiter wird nichts gemacht
	}

	private void jbInit() throws Exception
	{
		// With no layout manager, the tree's scroll pane fills a 400 by 300 area at the top and
		// the two 150 by 30 buttons sit below it at y 310.
		panel1.setLayout(null);
		this.setModal(true);
		jTree1.addMouseListener(new BerichtAddObjectDialog_jTree1_mouseAdapter(this));
		panel1.setLocale(Locale.getDefault());
		buttonOK.setBounds(new Rectangle(241, 310, 150, 30));
		buttonOK.setText("OK");
		buttonOK.addActionListener(new BerichtAddObjectDialog_buttonOK_actionAdapter(this));
		buttonCancel.setBounds(new Rectangle(10, 310, 150, 30));
		buttonCancel.setText("Abbrechen");
		buttonCancel.addActionListener(new BerichtAddObjectDialog_buttonCancel_actionAdapter(this));
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setBounds(new Rectangle(0, 0, 400, 300));
		this.getContentPane().add(panel1, BorderLayout.CENTER);
		panel1.add(jScrollPane1, null);
		panel1.add(buttonCancel, null);
		panel1.add(buttonOK, null);
		jScrollPane1.getViewport().add(jTree1, null);
	}

	public String toString() { return "Das bin ich";}

    void jTree1_mouseClicked(MouseEvent e)
    {
    	// Single clicks only change the tree selection; a double click confirms it the same way OK
    	// does.
    	if(e.getClickCount() == 2)
    	{
        	doSelection();
    	}
    }

	private void doSelection()
	{
		// The cast requires tree nodes to be DefaultMutableTreeNode. A node whose user object is
		// not a TreeElement leaves the dialog open with nothing selected.
		if(	jTree1.getSelectionPath()!=null &&
				jTree1.getSelectionPath().getLastPathComponent()!=null &&
				((DefaultMutableTreeNode) jTree1.getSelectionPath().getLastPathComponent()).getUserObject() instanceof TreeElement)
		{
			selectedElement = (TreeElement)((DefaultMutableTreeNode) jTree1.getSelectionPath().getLastPathComponent()).getUserObject();
			this.dispose();
		}
	}

	public TreeElement getSelectedElement()
	{
		return selectedElement;
	}

	void buttonCancel_actionPerformed(ActionEvent e)
	{
		// Clearing makes getSelectedElement() return null, which BerichtPanel treats as no choice.
		selectedElement=null;
		dispose();
	}

	void buttonOK_actionPerformed(ActionEvent e)
	{
		doSelection();
	}
}
