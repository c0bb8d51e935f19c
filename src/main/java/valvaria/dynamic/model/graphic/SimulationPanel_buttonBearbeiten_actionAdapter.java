/*
 * Action listener registered on SimulationPanel's buttonBearbeiten; each event is passed to
 * buttonBearbeiten_actionPerformed, which opens the settings dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationPanel_buttonBearbeiten_actionAdapter implements java.awt.event.ActionListener {
  SimulationPanel adaptee;

  SimulationPanel_buttonBearbeiten_actionAdapter(SimulationPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonBearbeiten_actionPerformed(e);
  }
}
