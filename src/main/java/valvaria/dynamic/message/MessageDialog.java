package valvaria.dynamic.message;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Dialog zur Anzeige einer Meldung mit bis zu drei Knöpfen.
 */

public class MessageDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JTextArea messageText = new JTextArea();
  JButton buttonAbbrechen = new JButton();
  JButton buttonBearbeiten = new JButton();
  JButton buttonBestaetigen = new JButton();
  /*
   * Diese Konstanten werden beim Beenden des Dialoges zurückgeliefert
   */
  public static final int
      ANSWER_CANCEL = 0,
      ANSWER_EDIT   = 1,
      ANSWER_OK     = 2;
  /**
   * Stays ANSWER_CANCEL until a button or the window close sets it, so a dialog closed another way
   * reads as cancel.
   */
  private int answer = ANSWER_CANCEL;

  public MessageDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public MessageDialog() {
    this(null, "", false);
  }

  private void jbInit() throws Exception {
    // With no layout manager, the bounds set below fix every position. They fit the 400x325
    // preferred size that pack() uses.
    panel1.setLayout(null);
    messageText.setEnabled(true);
    messageText.setEditable(false);
    messageText.setText("Meldung");
    messageText.setLineWrap(true);
    messageText.setWrapStyleWord(true);
    messageText.setBounds(new Rectangle(10, 10, 380, 185));
    buttonAbbrechen.setBounds(new Rectangle(10, 205, 380, 30));
    buttonAbbrechen.setText("Abbrechen");
    buttonAbbrechen.addActionListener(new
                                      MessageDialog_buttonAbbrechen_actionAdapter(this));
    // The middle button also starts out labelled "OK". Its real label comes from show().
    buttonBearbeiten.setText("OK");
    buttonBearbeiten.addActionListener(new
                                       MessageDialog_buttonBearbeiten_actionAdapter(this));
    buttonBearbeiten.setBounds(new Rectangle(10, 245, 380, 30));
    this.addWindowListener(new MessageDialog_this_windowAdapter(this));
    panel1.setMinimumSize(new Dimension(400, 325));
    panel1.setOpaque(true);
    panel1.setPreferredSize(new Dimension(400, 325));
    buttonBestaetigen.setBounds(new Rectangle(10, 285, 380, 30));
    buttonBestaetigen.addActionListener(new
                                        MessageDialog_buttonBestaetigen_actionAdapter(this));
    buttonBestaetigen.setText("OK");
    this.getContentPane().add(panel1);
    panel1.add(messageText, null);
    panel1.add(buttonAbbrechen, null);
    panel1.add(buttonBearbeiten, null);
    panel1.add(buttonBestaetigen, null);
  }

  /**
   * Diese Prozedur entscheided, ob ein Button vorhanden ist, dann wird er
   * angezeigt, ist dieser Parameter == null, dann wird der Button NICHT angezeigt.
   * Der OK-Knopf bleibt immer sichtbar.
   * @param message Text der Meldung
   * @param buttonAbbrechen Textz des Abbrecharknopfes
   * @param buttonBearbeiten Text des Bearbeitenknopfes
   * @param buttonOK Text des OKknopfes
   */
  public void show(String message, String buttonAbbrechen,
                  String buttonBearbeiten, String buttonOK) {
    messageText.setText(message);
    if (buttonAbbrechen != null) {
      this.buttonAbbrechen.setText(buttonAbbrechen);
    } else {
      // Hidden buttons are never made visible again in this dialog, so each instance should be
      // shown only once, or with the same button set.
      this.buttonAbbrechen.setText("");
      this.buttonAbbrechen.setVisible(false);
    }
    if (buttonBearbeiten != null) {
      this.buttonBearbeiten.setText(buttonBearbeiten);
    } else {
      this.buttonBearbeiten.setText("");
      this.buttonBearbeiten.setVisible(false);
    }
    if (buttonOK != null) {
      this.buttonBestaetigen.setText(buttonOK);
    } else {
      this.buttonBestaetigen.setText("");
      // Unlike the other two, a null label still shows the lower button, only with empty text, so
      // the dialog can always be closed with ANSWER_OK.
      this.buttonBestaetigen.setVisible(true);  //Sollte immer dabei sein
    }

    //Zentrierung, ermittlte Daten in Pixeln
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Centering uses the size from pack(). For example, a 1280x1024 screen and a 400x325 dialog
    // give x = 440, y = 349.
    int x = (screen.width - getWidth()) / 2;
    int y = (screen.height - getHeight()) / 2;
    setLocation(x, y);

    // For a modal dialog this call blocks until dispose, so getAnswer() right after show() already
    // holds the result.
    super.show();
  }

  /*
   * Abfragemethode für den gedrückten Knopf, zurückliefernd die ANSWER_... Konstanten
   * @return ANSWER_...
   */
  public int getAnswer() {
    return this.answer;
  }

  /*
   * Klick auf den oberen Button
   * Es wird die 0 im Speicher abgelegt, dann kann abgefragt werden, welcher Knopf gedrückt wurde
   */
  void buttonAbbrechen_actionPerformed(ActionEvent e) {
    answer = ANSWER_CANCEL;
    this.dispose();
  }

  /*
   * Klick auf den mittleren Button
   * Es wird die 1 im Speicher abgelegt, dann kann abgefragt werden, welcher Knopf gedrückt wurde
   */
  void buttonBearbeiten_actionPerformed(ActionEvent e) {
    answer = ANSWER_EDIT;
    this.dispose();
  }

  /**
   * Closing the window counts as cancel, the same as the upper button.
   */
  void this_windowClosing(WindowEvent e) {
    answer = ANSWER_CANCEL;
    this.dispose();
  }

  /*
   * Klick auf den unteren Button
   * Es wird die 2 im Speicher abgelegt, dann kann abgefragt werden, welcher Knopf gedrückt wurde
   */
  void buttonBestaetigen_actionPerformed(ActionEvent e) {
    answer = ANSWER_OK;
    this.dispose();
  }
}
