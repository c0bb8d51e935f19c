/*
 * Model element panel for a connection whose only working interaction is a one-entry popup menu.
 * popItUp shows the menu at the given point relative to this panel, and choosing "Löschen" calls
 * kill() on the element held in the inherited field me. The constructor builds the menu in
 * jb2Init; an exception there is printed and the panel is still created, possibly with an
 * incomplete menu.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class EConnectionPanel extends ModelElementPanel {
  JPopupMenu popupConnection = new JPopupMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  public EConnectionPanel() {
    try  {
      jb2Init();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * x and y are in this panel's coordinate space, since the popup is shown with this panel as its
   * invoker.
   */
  public void popItUp(int x, int y) {
    popupConnection.show(this,x,y);
  }
  /**
   * Each mouse hook switches on the model's current tool. TOOL_MOUSE does nothing here, so these hooks
   * have no effect yet.
   */
  protected void myMouseEntered(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  protected void myMouseExited(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  protected void myMouseClicked(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  protected void myMousePressed(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  protected void myMouseDragged(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  protected void myMouseReleased(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  protected void myMouseMoved(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        break;
    }
  }
  private void jb2Init() throws Exception {
    jMenuItem1.setText("Löschen");
    // The adapter routes the menu click back to jMenuItem1_actionPerformed on this panel.
    jMenuItem1.addActionListener(new EConnectionPanel_jMenuItem1_actionAdapter(this));
    popupConnection.add(jMenuItem1);
  }

  /**
   * Deletes the connection element through kill(); the panel itself does no further cleanup here.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {
    me.kill();
  }
}
