/*
 * Swing panel showing one Graphic: a fixed toolbar on top and a GraphicPanelInside filling the
 * rest, which does the drawing. setGraphic must be called first, since nearly every method
 * dereferences the graphic. Toolbar buttons reach their handlers through adapter classes and open
 * the modal property dialog, reload the graphic, reload and refit it, or open one
 * constant-variation dialog per model constant. The simulations stored when constant variation
 * starts are rerun by reSimulate, which then reloads and repaints.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.array.SimulationArray;
import valvaria.dynamic.toolkit.IconGetter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
 * Panel, das im eigentlichen Fenster Graphiken anzeigt. Besteht aus
 * einer Graphik-Anzeigeflaeche (GraphicPanelInside) und einer Toolbar.
 * Dies ist das Panel, das die Graphiken beinhaltet.
 */

public class GraphicPanel extends JPanel
{
  private Graphic graphic;

  /**
   * Toolbar icons, loaded from the classpath when the panel is built.
   */
  private Icon iconProperties = IconGetter.getIcon("/valvaria/dynamic/images/iconEinstellungen.gif");
  private Icon iconRefresh = IconGetter.getIcon("/valvaria/dynamic/images/iconAktualisieren.gif");
  private Icon iconFitSize = IconGetter.getIcon("/valvaria/dynamic/images/iconFitSize.gif");
  private Icon iconKonstVar = IconGetter.getIcon("/valvaria/dynamic/images/iconKonstVar.gif");

  BorderLayout borderLayout1 = new BorderLayout();
  JToolBar jToolBar1 = new JToolBar();
  JButton buttonProps = new JButton();
  GraphicPanelInside gpi = new GraphicPanelInside();
  JButton buttonRefresh = new JButton();
  JButton buttonFitSize = new JButton();
  JButton buttonKonstVar = new JButton();

  public GraphicPanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Filled by buttonKonstVar_actionPerformed; until then reSimulate skips rerunning.
   */
  SimulationArray sims;

  /**
   * Copy and print both delegate to the graphic; copyContent also hands over this panel.
   */
  public void copyContent()
  {
    graphic.copyContent(this);
  }

  public void printContent()
  {
    graphic.printContent();
  }

  /**
   * Name of the graphic's ID, or "XXX" while no graphic is set; setName is ignored in that case.
   */
  public String getName()
  {
    if(graphic != null)
    {
      return graphic.getId().getName();
    }
    return "XXX";
  }

  public void setName(String name)
  {
    if(graphic != null)
    {
      graphic.getId().setName(name);
    }
  }

  /**
   * Weist diesem GraphicPanel einen neuen Graphen zu. __UNBEDINGT__
   * aufrufen, bevor dieses Panel angezeigt wird!
   */
  public void setGraphic(Graphic graphic)
  {
    // graphic must not be null, as getModelFile is called on it; the inner panel receives the same
    // graphic and resizes to it.
    this.graphic = graphic;
    gpi.setGraphic(graphic);
    // When the graphic belongs to a model file, the constant-variation button is disabled and
    // hidden.
    if(this.graphic.getModelFile() != null)
    {
      buttonKonstVar.setEnabled(false);
      buttonKonstVar.setVisible(false);
    }
  }

  public Graphic getGraphic()
  {
    return this.graphic;
  }

