package valvaria.dynamic.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Kopieren-Knopf an das MessagePanel weiter.
 */
class MessagePanel_copyButton_actionAdapter implements ActionListener {
  /**
   * The panel whose handler receives the click; it is set once by the constructor.
   */
  MessagePanel adaptee;

  MessagePanel_copyButton_actionAdapter(MessagePanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Copies the selection, or the whole text if nothing is selected.
    adaptee.copyButton_actionPerformed(e);
  }
}
