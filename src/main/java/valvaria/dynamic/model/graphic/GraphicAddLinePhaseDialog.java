/*
 * Dialog for adding lines to a phase graphic, where each line pairs an X and a Y quantity, each
 * chosen as a simulation plus one of its model elements. show(graphic, gpd) must be used to open
 * it: it stores the graphic and the calling property dialog, fills all four lists and centres the
 * window. Each Hinzufügen click hands the four current selections to graphic.addLine and has gpd
 * reload its lists, so several lines can be added in one session. Fertig and the window's close
 * box both recalculate the graphic's coordinates before disposing.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog fuer das Einzeichnen von Linien in ein Phasengraphiken
 */

public class GraphicAddLinePhaseDialog extends JDialog
{
  /**
   * Size of the content area only; show adds the window insets so the absolutely placed components
   * fit, e.g. insets 4, 4, 23, 4 give a 384 x 447 window.
   */
  private static final int WIDTH = 376;
  private static final int HEIGHT = 420;

  JPanel panel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JScrollPane jScrollPane2 = new JScrollPane();
  JButton buttonFertig = new JButton();
  JButton buttonAdd = new JButton();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JList listSims = new JList();
  JList listElements = new JList();

  /**
   * Set by show and used by every button handler, so no handler may run before show.
   */
  private Graphic graphic;
  private Simulation[] sims;
  private GraphicPropertyDialog gpd;

  JScrollPane jScrollPane3 = new JScrollPane();
  JScrollPane jScrollPane4 = new JScrollPane();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JList listSimsY = new JList();
  JList listElementsY = new JList();

  public GraphicAddLinePhaseDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    // If jbInit throws, the trace is printed and the dialog is still created, possibly incomplete.
    try
    {
      jbInit();
      pack();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public GraphicAddLinePhaseDialog()
  {
    // No owner frame, empty title, non-modal.
    this(null, "", false);
  }

  private void jbInit() throws Exception
  {
    // Absolute layout within 376 x 420: X lists in the upper row, Y lists in the lower row, both
    // buttons along the bottom.
    panel1.setLayout(null);
    jScrollPane1.setBounds(new Rectangle(11, 29, 170, 160));
    jScrollPane2.setBounds(new Rectangle(193, 29, 170, 160));
    buttonFertig.setBounds(new Rectangle(33, 387, 130, 24));
    buttonFertig.setText("Fertig");
    buttonFertig.addActionListener(new GraphicAddLinePhaseDialog_buttonFertig_actionAdapter(this));
    buttonAdd.setText("Hinzuf\u00fcgen");
    buttonAdd.addActionListener(new GraphicAddLinePhaseDialog_buttonAdd_actionAdapter(this));
    buttonAdd.setBounds(new Rectangle(215, 387, 130, 24));
    jLabel1.setText("X: Simulationen");
    jLabel1.setBounds(new Rectangle(11, 10, 168, 19));
    jLabel2.setBounds(new Rectangle(193, 10, 168, 19));
    jLabel2.setText("Modellelemente");
    this.addWindowListener(new GraphicAddLinePhaseDialog_this_windowAdapter(this));
    jScrollPane3.setBounds(new Rectangle(12, 220, 170, 160));
    jScrollPane4.setBounds(new Rectangle(193, 220, 170, 160));
    jLabel3.setText("Modellelemente");
    jLabel3.setBounds(new Rectangle(194, 201, 168, 19));
    jLabel4.setBounds(new Rectangle(12, 201, 168, 19));
    jLabel4.setText("Y: Simulation");
    // Single selection so getSelectedValue in buttonAdd_actionPerformed returns exactly the chosen
    // simulation or element.
    listSims.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listElements.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listSimsY.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listElementsY.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.getContentPane().add(panel1);
    panel1.add(jScrollPane3, null);
    jScrollPane3.getViewport().add(listSimsY, null);
    panel1.add(jScrollPane4, null);
    jScrollPane4.getViewport().add(listElementsY, null);
    panel1.add(jLabel4, null);
    panel1.add(jLabel3, null);
    panel1.add(jLabel2, null);
    panel1.add(jScrollPane1, null);
    panel1.add(jScrollPane2, null);
    panel1.add(jLabel1, null);
    jScrollPane2.getViewport().add(listElements, null);
    jScrollPane1.getViewport().add(listSims, null);
    panel1.add(buttonFertig, null);
    panel1.add(buttonAdd, null);
  }

  public void show(Graphic graphic, GraphicPropertyDialog gpd)
  {
    this.graphic = graphic;
    this.gpd = gpd;
    // The X and Y lists show the same simulations, and both element lists start with the timeless
    // IDs of the first simulation.
    sims = this.graphic.getModelFolder().getSimulationArray().getAll();
    listSims.setListData(sims);
    // With no simulations all lists stay empty and nothing is selected.
    if(sims.length > 0)
    {
      listSims.setSelectedIndex(0);
      listElements.setListData(sims[0].getIDListTimeless());
      if(listElements.getModel().getSize() > 0)
      {
        listElements.setSelectedIndex(0);
      }
    }
    listSimsY.setListData(sims);
    if(sims.length > 0)
    {
      listSimsY.setSelectedIndex(0);
      listElementsY.setListData(sims[0].getIDListTimeless());
      if(listElementsY.getModel().getSize() > 0)
      {
        listElementsY.setSelectedIndex(0);
      }
    }
    // Example: a 1024 x 768 screen and a 384 x 447 window give location (320, 160), integer
    // division rounding down.
    this.setSize(WIDTH + this.getInsets().left + this.getInsets().right, HEIGHT + this.getInsets().top + this.getInsets().bottom);
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
    super.show();
  }

  /**
   * Fertig and window closing behave alike: coordinates are recalculated for the added lines, then
   * the dialog is released.
   */
  void buttonFertig_actionPerformed(ActionEvent e)
  {
    graphic.recalculateCoordinates();
    this.dispose();
  }

  void this_windowClosing(WindowEvent e)
  {
    graphic.recalculateCoordinates();
    this.dispose();
  }

  void buttonAdd_actionPerformed(ActionEvent e)
  {
    // The four selections form one line: X from the upper simulation and element, Y from the lower
    // pair.
    if(listSims.getModel().getSize() > 0 && listElements.getModel().getSize() > 0)
    {
      IDElement simId = ((Simulation)listSims.getSelectedValue()).getId();
      IDElement elementId = (IDElement)listElements.getSelectedValue();
      IDElement simIdY = ((Simulation)listSimsY.getSelectedValue()).getId();
      IDElement elementIdY = (IDElement)listElementsY.getSelectedValue();
      if(simId != null && elementId != null && elementIdY != null)
      {
        graphic.addLine(simId, elementId, simIdY, elementIdY);
        // Refreshes the property dialog that opened this one so the new line appears there; this
        // dialog stays open for further additions.
        gpd.reloadLists();
      }
    }
  }
}
