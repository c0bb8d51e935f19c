package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.EIntermediateValue;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Panel for an intermediate value element. Under TOOL_MOUSE a click opens its property dialog. The
 * popup menu offers delete and edit.
 */
public class EIntermediateValuePanel extends ModelElementPanel {

  JPopupMenu popupInter = new JPopupMenu();
  JMenuItem jMenuItem1 = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();

  public EIntermediateValuePanel() {
    try {
      jb2Init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Shows the popup at (x, y), given in this panel's own coordinates.
   */
  public void popItUp(int x, int y) {
    popupInter.show(this, x, y);
  }

  /**
   * Empty switch: there is no behaviour for any tool yet, it only marks where tool cases belong.
   */
  protected void myMouseEntered(MouseEvent e) {
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }


  /**
   * Hook: to act on the Modelpanel on eventtrigger 'mouse exit'
   * @param e MouseEvent
   */
  protected void myMouseExited(MouseEvent e) {
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }

  }
  /**
   * Hook: to act on the Modelpanel on eventtrigger 'mouse click'
   * @param e MouseEvent
   */
  protected void myMouseClicked(MouseEvent e) {
    // Only TOOL_MOUSE reacts. Other tools ignore clicks on this panel.
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        new EInterPropertyDialog(this.getModelElement().getModel().getModelFolder().getFrame(),"Zwischenwert Properties",true).show((EIntermediateValue) this.getModelElement());
        break;
    }
  }

  protected void myMousePressed(MouseEvent e) {
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }

  protected void myMouseDragged(MouseEvent e) {
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }

  protected void myMouseReleased(MouseEvent e) {
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }

  protected void myMouseMoved(MouseEvent e) {
    switch (me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }

  /**
   * Menu item order: delete first, then edit.
   */
  private void jb2Init() throws Exception {
    jMenuItem1.setText("Löschen");
    jMenuItem1.addActionListener(new EIntermediateValuePanel_jMenuItem1_actionAdapter(this));
    jMenuItem2.setText("Bearbeiten");
    jMenuItem2.addActionListener(new EIntermediateValuePanel_jMenuItem2_actionAdapter(this));
    popupInter.add(jMenuItem1);
    popupInter.add(jMenuItem2);
  }

  /**
   * Removes the element via kill on me.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {
    me.kill();
  }

  void jMenuItem2_actionPerformed(ActionEvent e) {
    new EInterPropertyDialog(this.getModelElement().getModel().getModelFolder().getFrame(),"Zwischenwert Properties",true).show((EIntermediateValue) this.getModelElement());
  }
}