  void jbInit() throws Exception
  {
    // The toolbar goes NORTH, and gpi, added without a constraint, takes CENTER and all remaining
    // space.
    this.setLayout(borderLayout1);
    buttonProps.addActionListener(new GraphicPanel_buttonProps_actionAdapter(this));
    jToolBar1.setFloatable(false);
    this.setDoubleBuffered(false);
    this.addComponentListener(new GraphicPanel_this_componentAdapter(this));
    gpi.addComponentListener(new GraphicPanel_gpi_componentAdapter(this));
    buttonRefresh.addActionListener(new GraphicPanel_buttonRefresh_actionAdapter(this));
    // Each button is fixed at 20 x 20 pixels with a 2-pixel margin, so only its icon shows.
    buttonProps.setMaximumSize(new Dimension(20, 20));
    buttonProps.setMinimumSize(new Dimension(20, 20));
    buttonProps.setPreferredSize(new Dimension(20, 20));
    buttonProps.setMargin(new Insets(2, 2, 2, 2));
    buttonProps.setText("");
    buttonRefresh.setMaximumSize(new Dimension(20, 20));
    buttonRefresh.setMinimumSize(new Dimension(20, 20));
    buttonRefresh.setPreferredSize(new Dimension(20, 20));
    buttonRefresh.setMargin(new Insets(2, 2, 2, 2));
    buttonRefresh.setText("");
    buttonRefresh.addActionListener(new GraphicPanel_buttonRefresh_actionAdapter(this));
    buttonFitSize.setToolTipText("Gr\u00f6sse anpassen");
    buttonFitSize.setIcon(iconFitSize);
    buttonFitSize.addActionListener(new GraphicPanel_buttonFitSize_actionAdapter(this));
    buttonFitSize.setText("");
    buttonFitSize.setMargin(new Insets(2, 2, 2, 2));
    buttonFitSize.setPreferredSize(new Dimension(20, 20));
    buttonFitSize.setMinimumSize(new Dimension(20, 20));
    buttonFitSize.setMaximumSize(new Dimension(20, 20));
    buttonFitSize.addActionListener(new GraphicPanel_buttonFitSize_actionAdapter(this));
    buttonKonstVar.setMaximumSize(new Dimension(20, 20));
    buttonKonstVar.setMinimumSize(new Dimension(20, 20));
    buttonKonstVar.setPreferredSize(new Dimension(20, 20));
    buttonKonstVar.setMargin(new Insets(2, 2, 2, 2));
    buttonKonstVar.setText("");
    buttonKonstVar.addActionListener(new GraphicPanel_buttonKonstVar_actionAdapter(this));
    this.add(jToolBar1, BorderLayout.NORTH);
    jToolBar1.add(buttonProps, null);
    jToolBar1.add(buttonRefresh, null);
    jToolBar1.add(buttonFitSize, null);
    jToolBar1.add(buttonKonstVar, null);
    this.add(gpi);
    buttonProps.setIcon(iconProperties);
    buttonProps.setToolTipText("Einstellungen");
    buttonRefresh.setIcon(iconRefresh);
    buttonRefresh.setToolTipText("Aktualisieren");
    buttonKonstVar.setIcon(iconKonstVar);
    buttonKonstVar.setToolTipText("Konstanten variieren");
  }

  public void einstellungenBearbeiten()
  {
    // The dialog is modal, so show blocks until it closes; only then are coordinates recalculated
    // and the tab title updated.
    GraphicPropertyDialog gpd = new GraphicPropertyDialog(graphic.getFrame(), "Einstellungen", true, graphic);
    gpd.show();
    graphic.recalculateCoordinates();
    Container p = this.getParent();
    // When the panel sits in a tabbed pane, the selected tab takes the graphic's possibly renamed
    // name.
    if(p != null && p instanceof JTabbedPane)
    {
      ((JTabbedPane)p).setTitleAt(((JTabbedPane)p).getSelectedIndex(), graphic.getId().getName());
    }
    this.repaint();
  }

  void buttonProps_actionPerformed(ActionEvent e)
  {
    einstellungenBearbeiten();
  }

  /**
   * Weist das innere GraphicPanelInside an, sich zu refreshen, d.h.
   * i.W. die Bildschirmgroesse zu bestimmen und umzurechnen.
   */
  void this_componentShown(ComponentEvent e)
  {
    gpi.resized();
  }

  void buttonRefresh_actionPerformed(ActionEvent e)
  {
    graphic.reload();
    this.repaint();
  }

  /**
   * Unlike Refresh, initialCalculation also runs after the reload.
   */
  void buttonFitSize_actionPerformed(ActionEvent e)
  {
    graphic.reload();
    graphic.initialCalculation();
    this.repaint();
  }

  void buttonKonstVar_actionPerformed(ActionEvent e)
  {
    // Keeps the simulations behind the graphic's lines for reSimulate.
    sims = graphic.getLineArray().getAllSimulations();
    EIntermediateValue[] ivs = graphic.getModelFolder().getModel().getConstants();
    // One non-modal dialog per model constant, so all open at once and none blocks; with no
    // constants nothing opens.
    for(int i = 0; i < ivs.length; i++)
    {
      ConstantVariationDialog cvd = new ConstantVariationDialog(graphic.getFrame(), "JA", false);
      cvd.setModelFolder(graphic.getModelFolder());
      cvd.setGraphicPanel(this);
      cvd.setIntermediateValue(ivs[i]);
      cvd.show();
    }
  }

  public void reSimulate()
  {
    // Reruns every stored simulation if constant variation has been started, then reloads and
    // repaints the graphic.
    if(sims != null)
      sims.simulateAll();
    graphic.reload();
    this.repaint();
  }
}
