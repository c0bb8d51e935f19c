/*
 * Dialog for editing a flow's name and value formula. show(flow) lists the source elements of all
 * connections leading into the flow as inputs, fills the name and formula fields, then centres and
 * displays the dialog. Clicking an input, or double-clicking an entry in the static function list,
 * inserts its text over the formula's selection or at its caret through appendToFunktion; a single
 * click on a function also shows its description. The CalculatorPanel receives the same formula
 * text area. OK writes back only changed values and keeps the dialog open if the new formula is
 * rejected.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.formula.FunctionList;
import valvaria.dynamic.model.EConnection;
import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.id.IDElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class EFlowPropertyDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JScrollPane spEingang = new JScrollPane();
  JList listEingang = new JList();
  /**
   * Given the formula text area through setTextArea at the end of jbInit.
   */
  CalculatorPanel cp = new CalculatorPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JScrollPane spFunktionen = new JScrollPane();
  JList listFunktionen = new JList();
  JTextField textName = new JTextField();
  JLabel jLabel3 = new JLabel();
  JScrollPane spFunktion = new JScrollPane();
  JTextArea textFunktion = new JTextArea();
  JLabel jLabel4 = new JLabel();
  JButton buttonOK = new JButton();
  JButton buttonAbbrechen = new JButton();
  /**
   * Flow being edited; set in show and used by the OK handler.
   */
  private EFlow flow;
  /**
   * Content size in pixels; show adds the window insets before sizing the window.
   */
  private static final int WIDTH = 485;
  private static final int HEIGHT = 365;
  /**
   * Source ids of the connections into the flow, built in show; the same array is passed to
   * setFunctionString on OK.
   */
  private IDElement connectedElements[];
  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel jLabel5 = new JLabel();
  JTextArea textDesc = new JTextArea();


  public EFlowPropertyDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public EFlowPropertyDialog() {
    this(null, "", false);
  }
  private void jbInit() throws Exception {
    // Absolute positioning: every component below carries its own bounds, e.g. the input list at
    // (10,32) 160x159 and the function list at (310,35) 162x156.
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
    // With horizontal scrolling off and word wrap on, long formulas wrap at word boundaries inside
    // the 360-pixel-wide area.
    spFunktion.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    spFunktion.setBounds(new Rectangle(10, 278, 360, 75));
    jLabel4.setText("Wert =");
    jLabel4.setBounds(new Rectangle(10, 252, 159, 20));
    buttonOK.setBounds(new Rectangle(380, 299, 90, 24));
    buttonOK.setText("OK");
    buttonOK.addActionListener(new EFlowPropertyDialog_buttonOK_actionAdapter(this));
    buttonAbbrechen.setText("Abbrechen");
    buttonAbbrechen.addActionListener(new EFlowPropertyDialog_buttonAbbrechen_actionAdapter(this));
    buttonAbbrechen.setBounds(new Rectangle(380, 329, 90, 24));
    textFunktion.setText("");
    textFunktion.setLineWrap(true);
    textFunktion.setWrapStyleWord(true);
    listEingang.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listEingang.addMouseListener(new EFlowPropertyDialog_listEingang_mouseAdapter(this));
    listFunktionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listFunktionen.addMouseListener(new EFlowPropertyDialog_listFunktionen_mouseAdapter(this));
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBounds(new Rectangle(222, 220, 251, 52));
    jLabel5.setText("Funktionserkl\u00e4rung:");
    jLabel5.setBounds(new Rectangle(222, 195, 160, 20));
    textDesc.setToolTipText("Erklärung der Funktion");
    // Read-only; it only shows the description of the function last selected.
    textDesc.setEditable(false);
    textDesc.setText("");
    textDesc.setLineWrap(true);
    textDesc.setWrapStyleWord(true);
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(cp, null);
    panel1.add(jLabel1, null);
    panel1.add(spEingang, null);
    spEingang.getViewport().add(listEingang, null);
    panel1.add(textName, null);
    panel1.add(jLabel3, null);
    panel1.add(jLabel4, null);
    panel1.add(buttonAbbrechen, null);
    panel1.add(buttonOK, null);
    panel1.add(spFunktion, null);
    panel1.add(spFunktionen, null);
    panel1.add(jLabel2, null);
    panel1.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(textDesc, null);
    panel1.add(jLabel5, null);
    spFunktionen.getViewport().add(listFunktionen, null);
    spFunktion.getViewport().add(textFunktion, null);
    cp.setTextArea(textFunktion);
    // Filled from the static FunctionList.functionElements; the positions in this list are later
    // used as indexes into functionDescription.
    listFunktionen.setListData(FunctionList.functionElements);
  }

  public void show(EFlow flow) {
    this.flow = flow;
    // Only connections whose target is this flow's id count as inputs; with none, the input list
    // is empty.
    EConnection[] connections = this.flow.getModel().getConnectionArray().getAllTo(flow.getId());
    connectedElements = new IDElement[connections.length];
    for(int i=0; i< connections.length;i++) {
      connectedElements[i] = connections[i].getFrom();
    }
    listEingang.setListData(connectedElements);
    textName.setText(flow.getId().getName());
    // The field shows the human-readable form; OK compares against this same string to decide
    // whether the formula changed.
    textFunktion.setText(flow.getFunctionString().getHumanString());
    setSize(WIDTH + getInsets().left + getInsets().right,
            HEIGHT + getInsets().top + getInsets().bottom);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screenSize.width - getWidth()) / 2,
                (screenSize.height - getHeight()) / 2);
    // Blocks until the dialog is disposed when it is modal.
    super.show();
  }
  void buttonAbbrechen_actionPerformed(ActionEvent e) {
    dispose();
  }
  /**
   * A single click is enough to insert; a click that leaves nothing selected is ignored.
   */
  void listEingang_mouseClicked(MouseEvent e) {
    IDElement element = (IDElement)listEingang.getSelectedValue();
    if (element != null) {
      appendToFunktion(element.toString());
    }
  }

  /**
   * Replaces the range p1..p2 with element, or inserts at the caret when both are equal, then puts
   * the caret right after it. E.g. text "a+b" with "b" selected (p1=2, p2=3) and element "x" gives
   * "a+x" with the caret at 3.
   */
  private void appendToFunktion(String element) {
    int p1 = textFunktion.getSelectionStart();
    int p2 = textFunktion.getSelectionEnd();
    String func = textFunktion.getText();
    textFunktion.setText(func.substring(0,p1)+element+func.substring(p2,func.length()));
    textFunktion.setSelectionStart(p1+element.length());
    textFunktion.setSelectionEnd(p1+element.length());
    // Focus returns to the formula so the user can keep typing after the inserted text.
    textFunktion.requestFocus();
  }

  void buttonOK_actionPerformed(ActionEvent e) {
    // ok stays true unless setFunctionString rejects a changed formula, in which case the dialog
    // stays open; the name step below still runs either way.
    boolean ok = true;
    if (!flow.getFunctionString().getHumanString().equals(textFunktion.getText())) {
      ok &= flow.getFunctionString().setFunctionString(textFunktion.getText(),connectedElements);
      // Validation runs after every changed formula, whether setFunctionString accepted it or not.
      flow.doValidation();
    }
    // Only a rename sets the name and repaints the inner model panel; an unchanged name skips both
    // steps.
    if (!flow.getId().getName().equals(textName.getText())) {
      flow.getId().setName(textName.getText());
      flow.getModel().getModelPanelInside().repaint();
    }
    if (ok) {
      dispose();
    }
  }

  /**
   * Relies on functionDescription being indexed the same way as functionElements. A click with no
   * selection does nothing.
   */
  void listFunktionen_mouseClicked(MouseEvent e) {
    if (listFunktionen.getSelectedIndex() < 0)
      return;
    textDesc.setText(FunctionList.functionDescription[listFunktionen.getSelectedIndex()]);
    textDesc.setCaretPosition(0);
    // A double click also inserts the toString of the selected function into the formula.
    if (e.getClickCount()>=2) {
        appendToFunktion(listFunktionen.getSelectedValue().toString());
    }
  }
}
