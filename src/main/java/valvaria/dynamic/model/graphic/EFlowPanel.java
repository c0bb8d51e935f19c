/*
 * Model element panel for a flow with a three-entry popup menu. "Bearbeiten" opens the modal
 * EFlowPropertyDialog, "Löschen" kills the element, and "Verbindungen" opens the modal
 * EFlowConnectionDialog, each for the EFlow returned by getModelElement. A click while the model's
 * tool is TOOL_MOUSE also opens the property dialog; the other mouse hooks do nothing. The
 * constructor builds the menu in jb2Init, and both dialogs take the model folder's frame as their
 * owner.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.EFlow;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class EFlowPanel extends ModelElementPanel {
  JPopupMenu popupFlow = new JPopupMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  public EFlowPanel() {
    try  {
      jb2Init();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Shows the popup with this panel as invoker, so x and y are panel-relative.
   */
  public void popItUp(int x, int y) {
    popupFlow.show(this,x,y);
  }
  /**
   * Like the other empty hooks below, this switches on the current tool but no case performs an
   * action.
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
  /**
   * With TOOL_MOUSE a click opens the modal property dialog, the same as the "Bearbeiten" popup entry.
   */
  protected void myMouseClicked(MouseEvent e) {
    switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        (new EFlowPropertyDialog(this.getModelElement().getModel().getModelFolder().getFrame(), "Flow Properties", true)).show((EFlow)this.getModelElement());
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
  /**
   * The order of the add calls is the on-screen order: edit, delete, connections.
   */
  private void jb2Init() throws Exception {
    jMenuItem1.setText("Bearbeiten");
    jMenuItem1.addActionListener(new EFlowPanel_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Löschen");
    jMenuItem2.addActionListener(new EFlowPanel_jMenuItem2_actionAdapter(this));
    jMenuItem3.setText("Verbindungen");
    jMenuItem3.addActionListener(new EFlowPanel_jMenuItem3_actionAdapter(this));
    popupFlow.add(jMenuItem1);
    popupFlow.add(jMenuItem2);
    popupFlow.add(jMenuItem3);
  }

  /**
   * The cast requires the element behind this panel to be an EFlow; each call creates a new modal
   * dialog.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {
    (new EFlowPropertyDialog(this.getModelElement().getModel().getModelFolder().getFrame(), "Flow Properties", true)).show((EFlow)this.getModelElement());
  }

  /**
   * Deletes the flow by calling kill on the inherited element field me.
   */
  void jMenuItem2_actionPerformed(ActionEvent e) {
    me.kill();
  }

  /**
   * Opens the end-point dialog; because it is modal, this call returns only after that dialog is
   * disposed.
   */
  void jMenuItem3_actionPerformed(ActionEvent e) {
    (new EFlowConnectionDialog(this.getModelElement().getModel().getModelFolder().getFrame(), "Fluss Connections", true)).show((EFlow)this.getModelElement());
  }
}
