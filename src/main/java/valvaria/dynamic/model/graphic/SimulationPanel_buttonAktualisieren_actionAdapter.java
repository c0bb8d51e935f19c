/*
 * Action listener registered on SimulationPanel's buttonAktualisieren; each event is passed to
 * buttonAktualisieren_actionPerformed, which reruns the simulation.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationPanel_buttonAktualisieren_actionAdapter implements java.awt.event.ActionListener {
  SimulationPanel adaptee;

  SimulationPanel_buttonAktualisieren_actionAdapter(SimulationPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonAktualisieren_actionPerformed(e);
  }
}
