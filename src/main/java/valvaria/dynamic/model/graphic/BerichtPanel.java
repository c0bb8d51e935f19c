/*
 * Editor for a report, with a text area on the left where markup tags are typed or inserted and a
 * rendered preview on the right. setBericht must be called first, because every handler reaches
 * through the bericht field, which starts as null. The add-object button runs a modal
 * BerichtAddObjectDialog and writes the chosen element as a tag. The page-break button inserts a
 * page-break tag, and the preview button stores the text in the report and hands it to
 * BerichtPanelVorschau for layout.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.model.TreeElement;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class BerichtPanel extends JPanel
{
	private Bericht bericht=null;
	BorderLayout borderLayout1 = new BorderLayout();
	JToolBar jToolBar1 = new JToolBar();
	JButton button2 = new JButton();
	JButton buttonAddObject = new JButton();
	BerichtPanelVorschau bpv = new BerichtPanelVorschau();
	JScrollPane scrollVorschau = new JScrollPane();
	JScrollPane scrollVerfassen = new JScrollPane();
	JSplitPane jSplitPane1 = new JSplitPane();
	JTextArea textAreaBericht = new JTextArea();
	JButton buttonNewPage = new JButton();

	public BerichtPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		this.setDebugGraphicsOptions(0);
		this.setOpaque(true);
		button2.setText("Vorschau");
		button2.addActionListener(new BerichtPanel_button2_actionAdapter(this));
		buttonAddObject.setText("Objekt hinzufügen");
		buttonAddObject.addActionListener(new BerichtPanel_buttonAddObject_actionAdapter(this));
		jSplitPane1.setDividerSize(3);
		jSplitPane1.setLeftComponent(scrollVerfassen);
		jSplitPane1.setRightComponent(scrollVorschau);
		textAreaBericht.setText("jTextArea2");
		textAreaBericht.setLineWrap(true);
		textAreaBericht.setWrapStyleWord(true);
		buttonNewPage.setText("Seitenumbruch");
		buttonNewPage.addActionListener(new BerichtPanel_buttonNewPage_actionAdapter(this));
		this.add(jToolBar1, BorderLayout.NORTH);
		jToolBar1.add(buttonAddObject, null);
		jToolBar1.add(buttonNewPage, null);

		jToolBar1.add(button2, null);

		this.add(jSplitPane1, BorderLayout.CENTER);
		scrollVerfassen.getViewport().add(textAreaBericht, null);
		scrollVorschau.getViewport().add(bpv, null);
		// The left editing pane gets the first 400 pixels of the width.
		jSplitPane1.setDividerLocation(400);
	}

	public void printContent()
	{
		bericht.printContent();
	}

	public void setBericht(Bericht bericht)
	{
		this.bericht=bericht;
		this.bericht.setTextArea(textAreaBericht);
	}

	void buttonAddObject_actionPerformed(ActionEvent e)
	{
		// The dialog's owner frame and its tree both come from the report's model file, so a
		// report without one cannot open the dialog.
		BerichtAddObjectDialog deo = new BerichtAddObjectDialog(bericht.getModelFile().getFrame(),"Bericht - Objekt einfügen", true, bericht.getModelFile() );
		deo.show();
		Object selectedElement=deo.getSelectedElement();
		if(selectedElement!=null && selectedElement instanceof TreeElement)
		{
			TreeElement st = (TreeElement) selectedElement;
			// Seven inserts at the selection start build one tag. With the caret moving past each
			// insert, folder id 3, element id 7 and definition X produce <CODE>M="3" E="7" T="X"
			// breiteProzent="50"</CODE>. A missing folder or element id is written as the text
			// null.
			textAreaBericht.insert("<CODE>M=\"",textAreaBericht.getSelectionStart());
			textAreaBericht.insert(""+(st.getModelFolderId()!=null?""+st.getModelFolderId().getId() : "null"),textAreaBericht.getSelectionStart());
			textAreaBericht.insert("\" E=\"",textAreaBericht.getSelectionStart());
			textAreaBericht.insert(""+(st.getElementId()!=null?""+st.getElementId().getId() : "null"),textAreaBericht.getSelectionStart());
			textAreaBericht.insert("\" T=\"",textAreaBericht.getSelectionStart());
			textAreaBericht.insert(""+st.getDefinition(),textAreaBericht.getSelectionStart());
			textAreaBericht.insert("\" breiteProzent=\"50\"</CODE>",textAreaBericht.getSelectionStart());
		}
	}

	void button2_actionPerformed(ActionEvent e)
	{
		// The preview renders the report's stored text, not the text area, so the edits are copied
		// into the report first.
		bericht.setText(textAreaBericht.getText());
		bpv.setBericht(bericht);
	}
	void buttonNewPage_actionPerformed(ActionEvent e)
	{
		// Inserted at the selection start without replacing any selected text.
		textAreaBericht.insert("<CODE>NEWPAGE</CODE>",textAreaBericht.getSelectionStart());
	}

}
