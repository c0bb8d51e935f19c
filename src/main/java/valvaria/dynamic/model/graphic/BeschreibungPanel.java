/*
 * Panel that holds an editable description text and prints it through the Java print API.
 * printContent lets the user choose a printer, and the PrinterJob then calls print() one or more
 * times per page. The first call lays out the text with a TextPrinter, and later calls reuse that
 * layout.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Beschreibung;
import valvaria.dynamic.toolkit.TextPrinter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BeschreibungPanel extends JPanel implements Printable
{
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea beschreibungText = new JTextArea();
	private Beschreibung beschreibung;
	private boolean printCalculated=false;
	private TextPrinter tp;

	public BeschreibungPanel()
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
		beschreibungText.setLineWrap(true);
		beschreibungText.setWrapStyleWord(true);
		jScrollPane1.setBorder(null);
		this.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(beschreibungText, null);
		this.setName("Beschreibung");
	}


	public void setBeschreibung(Beschreibung b)
	{
		this.beschreibung=b;
		beschreibung.setTextArea(beschreibungText);
	}

	public void printContent()
	{
		PrinterJob printJob= PrinterJob.getPrinterJob();
		printJob.setPrintable(this);
		// Cancelling the dialog prints nothing, and print errors are only written to the error
		// output.
		if(printJob.printDialog())
		{
			try{
				// Resetting makes each new job lay out the current text again rather than reuse
				// the last job's pages.
				printCalculated=false;
				printJob.print();
			}catch(Exception pe){pe.printStackTrace();}
		}
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex)
	{
		// The layout is built from the first callback's Graphics and PageFormat. The return value
		// tells the job whether pageIndex exists.
		if(!printCalculated)
		{
			tp=new TextPrinter();
			tp.init(beschreibungText.getText(),g,pageFormat);
			printCalculated=true;
		}
		return tp.print(g,pageFormat,pageIndex);
	}


}
