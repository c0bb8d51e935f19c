/*
 * Shows four panels handed over by the main frame together in one maximized window, arranged two
 * by two by a vertical split pane whose top and bottom halves are each split left and right. show
 * stores the main frame and the panels, registers this window as the model folder's frame, places
 * the panels, marks the window active and makes it visible. closeMe hands the panels back through
 * the main frame, registers the main frame with the model folder again and hides the window. show
 * must therefore have run before the close button or the close box reaches closeMe.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.toolkit.IconGetter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * Stellt das Dialog dar, in dem die 4 Komponentenn grafisch gleichzeitig
 * dargestellt werden
 *
 */

public class Dialog4Components  extends JFrame
{
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * The outer split holds splitUpper on top, with the model panel left and the equations panel
   * right, and splitLower below, with the simulation panel left and the graphic panel right.
   */
  JSplitPane jSplitPane1 = new JSplitPane();
  JSplitPane splitUpper = new JSplitPane();
  JSplitPane splitLower = new JSplitPane();
  ImageIcon mainFrameIcon = (ImageIcon) IconGetter.
     getIcon("/valvaria/dynamic/images/dynasimIcon.gif");
  /* MainFrame */
  MainFrame dynaFrame;
  /* ModellPanel */
  ModelPanel mp;
  /* Grafikanzeige */
  GraphicPanel grp;
  /* Simulationen anzeigen */
  SimulationPanel sp;
  /* Anzeige der Gleichungen */
  GleichungenPanel glp;
  /* Ob dieses Frame aktiv ist */
  private boolean active = false;
  JToolBar jToolBar1 = new JToolBar();
  JButton buttonCenter = new JButton();
  JButton buttonClose = new JButton();

  /* Konstruktor */
  public Dialog4Components()
  {
    // A failing initialization is only printed, which can leave the frame with part of its layout
    // missing.
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /* Initialisierung */
  private void jbInit() throws Exception
  {
    panel1.setLayout(borderLayout1);
    jSplitPane1.setDoubleBuffered(false);
    jSplitPane1.setDividerSize(3);
    splitUpper.setDividerSize(3);
    splitLower.setDividerSize(3);
    this.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          this_windowClosing(e);
        }
      });
    buttonCenter.setMaximumSize(new Dimension(80, 20));
    buttonCenter.setMinimumSize(new Dimension(80, 20));
    buttonCenter.setOpaque(true);
    buttonCenter.setPreferredSize(new Dimension(80, 20));
    buttonCenter.setMargin(new Insets(2, 2, 2, 2));
    buttonCenter.setText("Zentrieren");
    buttonCenter.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          buttonCenter_actionPerformed(e);
        }
      });
    jToolBar1.setFloatable(false);
    buttonClose.setMaximumSize(new Dimension(80, 20));
    buttonClose.setMinimumSize(new Dimension(80, 20));
    buttonClose.setPreferredSize(new Dimension(80, 20));
    buttonClose.setMargin(new Insets(2, 2, 2, 2));
    buttonClose.setText("Schliessen");
    buttonClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          buttonClose_actionPerformed(e);
        }
      });
    // The close box does nothing by itself; the window listener above routes it to closeMe, which
    // hides the frame rather than disposing it, so the same frame can be shown again with show.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.getContentPane().add(panel1);
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane1.setBottomComponent(splitLower);
    jSplitPane1.setTopComponent(splitUpper);
    this.setTitle("DYNASIM - Modellierung dynamischer Systeme");
    panel1.add(jSplitPane1, BorderLayout.CENTER);
    panel1.add(jToolBar1, BorderLayout.NORTH);
    jToolBar1.add(buttonCenter, null);
    jToolBar1.add(buttonClose, null);



    setIconImage(mainFrameIcon.getImage());
  }

  /* Abfrage ob das Frame aktiv ist */
  public boolean getActive()
  {
    return this.active;
  }

  /* Legt die Komponenten richtig */
  private void initMe()
  {
    /* MODELPANEL Anzeige oben links */
    if (mp != null)
      splitUpper.setLeftComponent(mp);
    /* GRAFIK Panel Anzeige unten rechts */
    if (grp != null)
      splitLower.setRightComponent(grp);
    else
      splitLower.setRightComponent(new Panel());
    /* GLEICHUNGEN Anzeige oben rechts */
    if (glp != null)
      splitUpper.setRightComponent(glp);
    /* SIMULATIONSPANEL Anzeige unten links */
    if (sp != null)
      splitLower.setLeftComponent(sp);
    else
      splitLower.setLeftComponent(new Panel());
  }

  /* Zeigt die restlichen Fenster an */
  public void show(MainFrame f, ModelPanel mp, GleichungenPanel glp,
                   SimulationPanel sp, GraphicPanel grp)
  {
    /* Frame/JPanels */
    this.dynaFrame = f;
    // mp must not be null here, since the next statement reaches the model folder through it, even
    // though initMe accepts a null model panel.
    this.mp = mp;
    /* Abspeichern im MODELFOLDER */
    this.mp.getModel().getModelFolder().setFrame(this);
    this.glp = glp;
    this.grp = grp;
    this.sp = sp;
    // Placing the panels moves them out of their current Swing containers, as a component has only
    // one parent. A null graphic or simulation panel is replaced by an empty placeholder, while a
    // null model or equations panel leaves that side as it was.
    initMe();
    /* Aktivieren */
    active = true;
    /* Vollbild */
    setExtendedState(MAXIMIZED_BOTH);
    /* Anzeigen */
    setVisible(true);
  }

  /* Schliesst dieses Fenster und übergibt alle Panels wieder MainFrame */
  void closeMe()
  {
    /* Übergibt alle panels wieder zurük */
    this.dynaFrame.regetYourComponents();
    // Cleared only after the panels are handed back, so getActive reports false from here on; the
    // frame is only hidden, not disposed.
    active = false;
    /* MODELLPANEL ans ModelFenster zurückgeben */
    this.mp.getModel().getModelFolder().setFrame(dynaFrame);
    /* Ausblenden */
    this.setVisible(false);
  }

  /* Schliesst das Fenster und setzt alle panels wieder um */
  void this_windowClosing(WindowEvent e)
  {
    closeMe();
  }

  /* LEGE MICH ZENTRATM */
  void buttonCenter_actionPerformed(ActionEvent e)
  {
    // A value of 0.5 sets each divider in proportion to its pane's current size, so every pane
    // splits into equal halves.
    this.jSplitPane1.setDividerLocation(0.5);
    this.splitLower.setDividerLocation(0.5);
    this.splitUpper.setDividerLocation(0.5);
  }

  /* LOS WEG HIER! */
  void buttonClose_actionPerformed(ActionEvent e)
  {
    this.closeMe();
  }
  
}
