/*
 * Dialog that lets the user pick the source and target state of a flow from two single-selection
 * lists. show(flow) fills both lists with the ids of all states in the flow's model plus a
 * sentinel entry for "no connection", preselects the flow's current ends, centres the dialog and
 * displays it. On OK, the sentinel is mapped back to null and the new ends are written to the flow
 * only if they differ from each other and from the current ones. show must run before OK, because
 * the handler reads the flow that show stored.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class EFlowConnectionDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JScrollPane jScrollPane2 = new JScrollPane();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JButton buttonAbbrechen = new JButton();
  JButton buttonOK = new JButton();
  JList listFrom = new JList();
  JList listTo = new JList();
  /**
   * Flow being edited; set by show(EFlow) and read by the OK handler, so it is null until show
   * runs.
   */
  private EFlow flow;
  /**
   * Content-area size in pixels; show adds the window insets so the 273 x 282 layout fits inside
   * the window decoration.
   */
  private static final int WIDTH = 273;
  private static final int HEIGHT = 282;

  /**
   * Compared by reference in the OK handler, so only this exact instance counts as the empty end.
   */
  private IDElement nullID;  //Mapping for no flow connection


  public EFlowConnectionDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public EFlowConnectionDialog() {
    this(null, "", false);
  }
  private void jbInit() throws Exception {
    // Null layout: each component is placed by the absolute bounds below, e.g. the two lists side
    // by side at x=10 and x=144, each 120 wide.
    panel1.setLayout(null);
    jScrollPane1.setBounds(new Rectangle(10, 60, 120, 160));
    jScrollPane2.setBounds(new Rectangle(144, 60, 120, 160));
    jLabel1.setText("Verbindungen:");
    jLabel1.setBounds(new Rectangle(10, 10, 250, 25));
    jLabel2.setText("von");
    jLabel2.setBounds(new Rectangle(10, 40, 110, 20));
    jLabel3.setBounds(new Rectangle(144, 40, 107, 20));
    jLabel3.setText("zu");
    buttonAbbrechen.setBounds(new Rectangle(10, 231, 120, 25));
    buttonAbbrechen.setText("Abbrechen");
    buttonAbbrechen.addActionListener(new EFlowConnectionDialog_buttonAbbrechen_actionAdapter(this));
    buttonOK.setText("OK");
    buttonOK.addActionListener(new EFlowConnectionDialog_buttonOK_actionAdapter(this));
    buttonOK.setBounds(new Rectangle(145, 231, 120, 25));
    listFrom.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listTo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getContentPane().add(panel1);
    panel1.add(jLabel1, null);
    panel1.add(jScrollPane1, null);
    panel1.add(jScrollPane2, null);
    panel1.add(jLabel2, null);
    panel1.add(jLabel3, null);
    panel1.add(buttonAbbrechen, null);
    panel1.add(buttonOK, null);
    jScrollPane1.getViewport().add(listFrom, null);
    jScrollPane2.getViewport().add(listTo, null);
    // Created once per dialog, so the same instance can go into both lists and be recognised again
    // by identity.
    nullID = new IDElement(null,0,"null", null);
  }

  public void show(EFlow flow) {
    this.flow = flow;
    // The list data has one slot per state plus a final slot for the sentinel, e.g. 3 states give
    // 4 entries with nullID at index 3.
    EState[] states = this.flow.getModel().getStateArray().getAll();
    IDElement[] ids = new IDElement[states.length+1];
    for(int i=0;i<states.length;i++) {
      ids[i] = states[i].getId();
    }
    ids[ids.length-1] = nullID;
    listFrom.setListData(ids);
    listTo.setListData(ids);
    // A missing end selects the sentinel, so the list shows an explicit "null" entry instead of no
    // selection; passing true also scrolls the entry into view.
    if (flow.getFrom() == null) {
      listFrom.setSelectedValue(nullID,true);
    }
    else {
      listFrom.setSelectedValue(flow.getFrom(),true);
    }
    if (flow.getTo() == null) {
      listTo.setSelectedValue(nullID,true);
    }
    else {
      listTo.setSelectedValue(flow.getTo(),true);
    }
    // Sizing happens after pack and includes the insets, so the content area is WIDTH x HEIGHT;
    // the dialog is then centred, e.g. a total width of 281 on a 1920-pixel screen gives x =
    // (1920-281)/2 = 819.
    setSize(WIDTH + getInsets().left + getInsets().right,
            HEIGHT + getInsets().top + getInsets().bottom);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screenSize.width - getWidth()) / 2,
                (screenSize.height - getHeight()) / 2);
    // When the dialog is modal, as EFlowPanel creates it, this call blocks until the dialog is
    // disposed.
    super.show();
  }

  void buttonAbbrechen_actionPerformed(ActionEvent e) {
    dispose();
  }

  void buttonOK_actionPerformed(ActionEvent e) {
    // A list with nothing selected yields null, which is treated the same as the sentinel.
    IDElement fromD = (IDElement)listFrom.getSelectedValue();
    IDElement toD = (IDElement)listTo.getSelectedValue();
    if (fromD == nullID) {
      fromD = null;
    }
    if (toD == nullID) {
      toD = null;
    }
    // Identical ends are rejected, including both being unconnected: two nulls compare equal, so a
    // flow cannot be given neither end here.
    if (fromD != toD) {
      // Compares by reference; only a real change updates the flow, recalculates its drawn
      // coordinates and repaints the inner model panel.
      if (flow.getFrom() != fromD || flow.getTo() != toD) {
        flow.setFrom(fromD);
        flow.setTo(toD);
        flow.recalculateCoordinates();
        flow.getModel().getModelPanelInside().repaint();
      }
    }
    else {
      Message.write("Von und Zu dürfen bei einem Fluss nicht identisch sein!");
    }
    // The dialog closes in both branches, so after the error message the user must reopen it to
    // try again.
    dispose();
  }
}
