package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.EState;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Panel for a state element. TOOL_MOUSE opens the properties dialog on click. TOOL_FLOW draws a flow
 * starting from this state.
 */
public class EStatePanel extends ModelElementPanel {

  JPopupMenu statePopup=new JPopupMenu();
  JMenuItem pEdit=new JMenuItem();
  JMenuItem pDelete=new JMenuItem();
  private FlowCreationPanel fcp;

  public EStatePanel() {
    try {
      jb2Init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jb2Init() throws Exception {
    pEdit.setText("Bearbeiten");
    pEdit.addActionListener(new EStatePanel_pEdit_actionAdapter(this));
    pDelete.setText("Löschen");
    pDelete.addActionListener(new EStatePanel_pDelete_actionAdapter(this));
    statePopup.add(pEdit);
    statePopup.add(pDelete);

  }

  void pDelete_actionPerformed(ActionEvent e) {
    this.me.kill();
  }

  /**
   * Shows the popup at (x, y), given in this panel's own coordinates.
   */
  public void popItUp(int x,int y) {
    statePopup.show(this,x,y);
  }

  /**
   * Hook: to act on the Modelpanel on eventtrigger 'mouse enter'
   * @param e MouseEvent
   */
  protected void myMouseEntered(MouseEvent e) {
  	switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }

  }

  /**
   * Hook: to act on the Modelpanel on eventtrigger 'mouse exit'
   * @param e MouseEvent
   */
  protected void myMouseExited(MouseEvent e) {
	  switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }

  /**
   * Hook: to act on the Modelpanel on eventtrigger 'mouse click'
   * @param e MouseEvent
   */
  protected void myMouseClicked(MouseEvent e) {
	  switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
        new EStatePropertyDialog(this.getModelElement().getModel().getModelFolder().getFrame(),"State Properties",true).show((EState) this.getModelElement());
			break;
    }
  }

  /**
   * TOOL_FLOW starts a flow. The mouse position is shifted by this panel's location so that it is in
   * the inside model panel's coordinates.
   */
  protected void myMousePressed(MouseEvent e) {
	  switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_FLOW:
        me.getModel().getModelPanelInside().startFlowCreation(this.getX()+e.getX(),this.getY()+e.getY());
        break;
      case ModelPanel.TOOL_MOUSE:
			break;
    }
  }

  /**
   * Continues the flow preview with the same coordinate shift as the press.
   */
  protected void myMouseDragged(MouseEvent e) {
	  switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_FLOW:
        me.getModel().getModelPanelInside().moveFlowCreation(this.getX()+e.getX(),this.getY()+e.getY());
        break;
      case ModelPanel.TOOL_MOUSE:
			break;
    }
  }

  /**
   * Ends flow creation at the release point, again in the inside model panel's coordinates.
   */
  protected void myMouseReleased(MouseEvent e) {
	  switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_FLOW:
        me.getModel().getModelPanelInside().stopFlowCreation(this.getX()+e.getX(),this.getY()+e.getY());
        break;
      case ModelPanel.TOOL_MOUSE:
			break;
    }
  }

  protected void myMouseMoved(MouseEvent e) {
	  switch(me.getModel().getTool()) {
      case ModelPanel.TOOL_MOUSE:
    }
  }

  void pEdit_actionPerformed(ActionEvent e) {
    new EStatePropertyDialog(this.getModelElement().getModel().getModelFolder().getFrame(),"State Properties",true).show((EState) this.getModelElement());
  }

}
