package valvaria.dynamic.message;

import valvaria.dynamic.constants.Languages;
import valvaria.dynamic.toolkit.IconGetter;
import valvaria.dynamic.toolkit.SystemClipboard;
import valvaria.dynamic.toolkit.TextPrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * Dieses Panel wird als Teil des Programms verwendet.<br />
 * Es ist gleichzeitig auch die Ausgabe des Systems.<br />
 * Jede für den Anwender relevante Meldung wird hier ausgegeben.
 * Das Layout ist BorderLayout mit der TextArea in der Mitte und der JToolBar auf der linken Seite.
 */
public class MessagePanel extends JPanel implements Printable {
	/**
	 * Icons are loaded when the panel is created. Languages.getText with TXT_PRINT, TXT_COPY
	 * and TXT_CLEAR supplies the matching tooltips.
	 */
	Icon iconCopy = IconGetter.getIcon("/valvaria/dynamic/images/iconCopy.gif");
	Icon iconClear = IconGetter.getIcon("/valvaria/dynamic/images/iconClear.gif");
	Icon iconPrint = IconGetter.getIcon("/valvaria/dynamic/images/iconPrint.gif");

	JToolBar jToolBar1 = new JToolBar();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton printButton = new JButton();
	JButton clearButton = new JButton();
	JButton copyButton = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea jTextArea1 = new JTextArea();

	/**
	 * Tracks whether tp already holds the page layout for the current print job.
	 * printButton_actionPerformed resets it before each job.
	 */
	private boolean printCalculated = false;
	private TextPrinter tp;

	/** Konstruktor, das JPanel wird direkt initialisiert */
	public MessagePanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
          // Registering the text area here makes this panel the target of all later Message
          // output. The newest panel replaces any earlier one, even if jbInit failed.
          Message.setTextArea(jTextArea1);
	}

	/** Kernprozedur zum Darstellen des Panels */
	private void jbInit() throws Exception {
		jToolBar1.setOrientation(JToolBar.VERTICAL);
		jToolBar1.setAlignmentY((float) 0.0);
		jToolBar1.setBorder(null);
		jToolBar1.setFloatable(false);
		this.setLayout(borderLayout1);
		printButton.setMaximumSize(new Dimension(20, 20));
		printButton.setMinimumSize(new Dimension(20, 20));
		printButton.setPreferredSize(new Dimension(20, 20));
		printButton.setMargin(new Insets(2, 14, 2, 14));
		printButton.addActionListener(new MessagePanel_printButton_actionAdapter(this));
		clearButton.setMaximumSize(new Dimension(20, 20));
		clearButton.setMinimumSize(new Dimension(20, 20));
		clearButton.setPreferredSize(new Dimension(20, 20));
		clearButton.setMargin(new Insets(2, 14, 2, 14));
		clearButton.addActionListener(new MessagePanel_clearButton_actionAdapter(this));
		copyButton.setMaximumSize(new Dimension(20, 20));
		copyButton.setMinimumSize(new Dimension(20, 20));
		copyButton.setPreferredSize(new Dimension(20, 20));
		copyButton.setMargin(new Insets(2, 14, 2, 14));
    copyButton.addActionListener(new MessagePanel_copyButton_actionAdapter(this));
    jTextArea1.setBorder(null);
    jTextArea1.setText("");
    jTextArea1.setTabSize(8);
    jScrollPane1.setBorder(null);
    this.setBorder(null);
		jToolBar1.add(copyButton, null);
		jToolBar1.add(clearButton, null);
		jToolBar1.add(printButton, null);
    this.add(jScrollPane1,  BorderLayout.CENTER);
		this.add(jToolBar1, BorderLayout.WEST);
    jScrollPane1.getViewport().add(jTextArea1, null);
    copyButton.setIcon(iconCopy);
		clearButton.setIcon(iconClear);
		printButton.setIcon(iconPrint);
		printButton.setToolTipText(Languages.getText(Languages.TXT_PRINT));
		copyButton.setToolTipText(Languages.getText(Languages.TXT_COPY));
		clearButton.setToolTipText(Languages.getText(Languages.TXT_CLEAR));
	}

  void copyButton_actionPerformed(ActionEvent e) {
    // Equal start and end means nothing is selected. In that case the whole text is copied, then
    // the selection is cleared again so the view looks unchanged.
    if (jTextArea1.getSelectionStart() == jTextArea1.getSelectionEnd()){
      //kein Text markiert
      jTextArea1.selectAll(); //alles markieren
      // With an empty text area the selected text may be null or empty. What happens with that is
      // decided by SystemClipboard.
      SystemClipboard.setTextToClipboard(jTextArea1.getSelectedText());
      jTextArea1.select(0,0); //alles deselektieren
    } else {
      SystemClipboard.setTextToClipboard(jTextArea1.getSelectedText());
      // Focus keeps the user's selection visible after the copy.
      jTextArea1.requestFocus();
    }
  }

  void clearButton_actionPerformed(ActionEvent e) {
    // This clears through Message, so it clears whatever text area Message currently writes to,
    // which may not be this panel's one.
    Message.clearTextArea();
  }

	void printButton_actionPerformed(ActionEvent e) {
		/* Vorbereitung des Ausdrucks */
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		printerJob.setPrintable(this);
		// Printing only happens if the user confirms the dialog. Cancelling leaves printCalculated
		// as it was.
		if (printerJob.printDialog())
			try {
				// The reset makes the next print() call split the current text into pages again,
				// instead of reusing the layout of an earlier job.
				printCalculated = false;
				printerJob.print();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
	}

	/**
	 * Implementation of Printable for creating the printed information.
	 *
	 * @param g Graphics
	 * @param pf PageFormat
	 * @param pageIndex The pageIndex for which the method is called
	 * @return int
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// The printer calls print() once or more for each page. The text is laid out only on the
		// first call of a job, and later pages reuse that layout, so text changes during printing
		// are not picked up.
		if (! printCalculated) {
			tp = new TextPrinter();
			tp.init(jTextArea1.getText(), g, pf);
			printCalculated = true;
		}
		// TextPrinter decides the page result, including the end of the document for a pageIndex
		// past the last page.
		return tp.print(g, pf, pageIndex);
	}


}
