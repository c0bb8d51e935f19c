/*
 * Holds the text of a report in a buffer that can be mirrored into an attached Swing text area,
 * written to and read from a binary stream, and printed. While a text area is attached, its
 * content is the current version, so printing, saving, swapping or detaching the area first copies
 * that content into the buffer. Printing goes through the standard PrinterJob: after the page and
 * print dialogs, the job calls print once per page, and print hands layout and drawing to a
 * BerichtPrinter that is built once after each text change.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.toolkit.BerichtPrinter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class Bericht implements IDrawable2D, Printable {
  
  private StringBuffer bericht = new StringBuffer();
  
  private IDElement id;
  
  private ModelFile modelFile;
  
  private JTextArea text;
  
  private boolean printCalculated = false;
  
  private BerichtPrinter bp;
  
  public Bericht(ModelFile modelFile) {
    
    this.modelFile = modelFile;
    // Registers this report with the model file's ID handler under the type name "BERICHT"; the id
    // is later written by save and shown by toString.
    id = this.modelFile.getIdHandler().createNewID("BERICHT", this);
  }
  
  public ModelFile getModelFile() {
    return modelFile;
  }
  
  public void setModelFile(ModelFile modelFile) {
    this.modelFile = modelFile;
  }
  
  public IDElement getId() {
    return id;
  }
  
  public String toString() {
    return "  " + id.getName();
  }
  
  public void printContent() {
    
    if (text != null) {
      setText(text.getText());
    }
    
    PrinterJob printerJob = PrinterJob.getPrinterJob();
    
    PageFormat pf = printerJob.defaultPage();
    PageFormat pf2 = printerJob.pageDialog(pf);
    
    // pageDialog returns the original object when the user cancels, so a different object means a
    // format was chosen, and only then is the job set up.
    if (pf2 != pf) {
      printerJob.setPrintable(this, pf2);
      // printDialog returns false when the user cancels, in which case nothing is printed.
      if (printerJob.printDialog()) {
        try {
          printerJob.print();
        } catch (Exception PrintException) {
          PrintException.printStackTrace();
        }
      }
    }
    
  }
  
  /**
   * wird von PrinterJob autmatisiert aufgerufen.
   * 
   * @see BerichtPrinter#print(Graphics2D, PageFormat, int)
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    
    Graphics2D g2D = (Graphics2D) g;
    // Layout is computed on the first call after the text was set (printContent sets it) and
    // reused for every later page index.
    if (printCalculated == false) {
      bp = new BerichtPrinter();
      bp.init(this, g2D, pf);
      printCalculated = true;
    }
    return bp.print(g2D, pf, pageIndex);
  }
  
  public void draw2D(Graphics2D g2D, JComponent thisComponent) {}
  
  public void save(DataOutputStream ostream) throws IOException {
    
    // Stream layout: the id as an int, then the character count as an int, then each character as
    // two bytes via writeChars; load reads these back in the same order.
    ostream.writeInt(id.getId());
    if (text != null) {
      setText(text.getText());
    }
    ostream.writeInt(bericht.length());
    ostream.writeChars(bericht.toString());
  }
  
  public void load(DataInputStream istream) throws IOException {
    
    id = modelFile.getIdHandler().loadId(istream.readInt(), this);
    // Cleared first so that the loaded text replaces the current text instead of being appended to
    // it.
    bericht.setLength(0);
    int n = istream.readInt();
    for (int i = 0; i < n; i++) {
      bericht.append(istream.readChar());
    }
    
    if (text != null) {
      text.setText(bericht.toString());
    }
  }
  
  public void setText(String sb) {
    
    bericht.setLength(0);
    bericht.append(sb);
    // the next print lays out the changed text anew
    printCalculated = false;
    text.setText(bericht.toString());
  }
  
  public String getText() {
    return bericht.toString();
  }
  
  public void setTextArea(JTextArea text) {
    
    // Before the new area takes over, the old area's edits go into the buffer so they are not
    // lost, and the new area then shows them.
    if (this.text != null) {
      bericht.setLength(0);
      bericht.append(this.text.getText());
    }
    this.text = text;
    this.text.setText(bericht.toString());
  }
  
  public void removeTextArea() {
    
    // Needs an attached area; its content becomes the buffer before the area is dropped.
    bericht.setLength(0);
    bericht.append(text.getText());
    
    text = null;
  }
  
  public JTextArea getTextArea() {
    return text;
  }
}
