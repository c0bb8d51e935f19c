/*
 * Lets the user build a two-column table of numbers for an intermediate value and store it on that
 * value's FunctionString. The caller opens the dialog through show, which stores the value, loads
 * any existing own values into the table and the outside-time field, then displays it. The
 * clipboard, CSV, generate and edit buttons each replace the shared array werte and pass it to the
 * table model tmov. OK writes werte and the parsed outside value back through setOwnValues, while
 * Cancel only closes. Each button reaches its handler through a small adapter object created in
 * jbInit.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.FunctionString;
import valvaria.dynamic.table.JTableM;
import valvaria.dynamic.table.TableModelOwnValues;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class EInterPropertyTableDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Table model shown by jTable1; every import, generate and edit step hands its array to it
   * through setValues, so the table shows the same rows as werte.
   */
  TableModelOwnValues tmov = new TableModelOwnValues();
  JTableM jTable1 = new JTableM(tmov);
  JLabel jLabel1 = new JLabel();
  /**
   * Holds the value used outside the time range of the table; show fills it from getTheZeroValue
   * and OK parses it, falling back to 0 when it is not a number.
   */
  JTextField textZeitAusserhalb = new JTextField();
  JButton buttonClipboard = new JButton();
  JButton buttonCSV = new JButton();
  JButton buttonEdit = new JButton();
  JButton buttonCancel = new JButton();
  JButton buttonOK = new JButton();
  Frame frame;

  /**
   * Content size in pixels; show adds the window insets to these to get the dialog size.
   */
  private final static int WIDTH = 528;
  private final static int HEIGHT = 383;
  private EIntermediateValue inter;
  private EInterPropertyDialog ipd;
  /**
   * Rows of {x, y} pairs shared by all handlers; it stays null until show loads own values or an
   * import, generate or edit step succeeds, and OK only stores it when it has at least two rows.
   */
  private double[][] werte;
  private String backString = null;
  JButton buttonGenerate = new JButton();
  
  /**
   * The Constructor (set up panel and components)
   * @param frame the Frame to which the dialog must be attached
   * @param title the Title of this dialog
   * @param modal if true, dialog is modal
   */
  public EInterPropertyTableDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // The frame is kept as the owner of the values editor that buttonEdit opens.
    this.frame=frame;
    try  {
      // A failure while building the layout is only printed; the constructor does not rethrow it.
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public EInterPropertyTableDialog() {
    this(null, "", false);
  }

  /**
   * The Initialization
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // With a null layout every component needs explicit bounds; the table sits on the left and the
    // controls stack in a column starting at x 256.
    panel1.setLayout(null);
    jScrollPane1.setBounds(new Rectangle(7, 6, 241, 368));
    jLabel1.setText("Wert ausserhalb der Zeit");
    jLabel1.setBounds(new Rectangle(256, 6, 256, 19));
    textZeitAusserhalb.setText("");
    textZeitAusserhalb.setBounds(new Rectangle(256, 26, 260, 20));
    buttonClipboard.setBounds(new Rectangle(256, 52, 261, 23));
    buttonClipboard.setText("Aus Zwischenablage einfügen");
    buttonClipboard.addActionListener(new
        EInterPropertyTableDialog_buttonClipboard_actionAdapter(this));
    buttonCSV.setText("Aus CSV-Datei einlesen");
    buttonCSV.addActionListener(new
        EInterPropertyTableDialog_buttonCSV_actionAdapter(this));
    buttonCSV.setBounds(new Rectangle(256, 82, 261, 23));
    buttonEdit.setText("Werte bearbeiten");
    buttonEdit.addActionListener(new
        EInterPropertyTableDialog_buttonEdit_actionAdapter(this));
    buttonEdit.setBounds(new Rectangle(256, 142, 261, 23));
    buttonCancel.setBounds(new Rectangle(256, 173, 127, 23));
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new
        EInterPropertyTableDialog_buttonCancel_actionAdapter(this));
    buttonOK.setText("OK");
    buttonOK.addActionListener(new EInterPropertyTableDialog_buttonOK_actionAdapter(this));
    buttonOK.setBounds(new Rectangle(390, 173, 127, 23));
    buttonGenerate.setBounds(new Rectangle(256, 112, 261, 23));
    buttonGenerate.setText("Werte generieren");
    buttonGenerate.addActionListener(new
        EInterPropertyTableDialog_buttonGenerate_actionAdapter(this));
    getContentPane().add(panel1);
    panel1.add(jScrollPane1, null);
    panel1.add(textZeitAusserhalb, null);
    panel1.add(jLabel1, null);
    // The table goes into the scroll pane's viewport so long lists can scroll.
    jScrollPane1.getViewport().add(jTable1, null);
    panel1.add(buttonClipboard, null);
    panel1.add(buttonCSV, null);
    panel1.add(buttonOK, null);
    panel1.add(buttonEdit, null);
    panel1.add(buttonCancel, null);
    panel1.add(buttonGenerate, null);
  }

  /**
   * read the values from the Clipboard
   * @param e
   */
  void buttonClipboard_actionPerformed(ActionEvent e) {
    // The clipboard text is parsed in two passes: the first counts usable rows so werte can be
    // allocated at exactly that size, the second fills it.
    Clipboard clipboard=Toolkit.getDefaultToolkit().getSystemClipboard();
    Transferable transferData=clipboard.getContents(null);
    if (transferData!=null) {
      try {
        // Clipboard contents that are not text make getTransferData throw, which reaches the catch
        // below and writes the error message.
        String transferString=
            (String) transferData.getTransferData(DataFlavor.stringFlavor);
        // A final newline is appended so the last line is closed by a line break and counted like
        // the others.
        if (!transferString.endsWith("\n")) transferString+="\n";
        if (transferString!=null && transferString.length()>0) {
          boolean doing=false;
          int wordStartIndex=0;
          int charVon=0;
          Double[] spalten=new Double[2];
          int spaltenNummer=0;
          int zeilenAnzahl=0;
          for (int i=0;i<transferString.length() && doing==false;i++) {
            charVon=i;
            char charAt=transferString.charAt(i);
            // Fields are split on tab and line break only; just the first two fields of a line are
            // parsed, later ones are skipped, and a field that is not a number becomes null.
            if (charAt=='\t' || charAt=='\n') {
              String  runningWordString=transferString.substring(wordStartIndex,charVon);
              if (spaltenNummer<2) {
                try {
                  spalten[spaltenNummer]=new Double(runningWordString);
                }
                catch(Exception eDouble) {
                  spalten[spaltenNummer]=null;
                }
                spaltenNummer++;
              }
              // The end of a line resets the column index and the second value, so a line with
              // fewer than two fields is not counted.
              if (charAt=='\n') {
                // For the lines "1 TAB 2", "3 TAB x" and "4 TAB 5" the count becomes 2, because x
                // parses to null and that line is dropped.
                if (spalten[0]!=null && spalten[1]!=null) {
                  zeilenAnzahl++;
                }
                spaltenNummer=0;
                spalten[1]=null;
              }
              wordStartIndex=charVon+1;
            }
          }
          // The pass state is reset except spaltenNummer, which the closing line break has already
          // set back to 0.
          wordStartIndex=0;
          charVon=0;
          // If no line holds two numbers, werte keeps its previous contents and only the error
          // message is written.
          if (zeilenAnzahl>0) {
            werte=new double[zeilenAnzahl][2];
            zeilenAnzahl=0;
            for (int i=0;i<transferString.length() && doing==false;i++) {
              charVon=i;
              char charAt=transferString.charAt(i);
              if (charAt=='\t' || charAt=='\n') {
                String  runningWordString=transferString.substring(wordStartIndex,charVon);
                if (spaltenNummer<2) {
                  try {
                    spalten[spaltenNummer]=new Double(runningWordString);
                  }
                  catch(Exception eDouble) {
                    spalten[spaltenNummer]=null;
                  }
                  spaltenNummer++;
                }
                if (charAt=='\n') {
                  // This test matches the counting pass exactly, so zeilenAnzahl never goes beyond
                  // the rows allocated for werte.
                  if (spalten[0]!=null && spalten[1]!=null) {
                    werte[zeilenAnzahl][0]=spalten[0].doubleValue();
                    werte[zeilenAnzahl][1]=spalten[1].doubleValue();
                    zeilenAnzahl++;
                  }
                  spaltenNummer=0;
                  spalten[1]=null;
                }
                wordStartIndex=charVon+1;
              }
            }
            tmov.setValues(werte);
          }
          else {
            Message.write("ERROR: Inhalt der Zwischenablage nicht kompatibel");
          }
        }
        else {
          Message.write("ERROR: Inhalt der Zwischenablage nicht kompatibel");
        }

      }

      catch(Exception e2) { // Error related to getting the transfer data
        Message.write("ERROR: Inhalt der Zwischenablage nicht kompatibel");
      }
    }
    else {
      Message.write("ERROR: Inhalt der Zwischenablage nicht kompatibel");
    }
  }

  /**
   * to display and initialize the dialog
   * @param inter the EintermediateValue to handle
   * @param ipd the dialog
   */
  public void show(EIntermediateValue inter, EInterPropertyDialog ipd) {
    this.inter=inter;
    this.ipd=ipd;
    Dimension dlgSize;
    // The dialog is centred on the screen, not on the owner frame; for example, if the insets add
    // 8 pixels, a 1920-pixel-wide screen and a 536-pixel-wide dialog give x = 692.
    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
    Point loc;
    dlgSize=new Dimension(WIDTH+this.getInsets().left+this.getInsets().right,HEIGHT+this.getInsets().top+this.getInsets().bottom);
    this.setSize(dlgSize);
    loc=new Point((frmSize.width-this.getWidth())/2,(frmSize.height-this.getHeight())/2);
    this.setLocation(loc.x,loc.y);

    // Existing values are loaded only when the function string's own-values flag is set; otherwise
    // werte keeps whatever it held.
    if (inter.getFunctionString().getOwnValues()) {
      werte=inter.getFunctionString().getTheOwnValues();
      textZeitAusserhalb.setText(""+inter.getFunctionString().getTheZeroValue());
      tmov.setValues(werte);
    }
    // For a modal dialog this call returns only after OK or Cancel disposes the dialog.
    super.show();
  }

  public String getBackString() {
    return backString;
  }

  /**
   * Reads the values from a CSV file
   * @param e
   */
  void buttonCSV_actionPerformed(ActionEvent e) {
    File fileToOpen;
    // the Mappe's frame is the main window, also while the four-split window shows the panels
    fileToOpen=((MainFrame) inter.getModel().getModelFolder().getModelFile().getFrame()).showCSVOpen(this);
    // A null or missing file writes the cancel message and leaves the table unchanged.
    if (fileToOpen!=null && fileToOpen.exists()) {
      try {
        StringBuffer sb=new StringBuffer();
        // Each byte is cast straight to a char, with no charset decoding.
        DataInputStream r=new DataInputStream(new FileInputStream(fileToOpen));
        while (r.available()>0) {
          sb.append((char) r.readByte());
        }
        r.close();
        String transferString=sb.toString();
        if (!transferString.endsWith("\n")) transferString+="\n";
        if (transferString!=null && transferString.length()>0) {
          boolean doing=false;
          int wordStartIndex=0;
          int charVon=0;
          Double[] spalten=new Double[2];
          int spaltenNummer=0;
          int zeilenAnzahl=0;
          for (int i=0;i<transferString.length() && doing==false;i++) {
            charVon=i;
            char charAt=transferString.charAt(i);
            // Unlike the clipboard import, semicolon and comma also separate fields, so a decimal
            // comma splits a number: "0,5;7" gives the fields 0, 5 and 7 and stores the row {0,
            // 5}.
            if (charAt==';' || charAt==',' || charAt=='\t' || charAt=='\n') {
              String  runningWordString=transferString.substring(wordStartIndex,charVon);
              if (spaltenNummer<2) {
                try {
                  spalten[spaltenNummer]=new Double(runningWordString);
                }
                catch(Exception eDouble) {
                  spalten[spaltenNummer]=null;
                }
                spaltenNummer++;
              }
              if (charAt=='\n') {
                if (spalten[0]!=null && spalten[1]!=null) {
                  zeilenAnzahl++;
                }
                spaltenNummer=0;
                spalten[1]=null;
              }
              wordStartIndex=charVon+1;
            }
          }
          wordStartIndex=0;
          charVon=0;
          // Same two-pass scheme as the clipboard import: count usable rows, allocate werte, then
          // fill it in the same order.
          if (zeilenAnzahl>0) {
            werte=new double[zeilenAnzahl][2];
            zeilenAnzahl=0;
            for (int i=0;i<transferString.length() && doing==false;i++) {
              charVon=i;
              char charAt=transferString.charAt(i);
              if (charAt=='\t' || charAt==',' || charAt==';' || charAt=='\n') {
                String  runningWordString=transferString.substring(wordStartIndex,charVon);
                if (spaltenNummer<2) {
                  try {
                    spalten[spaltenNummer]=new Double(runningWordString);
                  }
                  catch(Exception eDouble) {
                    spalten[spaltenNummer]=null;
                  }
                  spaltenNummer++;
                }
                if (charAt=='\n') {
                  if (spalten[0]!=null && spalten[1]!=null) {
                    werte[zeilenAnzahl][0]=spalten[0].doubleValue();
                    werte[zeilenAnzahl][1]=spalten[1].doubleValue();
                    zeilenAnzahl++;
                  }
                  spaltenNummer=0;
                  spalten[1]=null;
                }
                wordStartIndex=charVon+1;
              }
            }
            tmov.setValues(werte);
          }
          else {
            Message.write("ERROR: Inhalt der Datei nicht kompatibel");
          }
        }
        else {
          Message.write("ERROR: Inhalt der Datei nicht kompatibel");
        }
      }
      catch(Exception e2) { // Error related to reading the file
        Message.write("ERROR: Inhalt der Datei nicht kompatibel");
      }
    }
    else {
      Message.write("CSV-Import abgebrochen");
    }
  }

  /**
   * cancel this dialog
   * @param e
   */
  void buttonCancel_actionPerformed(ActionEvent e) {
    // Closes without writing anything back to the function string.
    this.dispose();
  }

  /**
   * accept the values
   * @param e
   */
  void buttonOK_actionPerformed(ActionEvent e) {
    // With no rows loaded or fewer than two, OK closes the dialog without changing the function
    // string.
    if (werte!=null && werte.length>=2) {
      FunctionString fs=inter.getFunctionString();
      fs.setOwnValues(true);
      double value=0;
      try {
        // An empty or non-numeric field gives 0 as the outside value.
        value=(new Double(textZeitAusserhalb.getText())).doubleValue();
      }
      catch(Exception eDouble) {
        value=0;
      }
      fs.setOwnValues(werte,value);
    }
    this.dispose();
  }

  /**
   * generate a linear list of 51 values
   * @param e
   */
  void buttonGenerate_actionPerformed(ActionEvent e) {
    // Builds 51 rows with x from 0 to 5 in steps of 0.1 and y from 0 to 1 in steps of 0.02; for
    // example, row 25 is {2.5, 0.5}.
    double[][] neu=new double[51][2];
    for (int i=0;i<51;i++) {
      neu[i][0]=i/10.0;
      neu[i][1]=i/50.0;
    }
    tmov.setValues(neu);
    werte=neu;
  }

  /**
   * edit the values in a table that can be added to
   * @param e
   */
  void buttonEdit_actionPerformed(ActionEvent e) {
    // The editor opens only for tables of 4 to 101 rows; any other size only writes the error
    // message.
    if (tmov.getValues().length>3 && tmov.getValues().length<=101) {
      ValuesEditorDialog ved=new ValuesEditorDialog(frame,"Werte bearbeiten",true);
      ved.show(tmov.getValues());
      // A result of 1 copies the edited rows into both the table and werte; any other result
      // leaves both unchanged.
      if (ved.getResult()==1) {
        tmov.setValues(ved.getValues());
        werte=ved.getValues();
      }
    }
    else {
      Message.write("ERROR:\n"+"Es kann nur eine Liste mit mindestens 3 und höchstens 100 Werten bearbeitet werden");
    }
  }
}
