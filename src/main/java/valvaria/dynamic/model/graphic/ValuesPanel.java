/*
 * Edits a set of value pairs: a ValuesPanelEditor fills the top of the panel, and four text fields
 * below show and set its minimum and maximum time and value. On Enter, each field parses its text,
 * passes the number to the editor and rewrites itself with what the editor then reports, so text
 * that cannot be parsed falls back to the current bound. The two buttons pass the outcome to the
 * owning ValuesEditorDialog, which must be set through setValuesEditorDialog before either button
 * is pressed.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.table.DoubleRenderer;
import valvaria.dynamic.table.JTableM;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ValuesPanel extends JPanel {
  private ValuesEditorDialog ved;
  ValuesPanelEditor vpe = new ValuesPanelEditor();
  JTextField textMinZeit = new JTextField();
  JTextField textMaxZeit = new JTextField();
  JTextField textMinWert = new JTextField();
  JTextField textMaxWert = new JTextField();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();

  /**
   * Renderer obtained from JTableM; its formatMe formats the four bound fields.
   */
  DoubleRenderer dr = JTableM.getDoubleRenderer();

  public ValuesPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    // Null layout: every child is placed at the absolute bounds set below, so resizing the panel
    // does not move them.
    this.setLayout(null);
    vpe.setBounds(new Rectangle(9, 9, 381, 213));
    textMinZeit.setText("");
    textMinZeit.setBounds(new Rectangle(66, 227, 80, 16));
    textMinZeit.addActionListener(new ValuesPanel_textMinZeit_actionAdapter(this));
    textMaxZeit.setText("");
    textMaxZeit.setBounds(new Rectangle(66, 244, 80, 16));
    textMaxZeit.addActionListener(new ValuesPanel_textMaxZeit_actionAdapter(this));
    textMinWert.setText("");
    textMinWert.setBounds(new Rectangle(66, 260, 80, 16));
    textMinWert.addActionListener(new ValuesPanel_textMinWert_actionAdapter(this));
    textMaxWert.setText("");
    textMaxWert.setBounds(new Rectangle(66, 276, 80, 16));
    textMaxWert.addActionListener(new ValuesPanel_textMaxWert_actionAdapter(this));
    jLabel1.setText("Min Zeit");
    jLabel1.setBounds(new Rectangle(5, 227, 61, 16));
    jLabel2.setBounds(new Rectangle(5, 244, 61, 16));
    jLabel2.setText("Max Zeit");
    jLabel3.setBounds(new Rectangle(5, 260, 61, 16));
    jLabel3.setText("Min Wert");
    jLabel4.setBounds(new Rectangle(5, 276, 61, 16));
    jLabel4.setText("Max Wert");
    buttonOK.setBounds(new Rectangle(276, 267, 115, 24));
    buttonOK.setText("Übernehmen");
    buttonOK.addActionListener(new ValuesPanel_buttonOK_actionAdapter(this));
    buttonCancel.setText("Abbrechen");
    buttonCancel.addActionListener(new ValuesPanel_buttonCancel_actionAdapter(this));
    buttonCancel.setBounds(new Rectangle(276, 238, 115, 24));
    this.add(vpe, null);
    this.add(textMaxWert, null);
    this.add(textMinZeit, null);
    this.add(textMaxZeit, null);
    this.add(textMinWert, null);
    this.add(jLabel2, null);
    this.add(jLabel3, null);
    this.add(jLabel4, null);
    this.add(jLabel1, null);
    this.add(buttonOK, null);
    this.add(buttonCancel, null);
  }

  private String format(double d) { return dr.formatMe(d); }

  /**
   * The editor gets the data first, so its four getters already report the bounds of the new
   * values when the fields are filled.
   */
  public void setValues(double[][] values){
    this.vpe.setValues(values);
    this.textMinZeit.setText(this.format(vpe.getMinTime()));
    this.textMaxZeit.setText(this.format(vpe.getMaxTime()));
    this.textMinWert.setText(this.format(vpe.getMinValue()));
    this.textMaxWert.setText(this.format(vpe.getMaxValue()));
  }
  /**
   * Example: typing abc and pressing Enter makes parseDouble throw, so d becomes the current
   * minimum time, the setter gets it back unchanged and the field shows the formatted old value
   * again.
   */
  void textMinZeit_actionPerformed(ActionEvent e) {
    double d = 0;
    try {d=Double.parseDouble(this.textMinZeit.getText());}
    catch(Exception ex) {d = vpe.getMinTime();}
    vpe.setMinTime(d);
    this.textMinZeit.setText(this.format(vpe.getMinTime()));
  }
  void textMaxZeit_actionPerformed(ActionEvent e) {
    double d= 0;
    try {d=Double.parseDouble(this.textMaxZeit.getText());}
    catch(Exception ex) {d = vpe.getMaxTime();}
    vpe.setMaxTime(d);
    this.textMaxZeit.setText(this.format(vpe.getMaxTime()));
  }
  void textMinWert_actionPerformed(ActionEvent e) {
    double d= 0;
    try {d=Double.parseDouble(this.textMinWert.getText());}
    catch(Exception ex) {d = vpe.getMinValue();}
    vpe.setMinValue(d);
    this.textMinWert.setText(this.format(vpe.getMinValue()));
  }
  void textMaxWert_actionPerformed(ActionEvent e) {
    double d= 0;
    try {d=Double.parseDouble(this.textMaxWert.getText());}
    catch(Exception ex) {d = vpe.getMaxValue();}
    vpe.setMaxValue(d);
    this.textMaxWert.setText(this.format(vpe.getMaxValue()));
  }

  /**
   * Called by ValuesEditorDialog during its setup; the two button handlers below call back into
   * that dialog.
   */
  public void setValuesEditorDialog(ValuesEditorDialog ved) {
    this.ved = ved;
  }

  /**
   * Cancel and OK only set the dialog's result and dispose it; reading the values is left to
   * whoever opened the dialog.
   */
  void buttonCancel_actionPerformed(ActionEvent e) {
    ved.cancelMe();
  }

  void buttonOK_actionPerformed(ActionEvent e) {
    ved.submitMe();
  }
}
