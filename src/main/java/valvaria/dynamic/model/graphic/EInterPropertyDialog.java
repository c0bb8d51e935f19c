/*
 * Lets the user edit the formula and name of an intermediate value. show collects the sources of
 * all connections leading into the value as the available inputs. It then fills the form and
 * centers the window. Clicks on the input and function lists insert text into the formula area at
 * the selection. The own-values checkbox switches the form, through refresh, between formula
 * editing and a separate table dialog. OK writes a changed formula and name back and closes only
 * if the formula was accepted, and the adapter classes forward each Swing event to the
 * package-private handlers.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.formula.FunctionList;
import valvaria.dynamic.model.EConnection;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.id.IDElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * PropertyDialog für ein EIntermediateValue. Dient der Eingabe der
 * Funktion.
 * 
 */
public class EInterPropertyDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JScrollPane spEingang = new JScrollPane();
  JList listEingang = new JList();
  CalculatorPanel cp = new CalculatorPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JScrollPane spFunktionen = new JScrollPane();
  JList listFunktionen = new JList();
  JTextField textName = new JTextField();
  JLabel jLabel3 = new JLabel();
  JScrollPane spFunktion = new JScrollPane();
  /**
   * Formula text, edited by typing, by the calculator panel and by both list handlers; in
   * own-values mode it only holds a placeholder.
   */
  JTextArea textFunktion = new JTextArea();
  JLabel jLabel4 = new JLabel();
  JButton buttonOK = new JButton();
  JButton buttonAbbrechen = new JButton();

  /** Das EIntermediateValue um welches es geht. */
  private EIntermediateValue inter;

  /**
   * Content size in pixels; show adds the window insets so the null-layout panel fits exactly.
   */
  private static final int WIDTH = 485;

  private static final int HEIGHT = 390;

  /**
   * Alle mit dem EIntermediateValue über eine oder mehrere EConnection
   * verbundenen Elements.
   */
  private IDElement[] connectedElements;

  JScrollPane jScrollPane1 = new JScrollPane();

  JLabel jLabel5 = new JLabel();

  JTextArea textDesc = new JTextArea();

  JButton buttonTabelle = new JButton();

  JCheckBox checkOwn = new JCheckBox();

  public EInterPropertyDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      // pack sizes from preferred sizes, but show later replaces this with a fixed size.
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public EInterPropertyDialog() {
    this(null, "", false);
  }

  private void jbInit() throws Exception {
    // With a null layout, every component is placed by the setBounds calls below, and all
    // rectangles lie within the WIDTH by HEIGHT content area.
    panel1.setLayout(null);
    spEingang.setBounds(new Rectangle(10, 32, 160, 159));
    cp.setBorder(BorderFactory.createEtchedBorder());
    cp.setDebugGraphicsOptions(0);
    cp.setOpaque(true);
    cp.setPreferredSize(new Dimension(125, 185));
    cp.setBounds(new Rectangle(177, 6, 125, 185));
    jLabel1.setText("Eingänge:");
    jLabel1.setBounds(new Rectangle(10, 10, 159, 20));
    jLabel2.setBounds(new Rectangle(310, 12, 157, 20));
    jLabel2.setText("Funktionen:");
    spFunktionen.setBounds(new Rectangle(310, 35, 162, 156));
    textName.setText("");
    textName.setBounds(new Rectangle(10, 220, 200, 25));
    jLabel3.setBounds(new Rectangle(10, 195, 160, 20));
    jLabel3.setText("Name:");
    spFunktion.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    spFunktion.setBounds(new Rectangle(10, 278, 320, 101));
    jLabel4.setText("Wert =");
    jLabel4.setBounds(new Rectangle(10, 252, 159, 20));
    buttonOK.setBounds(new Rectangle(340, 329, 130, 24));
    buttonOK.setText("OK");
    buttonOK.addActionListener(new EInterPropertyDialog_buttonOK_actionAdapter(
        this));
    buttonAbbrechen.setText("Abbrechen");
    buttonAbbrechen
        .addActionListener(new EInterPropertyDialog_buttonAbbrechen_actionAdapter(
            this));
    buttonAbbrechen.setBounds(new Rectangle(340, 355, 130, 24));
    textFunktion.setText("");
    textFunktion.setLineWrap(true);
    textFunktion.setWrapStyleWord(true);
    listEingang.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listEingang.addMouseListener(new EInterPropertyDialog_listEingang_mouseAdapter(
        this));
    listFunktionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listFunktionen
        .addMouseListener(new EInterPropertyDialog_listFunktionen_mouseAdapter(
            this));
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBounds(new Rectangle(222, 220, 252, 51));
    jLabel5.setText("Funktionserklärung:");
    jLabel5.setBounds(new Rectangle(222, 195, 160, 20));
    textDesc.setEditable(false);
    textDesc.setText("");
    textDesc.setLineWrap(true);
    textDesc.setWrapStyleWord(true);
    buttonTabelle.setText("Eigene Werte");
    buttonTabelle.addActionListener(new EInterPropertyDialog_buttonTabelle_actionAdapter(
        this));
    buttonTabelle.setBounds(new Rectangle(340, 303, 130, 24));
    checkOwn.setText("Eigene Werte");
    checkOwn.setBounds(new Rectangle(336, 280, 130, 17));
    checkOwn.addItemListener(new EInterPropertyDialog_checkOwn_itemAdapter(
        this));
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(cp);
    panel1.add(jLabel1, null);
    panel1.add(spEingang, null);
    spEingang.getViewport().add(listEingang, null);
    panel1.add(textName, null);
    panel1.add(jLabel3, null);
    panel1.add(jLabel4, null);
    panel1.add(spFunktion, null);
    panel1.add(spFunktionen, null);
    panel1.add(jLabel2, null);
    panel1.add(jScrollPane1, null);
    panel1.add(jLabel5, null);
    panel1.add(buttonTabelle, null);
    panel1.add(buttonAbbrechen, null);
    panel1.add(buttonOK, null);
    panel1.add(checkOwn, null);
    jScrollPane1.getViewport().add(textDesc, null);
    spFunktionen.getViewport().add(listFunktionen, null);
    spFunktion.getViewport().add(textFunktion, null);
    // The calculator panel writes into the same text area that the list handlers edit.
    cp.setTextArea(textFunktion);
    // listFunktionen_mouseClicked looks up the description at the same index in
    // FunctionList.functionDescription, so that array must stay parallel to functionElements.
    listFunktionen.setListData(FunctionList.functionElements);
  }

  /**
   * Zeigt das Fenster für das IntermediateValue inter und leitet die
   * Elemente, die mit dem inter verbunden sind, aus den EConnection her.
   */
  public void show(EIntermediateValue inter) {
    this.inter = inter;

    // Connections whose target is this value's id; their sources become the inputs, so two
    // incoming connections give a two-element array.
    EConnection[] allTo =
        this.inter.getModel().getConnectionArray().getAllTo(
            inter.getId());
    connectedElements = new IDElement[allTo.length];
    for (int i = 0; i < allTo.length; i++)
      connectedElements[i] = allTo[i].getFrom();

    // The same array is passed to setFunctionString on OK, so the formula is parsed against
    // exactly the inputs shown here.
    listEingang.setListData(connectedElements);
    textName.setText(inter.getId().getName());
    textFunktion.setText(inter.getFunctionString().getHumanString());
    // Adds the window insets so the content area is exactly WIDTH by HEIGHT.
    setSize(WIDTH + getInsets().left + getInsets().right,
        HEIGHT + getInsets().top + getInsets().bottom);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers on the screen with integer division: a 1920-pixel-wide screen and a 495-pixel-wide
    // window give x = (1920 - 495) / 2 = 712.
    setLocation((screenSize.width - getWidth()) / 2,
        (screenSize.height - getHeight()) / 2);

    // Set before refresh so the form starts in the matching mode; a state change here also fires
    // the item listener, which calls refresh itself.
    checkOwn.setSelected(inter.getFunctionString().getOwnValues());

    refresh();
    super.show();
  }

  /**
   * Schliesst das Fenster bei Abbrechen, d.h. keine Aenderungen werden
   * uebernommen.
   */
  void buttonAbbrechen_actionPerformed(ActionEvent e) {
    // Closes without writing anything back, so name and formula edits are dropped.
    dispose();
  }

  void listEingang_mouseClicked(MouseEvent e) {
    // Ignores clicks while refresh has disabled the list for own-values mode.
    if (listEingang.isEnabled()) {
      // A click may leave no selection, so null is skipped.
      IDElement elem = (IDElement) listEingang.getSelectedValue();
      if (elem != null)
        appendToFunktion(elem.toString());
    }
  }

  private void appendToFunktion(String string) {
    // Replaces the selected text, or inserts at the caret when nothing is selected, then places
    // the caret after the insertion: text "a+b" with "b" selected (from 2, to 3) and string "x1"
    // gives "a+x1" with the caret at 4.
    int from = textFunktion.getSelectionStart();
    int to = textFunktion.getSelectionEnd();
    String text = textFunktion.getText();
    textFunktion.setText(text.substring(0, from) + string
        + text.substring(to, text.length()));
    textFunktion.setSelectionStart(from + string.length());
    textFunktion.setSelectionEnd(from + string.length());
    // Focus returns to the formula so typing can continue.
    textFunktion.requestFocus();
  }

  /**
   * Uebernimmt die Aenderungen, die im textFunktion eingegeben wurden,
   * und uebergibt sie an den EFunctionString. Das Fenster wird nicht
   * geschlossen, wenn eine Funktion falsch eingegeben wurde. Falls zuvor
   * "eigene Werte" ausgewählt waren, befinden sich diese bereits im
   * EFunctionString.
   */
  void buttonOK_actionPerformed(ActionEvent e) {
    // Stays true unless a changed formula is rejected; it decides whether the dialog closes.
    boolean flag = true;
    // In own-values mode the text area holds only the placeholder, so it must not be parsed; the
    // table values are already in the function string.
    if (!checkOwn.isSelected()) {
      // Re-parses only when the text differs from the stored human-readable form.
      if (!inter.getFunctionString().getHumanString().equals(
          textFunktion.getText())) {
        flag &=
            inter.getFunctionString().setFunctionString(
                textFunktion.getText(), connectedElements);
      }
    }
    // Runs in every case, also when the formula was rejected.
    inter.doValidation();
    // The rename is applied even when the formula was rejected; the repaint makes the new name
    // visible in the model panel.
    if (!inter.getId().getName().equals(textName.getText())) {
      inter.getId().setName(textName.getText());
      inter.getModel().getModelPanelInside().repaint();
    }
    // On a rejected formula the dialog stays open with the user's text for correction.
    if (flag)
      dispose();
  }

  /**
   * Beim Klick auf ein Element der Funktionsliste wird seine
   * Funktionsbeschreibung angezeigt, bei Doppelklick wird die Funktion
   * in textFunktion eingefügt.
   */
  void listFunktionen_mouseClicked(MouseEvent e) {
    if (listFunktionen.isEnabled()) {
      // With no selection the index is -1, so this returns before the description array is
      // indexed.
      int index = listFunktionen.getSelectedIndex();
      if (index < 0)
        return;
      textDesc.setText(FunctionList.functionDescription[index]);
      // Scrolls the description back to its start.
      textDesc.setCaretPosition(0);
      // The first click of a double click already selected the entry, so the description is shown
      // and the function name is inserted.
      if (e.getClickCount() >= 2)
        appendToFunktion(listFunktionen.getSelectedValue().toString());
    }
  }

  /**
   * Oeffnet das EInterPropertyTableDialog, um eine Tabelle einzugeben.
   */
  void buttonTabelle_actionPerformed(ActionEvent e) {
    if (buttonTabelle.isEnabled()) {
      EInterPropertyTableDialog ed =
          new EInterPropertyTableDialog(inter.getModel().getFrame(),
              "Eigene Werte", true);
      ed.show(inter, this);
      // Afterwards the checkbox and the form are re-synced from the function string's own-values
      // flag, which the table dialog may have changed.
      checkOwn.setSelected(inter.getFunctionString().getOwnValues());
      refresh();
    }

  }

  /**
   * Setzt alles auf dem Formular entsprechend dem Parameter, ob "eigene
   * Werte" ausgewaehlt sind oder nicht.
   */
  private void refresh() {
    // Own-values mode disables every formula input and clears the description, leaving only the
    // table button usable; the other branch re-enables editing and disables the table button.
    if (checkOwn.isSelected()) {
      textFunktion.setEnabled(false);
      textFunktion.setText("Eigene Werte");
      textDesc.setEnabled(false);
      textDesc.setText("");
      listEingang.setEnabled(false);
      listFunktionen.setEnabled(false);
      cp.setEnabled(false);
      buttonTabelle.setEnabled(true);
    } else {
      textFunktion.setEnabled(true);
      // Reloads the stored formula, so text typed before checking and unchecking the box is lost.
      textFunktion.setText(inter.getFunctionString().getHumanString());
      textDesc.setEnabled(true);
      listEingang.setEnabled(true);
      listFunktionen.setEnabled(true);
      cp.setEnabled(true);
      buttonTabelle.setEnabled(false);
    }
  }

  /** Bei der Aenderung des checkOwn-auswahl wird refresh aufgerufen. */
  void checkOwn_itemStateChanged(ItemEvent e) {
    // Runs on both select and deselect events.
    refresh();
  }
}
