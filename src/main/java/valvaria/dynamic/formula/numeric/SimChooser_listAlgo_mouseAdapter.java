/*
 * Forwards mouse clicks on the algorithm list to SimChooser.listAlgo_mouseClicked, which reloads
 * the table for the selected algorithm.
 */
package valvaria.dynamic.formula.numeric;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SimChooser_listAlgo_mouseAdapter extends MouseAdapter {
  SimChooser adaptee;

  SimChooser_listAlgo_mouseAdapter(SimChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.listAlgo_mouseClicked(e);
  }
}
