/*
 * Builds a fixed-size keypad of digit, operator, bracket, separator, space and clear buttons that
 * types into whichever text field or text area was last handed to it. The constructor places every
 * button at absolute pixel positions and gives each one its own adapter object, which calls back
 * the matching handler method here. Most handlers pass one character to buttonClicked, which
 * splices it into the current target at its selection; the clear handler instead empties the
 * target. setTextField or setTextArea must be called with a non-null argument before any button
 * has an effect, and each one drops the other's target, so at most one target is held at a time.
 */
package valvaria.dynamic.model.graphic;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CalculatorPanel extends JPanel {
  /**
   * Each button gets its label, zero margin, pixel bounds and its own adapter listener in jbInit.
   */
  JButton bE = new JButton();
  JButton bKlammer1 = new JButton();
  JButton bKlammer2 = new JButton();
  JButton bTimes = new JButton();
  JButton bPower = new JButton();
  JButton b9 = new JButton();
  JButton b8 = new JButton();
  JButton b7 = new JButton();
  JButton b2 = new JButton();
  JButton bSpace = new JButton();
  JButton b3 = new JButton();
  JButton b1 = new JButton();
  JButton bKomma = new JButton();
  JButton bDiv = new JButton();
  JButton b6 = new JButton();
  JButton b5 = new JButton();
  JButton bPlus = new JButton();
  JButton b0 = new JButton();
  JButton bMinus = new JButton();
  JButton b4 = new JButton();
  JButton bCE = new JButton();
  JButton bTrenner = new JButton();
  /**
   * Target while isTextField is true; setTextArea sets it to null, so it is non-null only while a
   * text field is the target.
   */
  private JTextField textField;
  private JTextArea textArea;
  /**
   * True only after setTextField or setTextArea received a non-null argument; while false, every
   * button does nothing.
   */
  private boolean active = false;
  /**
   * Chooses which of textField and textArea the handlers write to; it only matters while active is
   * true, since the null branches of the setters leave it unchanged.
   */
  private boolean isTextField = true;

  /**
   * Any Exception thrown while building the buttons is printed and swallowed, so the constructor
   * does not throw it, but the panel may then lack some buttons.
   */
  public CalculatorPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Places every button by absolute pixel bounds on a grid whose columns start at x = 4, 34, 65
   * and 96 and whose rows start at y = 5, 35, 65, 95, 125 and 155, each cell 25 by 25 pixels.
   */
  void jbInit() throws Exception {
    bE.setBounds(new Rectangle(4, 5, 25, 25));
    bE.setMargin(new Insets(0, 0, 0, 0));
    bE.setText("E");
    bE.addActionListener(new CalculatorPanel_bE_actionAdapter(this));
    // With no layout manager the setBounds values are used exactly as given, so moving a button
    // means editing its Rectangle.
    this.setLayout(null);
    bKlammer1.setText("(");
    bKlammer1.addActionListener(new CalculatorPanel_bKlammer1_actionAdapter(this));
    bKlammer1.setMargin(new Insets(0, 0, 0, 0));
    bKlammer1.setBounds(new Rectangle(34, 5, 25, 25));
    bKlammer2.setText(")");
    bKlammer2.addActionListener(new CalculatorPanel_bKlammer2_actionAdapter(this));
    bKlammer2.setMargin(new Insets(0, 0, 0, 0));
    bKlammer2.setBounds(new Rectangle(65, 5, 25, 25));
    bTimes.setText("*");
    bTimes.addActionListener(new CalculatorPanel_bTimes_actionAdapter(this));
    bTimes.setMargin(new Insets(0, 0, 0, 0));
    bTimes.setBounds(new Rectangle(96, 35, 25, 25));
    bPower.setText("^");
    bPower.addActionListener(new CalculatorPanel_bPower_actionAdapter(this));
    bPower.setMargin(new Insets(0, 0, 0, 0));
    bPower.setBounds(new Rectangle(96, 5, 25, 25));
    b9.setText("9");
    b9.addActionListener(new CalculatorPanel_b9_actionAdapter(this));
    b9.setMargin(new Insets(0, 0, 0, 0));
    b9.setBounds(new Rectangle(65, 35, 25, 25));
    b8.setText("8");
    b8.addActionListener(new CalculatorPanel_b8_actionAdapter(this));
    b8.setMargin(new Insets(0, 0, 0, 0));
    b8.setBounds(new Rectangle(34, 35, 25, 25));
    b7.setText("7");
    b7.addActionListener(new CalculatorPanel_b7_actionAdapter(this));
    b7.setMargin(new Insets(0, 0, 0, 0));
    b7.setBounds(new Rectangle(4, 35, 25, 25));
    b2.setText("2");
    b2.addActionListener(new CalculatorPanel_b2_actionAdapter(this));
    b2.setMargin(new Insets(0, 0, 0, 0));
    b2.setBounds(new Rectangle(34, 95, 25, 25));
    // The space button gets no label text, so it shows blank; it spans the last two columns of the
    // bottom row (x 65, width 56).
    bSpace.setMargin(new Insets(0, 0, 0, 0));
    bSpace.addActionListener(new CalculatorPanel_bSpace_actionAdapter(this));
    bSpace.setBounds(new Rectangle(65, 155, 56, 25));
    b3.setText("3");
    b3.addActionListener(new CalculatorPanel_b3_actionAdapter(this));
    b3.setMargin(new Insets(0, 0, 0, 0));
    b3.setBounds(new Rectangle(65, 95, 25, 25));
    b1.setText("1");
    b1.addActionListener(new CalculatorPanel_b1_actionAdapter(this));
    b1.setMargin(new Insets(0, 0, 0, 0));
    b1.setBounds(new Rectangle(4, 95, 25, 25));
    bKomma.setText(".");
    bKomma.addActionListener(new CalculatorPanel_bKomma_actionAdapter(this));
    bKomma.setMargin(new Insets(0, 0, 0, 0));
    bKomma.setBounds(new Rectangle(65, 125, 25, 25));
    bDiv.setText("/");
    bDiv.addActionListener(new CalculatorPanel_bDiv_actionAdapter(this));
    bDiv.setMargin(new Insets(0, 0, 0, 0));
    bDiv.setBounds(new Rectangle(96, 65, 25, 25));
    b6.setText("6");
    b6.addActionListener(new CalculatorPanel_b6_actionAdapter(this));
    b6.setMargin(new Insets(0, 0, 0, 0));
    b6.setBounds(new Rectangle(65, 65, 25, 25));
    b5.setText("5");
    b5.addActionListener(new CalculatorPanel_b5_actionAdapter(this));
    b5.setMargin(new Insets(0, 0, 0, 0));
    b5.setBounds(new Rectangle(34, 65, 25, 25));
    bPlus.setText("+");
    bPlus.addActionListener(new CalculatorPanel_bPlus_actionAdapter(this));
    bPlus.setMargin(new Insets(0, 0, 0, 0));
    bPlus.setBounds(new Rectangle(96, 125, 25, 25));
    b0.setText("0");
    b0.addActionListener(new CalculatorPanel_b0_actionAdapter(this));
    b0.setMargin(new Insets(0, 0, 0, 0));
    // The 0 key is 55 pixels wide and covers the first two columns of its row, where the other
    // keys are 25.
    b0.setBounds(new Rectangle(4, 125, 55, 25));
    bMinus.setText("-");
    bMinus.addActionListener(new CalculatorPanel_bMinus_actionAdapter(this));
    bMinus.setMargin(new Insets(0, 0, 0, 0));
    bMinus.setBounds(new Rectangle(96, 95, 25, 25));
    b4.setText("4");
    b4.addActionListener(new CalculatorPanel_b4_actionAdapter(this));
    b4.setMargin(new Insets(0, 0, 0, 0));
    b4.setBounds(new Rectangle(4, 65, 25, 25));
    bCE.setText("CE");
    bCE.addActionListener(new CalculatorPanel_bCE_actionAdapter(this));
    bCE.setMargin(new Insets(0, 0, 0, 0));
    bCE.setBounds(new Rectangle(4, 155, 25, 25));
    bTrenner.setText(";");
    bTrenner.addActionListener(new CalculatorPanel_bTrenner_actionAdapter(this));
    bTrenner.setMargin(new Insets(0, 0, 0, 0));
    bTrenner.setBounds(new Rectangle(34, 155, 25, 25));
    // Equal minimum, preferred and maximum sizes pin the panel at 125 by 185: the rightmost column
    // ends at 96 + 25 = 121 and the bottom row at 155 + 25 = 180, leaving a border of 4 to 5
    // pixels.
    this.setMaximumSize(new Dimension(125, 185));
    this.setMinimumSize(new Dimension(125, 185));
    this.setPreferredSize(new Dimension(125, 185));
    // The adding order only sets the order of the panel's children; each button's position comes
    // from its bounds.
    this.add(b7, null);
    this.add(b8, null);
    this.add(b9, null);
    this.add(bTimes, null);
    this.add(b4, null);
    this.add(b5, null);
    this.add(b6, null);
    this.add(bDiv, null);
    this.add(b1, null);
    this.add(bE, null);
    this.add(bKlammer1, null);
    this.add(bKlammer2, null);
    this.add(bPower, null);
    this.add(b2, null);
    this.add(b3, null);
    this.add(bMinus, null);
    this.add(b0, null);
    this.add(bKomma, null);
    this.add(bPlus, null);
    this.add(bCE, null);
    this.add(bTrenner, null);
    this.add(bSpace, null);
  }

  /**
   * Makes textField the target and clears any text area target; passing null switches the panel
   * off so the buttons do nothing.
   */
  public void setTextField(JTextField textField) {
    this.textArea = null;

    if (textField != null) {
      this.active = true;
      this.isTextField = true;
      this.textField = textField;
      // Focus moves to the new target right away, so keyboard input goes to it as well.
      textField.requestFocus();
    }
    else {
      // isTextField keeps its old value here, which has no effect because every handler checks
      // active first.
      this.active = false;
      this.textField = null;
    }
  }

  /**
   * Mirror of setTextField for a multi-line target: it clears textField, and with null it switches
   * the panel off.
   */
  public void setTextArea(JTextArea textArea) {
    this.textField = null;

    if (textArea != null) {
      this.active = true;
      this.isTextField = false;
      this.textArea = textArea;
      textArea.requestFocus();
    }
    else {
      this.active = false;
      this.textArea = null;
    }
  }

  // Replaces the current selection with the symbol and puts the caret behind it.
  private void buttonClicked(String symbol) {

    // Both active and the panel's enabled state must hold, so disabling the panel blocks typing
    // without dropping the target. Example: text "12+4" with "2+" selected (start 1, end 3) and
    // symbol "*" becomes "1" + "*" + "4" = "1*4", and the caret lands at 2. With empty text and no
    // selection, start and end are 0 and the text becomes just the symbol.
    if ((this.active) && (this.isEnabled())) {
      if (this.isTextField) {
        int selectionStart = this.textField.getSelectionStart();
        int selectionEnd = this.textField.getSelectionEnd();
        String text = this.textField.getText();

        this.textField.setText(text.substring(0, selectionStart) + symbol +
                               text.substring(selectionEnd, text.length()));
        // Equal start and end collapse the selection into a caret just after the inserted symbol;
        // the + 1 holds because every handler passes a one-character symbol. This must follow
        // setText, which replaces the content the old positions referred to.
        this.textField.setSelectionStart(selectionStart + 1);
        this.textField.setSelectionEnd(selectionStart + 1);
        // Focus is handed back to the target after the button click.
        this.textField.requestFocus();
      }
      else {
        // Same splice and caret step as the text field branch, applied to the text area; the whole
        // text is rebuilt from the two substrings, so any line breaks in it are kept.
        int selectionStart = this.textArea.getSelectionStart();
        int selectionEnd = this.textArea.getSelectionEnd();
        String text = this.textArea.getText();

        this.textArea.setText(text.substring(0, selectionStart) + symbol +
                              text.substring(selectionEnd, text.length()));
        this.textArea.setSelectionStart(selectionStart + 1);
        this.textArea.setSelectionEnd(selectionStart + 1);
        this.textArea.requestFocus();

      }
    }
  }

  /**
   * Each handler below maps its button to one fixed character and defers to buttonClicked; the
   * event itself is not used.
   */
  void b7_actionPerformed(ActionEvent e) {
    this.buttonClicked("7");
  }

  void bE_actionPerformed(ActionEvent e) {
    this.buttonClicked("E");
  }

  void bKlammer1_actionPerformed(ActionEvent e) {
    this.buttonClicked("(");
  }

  void bKlammer2_actionPerformed(ActionEvent e) {
    this.buttonClicked(")");
  }

  void bPower_actionPerformed(ActionEvent e) {
    this.buttonClicked("^");
  }

  void b8_actionPerformed(ActionEvent e) {
    this.buttonClicked("8");
  }

  void b9_actionPerformed(ActionEvent e) {
    this.buttonClicked("9");
  }

  void bTimes_actionPerformed(ActionEvent e) {
    this.buttonClicked("*");
  }

  void b4_actionPerformed(ActionEvent e) {
    this.buttonClicked("4");
  }

  void b5_actionPerformed(ActionEvent e) {
    this.buttonClicked("5");
  }

  void b6_actionPerformed(ActionEvent e) {
    this.buttonClicked("6");
  }

  void bDiv_actionPerformed(ActionEvent e) {
    this.buttonClicked("/");
  }

  void b1_actionPerformed(ActionEvent e) {
    this.buttonClicked("1");
  }

  void b2_actionPerformed(ActionEvent e) {
    this.buttonClicked("2");
  }

  void b3_actionPerformed(ActionEvent e) {
    this.buttonClicked("3");
  }

  void bMinus_actionPerformed(ActionEvent e) {
    this.buttonClicked("-");
  }

  void b0_actionPerformed(ActionEvent e) {
    this.buttonClicked("0");
  }

  void bKomma_actionPerformed(ActionEvent e) {
    this.buttonClicked(".");
  }

  void bPlus_actionPerformed(ActionEvent e) {
    this.buttonClicked("+");
  }

  /**
   * Empties the whole target text, not only the selection, and leaves focus where it is.
   */
  void bCE_actionPerformed(ActionEvent e) {
    // Only active is checked here, not isEnabled, so this clear also runs while the panel is
    // disabled.
    if (this.active) {
      if (this.isTextField) {
        this.textField.setText("");
      }
      else {
        this.textArea.setText("");
      }
    }
  }

  /**
   * The ';' key types the separator character like any other symbol.
   */
  void bTrenner_actionPerformed(ActionEvent e) {
    this.buttonClicked(";");
  }

  /**
   * Inserts a single space; its button has no label, only its wider place on the bottom row.
   */
  void bSpace_actionPerformed(ActionEvent e) {
    this.buttonClicked(" ");
  }
}
