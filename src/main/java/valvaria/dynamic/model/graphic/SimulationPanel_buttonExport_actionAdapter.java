/*
 * Action listener registered on SimulationPanel's buttonExport; each event is passed to
 * buttonExport_actionPerformed, which writes the table to a CSV file.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationPanel_buttonExport_actionAdapter implements java.awt.event.ActionListener {
  SimulationPanel adaptee;

  SimulationPanel_buttonExport_actionAdapter(SimulationPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonExport_actionPerformed(e);
  }
}
