/*
 * Builds and runs the main window: a menu bar and toolbar on top, a tabbed register beside a list
 * of the current Mappe's entries, and a message panel below. The list shows actualModelFile, whose
 * entries are header strings, model folders, reports and graphics; picking one swaps the
 * register's tabs, and every switch to a model goes through removeActualModelFolder followed by
 * setActualModelFolder. Menu, toolbar and popup events reach the *_actionPerformed handlers
 * through adapter objects, and many handlers act on actualModelFolder or on the selected register
 * tab. Saving and loading stream the whole ModelFile through Data streams to the file held in f,
 * and the menu and toolbar actions that replace the Mappe or quit ask saveCheck first.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.message.MessageDialog;
import valvaria.dynamic.message.MessagePanel;
import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.model.CSVFilter;
import valvaria.dynamic.model.DynasimFilter;
import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.toolkit.IconGetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;

public class MainFrame extends JFrame {

  /**
   * The Mappe being edited; it is also the list model of listFolder, so load and new replace both
   * together, and it is handed this frame before anything else touches it.
   */
  private ModelFile actualModelFile = new ModelFile();

  /**
   * Starts as the first folder of the fresh Mappe; this relies on actualModelFile being declared
   * above it, because field initializers run in textual order. It becomes null while a report or
   * graphic is shown instead of a model.
   */
  private ModelFolder actualModelFolder = actualModelFile.getModelFolder(0);

  private Icon iconSim
    = IconGetter.getIcon("/valvaria/dynamic/images/iconSimulation.gif");
  private Icon iconPhasend
    = IconGetter.getIcon("/valvaria/dynamic/images/iconPhasendiagramm.gif");
  private Icon iconZeitd
    = IconGetter.getIcon("/valvaria/dynamic/images/iconZeitdiagramm.gif");
  private Icon iconAktualisieren
    = IconGetter.getIcon("/valvaria/dynamic/images/iconAktualisieren.gif");
  private Icon iconDelete = IconGetter.getIcon(
    "/valvaria/dynamic/images/iconDelete.gif");
  private Icon iconCopy
    = IconGetter.getIcon("/valvaria/dynamic/images/iconCopy.gif");
  private Icon iconPrint
    = IconGetter.getIcon("/valvaria/dynamic/images/iconPrint.gif");
  private Icon icon4Split
    = IconGetter.getIcon("/valvaria/dynamic/images/icon4Split.gif");
  private Icon iconOpen
    = IconGetter.getIcon("/valvaria/dynamic/images/iconOpen.gif");
  private Icon iconSave
    = IconGetter.getIcon("/valvaria/dynamic/images/iconSave.gif");
  private Icon iconModel
    = IconGetter.getIcon("/valvaria/dynamic/images/iconModell.gif");

  /**
   * A single four-split dialog, kept for the frame's lifetime so window focus can be forwarded to
   * it while it is active.
   */
  private Dialog4Components d4c = new Dialog4Components();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu mDatei = new JMenu();
  JMenu mBearb = new JMenu();
  JMenu mHilfe = new JMenu();
  JMenuItem pNeu = new JMenuItem();
  JMenuItem pOpen = new JMenuItem();
  JMenuItem pSave = new JMenuItem();
  JMenuItem pSaveAs = new JMenuItem();
  JMenuItem pExit = new JMenuItem();
  JMenuItem pCopy = new JMenuItem();
  JMenuItem pInfo = new JMenuItem();
  JMenuItem pHilfe = new JMenuItem();
  JToolBar jToolBar1 = new JToolBar();
  JSplitPane splitMainMessage = new JSplitPane();
  JSplitPane splitModelFolder = new JSplitPane();
  ImageIcon mainFrameIcon = (ImageIcon) IconGetter.getIcon(
    "/valvaria/dynamic/images/dynasimIcon.gif");
  JTabbedPane register = new JTabbedPane();
  JScrollPane scrollFolder = new JScrollPane();
  JList listFolder = new JList();

  /**
   * Both choosers start in the directory named by the system property user.home.dynasim; if that
   * property is unset, JFileChooser receives null and opens in its default directory.
   */
  JFileChooser fileChooser
    = new JFileChooser(System.getProperty("user.home.dynasim"));
  JFileChooser csvFileChooser
    = new JFileChooser(System.getProperty("user.home.dynasim"));
  JMenu pModell = new JMenu();
  JMenuItem pNeuSimulation = new JMenuItem();
  JMenuItem pNeuGrafikModell = new JMenuItem();
  JMenu mMappe = new JMenu();
  JMenuItem pNeuModell = new JMenuItem();
  JMenuItem pNeuBericht = new JMenuItem();
  JMenuItem pNeuGrafik = new JMenuItem();
  JButton buttonNeuSim = new JButton();
  JButton buttonNeuZeitd = new JButton();
  JButton buttonNeuPhasend = new JButton();
  JButton buttonAktualisieren = new JButton();
  JButton buttonLoeschen = new JButton();
  /**
   * File of the current Mappe; null until it has been saved or loaded, and save() falls back to
   * saveAs() while it is null.
   */
  private File f = null;
  JButton buttonCopy = new JButton();
  JButton buttonPrint = new JButton();
  JMenuItem pModellKopieren = new JMenuItem();
  JButton button4Fenster = new JButton();
  JPopupMenu popupListe = new JPopupMenu();
  JMenuItem mDel = new JMenuItem();
  JMenuItem mRename = new JMenuItem();
  /**
   * Entry that mDel and mRename act on; set by the list popup, and by buttonLoeschen when a
   * graphic is shown on its own.
   */
  private Object popupObject;
  JButton buttonOpen = new JButton();
  JButton buttonSave = new JButton();
  JButton spacer = new JButton();
  JButton spacer1 = new JButton();
  JButton spacer2 = new JButton();
  JButton spacer3 = new JButton();
  JButton spacer4 = new JButton();
  JButton spacer5 = new JButton();
  JButton buttonNeuModell = new JButton();
  /**
   * Last simulation and graphic tab selected in the register, handed to the four-split dialog;
   * both are cleared whenever a model becomes current.
   */
  private SimulationPanel lastSimPan = null;
  private GraphicPanel lastGrPan = null;

  /**
   * Konstruktor des MainFrame
   */
  public MainFrame() {
    // The Mappe is tied to the frame before the widgets are built; an exception from jbInit is
    // only printed, so the frame can still be shown half-built.
    actualModelFile.setFrame(this);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Aufbau der Oberfläche des MainFrame
   *
   * @throws Exception Exception
   */
  private void jbInit() throws Exception {
    // The menus in mExtras and the popup menus are declared at the end of the class, but all field
    // initializers run before the constructor body, so they already exist here.
    buttonNeuSim.setIcon(iconSim);
    buttonNeuSim.setMargin(new Insets(2, 2, 2, 2));
    buttonNeuPhasend.setIcon(iconPhasend);
    buttonNeuPhasend.setMargin(new Insets(2, 2, 2, 2));
    buttonNeuZeitd.setIcon(iconZeitd);
    buttonNeuZeitd.setMargin(new Insets(2, 2, 2, 2));
    mDatei.setMnemonic('D');
    mDatei.setText("Datei");
    mBearb.setMnemonic('B');
    mBearb.setText("Bearbeiten");
    mHilfe.setMnemonic('H');
    mHilfe.setText("Hilfe");
    pNeu.setMnemonic('N');
    pNeu.setText("Neu");
    pNeu.addActionListener(new MainFrame_pNeu_actionAdapter(this));
    pOpen.setMnemonic('F');
    pOpen.setText("Öffnen");
    pOpen.addActionListener(new MainFrame_pOpen_actionAdapter(this));
    pSave.setMnemonic('S');
    pSave.setText("Speichern");
    pSave.addActionListener(new MainFrame_pSave_actionAdapter(this));
    pSaveAs.setMnemonic('U');
    pSaveAs.setText("Speichern unter ...");
    pSaveAs.addActionListener(new MainFrame_pSaveAs_actionAdapter(this));
    // Beenden shares the mnemonic B with the Bearbeiten menu, but it sits inside Datei, so the two
    // don't clash.
    pExit.setMnemonic('B');
    pExit.setText("Beenden");
    pExit.addActionListener(new MainFrame_pExit_actionAdapter(this));
    pCopy.setMnemonic('K');
    pCopy.setText("Kopieren");
    pCopy.addActionListener(new MainFrame_pCopy_actionAdapter(this));
    pInfo.setText("Info");
    pInfo.addActionListener(new MainFrame_pInfo_actionAdapter(this));
    pHilfe.setText("Hilfe");
    pHilfe.addActionListener(new MainFrame_pHilfe_actionAdapter(this));
    jToolBar1.setAlignmentY((float) 0.5);
    jToolBar1.setFloatable(false);
    splitMainMessage.setOrientation(JSplitPane.VERTICAL_SPLIT);
    splitMainMessage.setDebugGraphicsOptions(0);
    splitMainMessage.setDividerSize(3);
    // Together with DO_NOTHING_ON_CLOSE, closing the window only runs this_windowClosing, which
    // asks saveCheck before exiting instead of letting Swing dispose the frame.
    this.addWindowListener(new MainFrame_this_windowAdapter(this));
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    this.setJMenuBar(jMenuBar1);
    this.setTitle("DYNASIM - Modellierung dynamischer Systeme");
    this.addWindowFocusListener(new MainFrame_this_windowFocusAdapter(this));
    splitModelFolder.setAlignmentY((float) 0.0);
    splitModelFolder.setRightComponent(scrollFolder);
    pModell.setMnemonic('O');
    pModell.setText("Modell");
    pNeuSimulation.setText("Neue Simulation");
    pNeuSimulation.addActionListener(
      new MainFrame_pNeuSimulation_actionAdapter(this));
    pNeuGrafikModell.setText("Neues Zeitdiagramm");
    pNeuGrafikModell.addActionListener(
      new MainFrame_pNeuGrafikModell_actionAdapter(this));
    mMappe.setMnemonic('M');
    mMappe.setText("Mappe");
    pNeuModell.setText("Neues Modell");
    pNeuModell.addActionListener(new MainFrame_pNeuModell_actionAdapter(this));
    pNeuBericht.setText("Neuer Bericht");
    pNeuBericht.addActionListener(new MainFrame_pNeuBericht_actionAdapter(this));
    pNeuGrafik.setText("Neues Zeitdiagramm");
    pNeuGrafik.addActionListener(new MainFrame_pNeuGrafik_actionAdapter(this));
    buttonNeuSim.addActionListener(
      new MainFrame_buttonNeuSim_actionAdapter(this));
    buttonNeuZeitd.addActionListener(
      new MainFrame_buttonNeuZeitd_actionAdapter(this));
    register.addMouseListener(new MainFrame_register_mouseAdapter(this));
    // Buttons that create model content share this beige colour; delete, copy and print share the
    // green one set further down.
    buttonNeuPhasend.setBackground(new Color(236, 214, 194));
    buttonNeuPhasend.setMaximumSize(new Dimension(20, 20));
    buttonNeuPhasend.setMinimumSize(new Dimension(20, 20));
    buttonNeuPhasend.setPreferredSize(new Dimension(20, 20));
    buttonNeuPhasend.setToolTipText("Neues Phasendiagramm");
    buttonNeuPhasend.setText("");
    buttonNeuPhasend.addActionListener(
      new MainFrame_buttonNeuPhasend_actionAdapter(this));
    buttonNeuZeitd.setBackground(new Color(236, 214, 194));
    buttonNeuZeitd.setMaximumSize(new Dimension(20, 20));
    buttonNeuZeitd.setMinimumSize(new Dimension(20, 20));
    buttonNeuZeitd.setPreferredSize(new Dimension(20, 20));
    buttonNeuZeitd.setToolTipText("Neues Zeitdiagramm");
    buttonNeuZeitd.setText("");
    buttonNeuSim.setBackground(new Color(236, 214, 194));
    buttonNeuSim.setMaximumSize(new Dimension(20, 20));
    buttonNeuSim.setMinimumSize(new Dimension(20, 20));
    buttonNeuSim.setPreferredSize(new Dimension(20, 20));
    buttonNeuSim.setToolTipText("Neue Simulation");
    buttonNeuSim.setText("");
    buttonAktualisieren.setBackground(Color.yellow);
    buttonAktualisieren.setMaximumSize(new Dimension(20, 20));
    buttonAktualisieren.setMinimumSize(new Dimension(20, 20));
    buttonAktualisieren.setPreferredSize(new Dimension(20, 20));
    buttonAktualisieren.setIcon(iconAktualisieren);
    buttonAktualisieren.setMargin(new Insets(2, 2, 2, 2));
    buttonAktualisieren.addActionListener(
      new MainFrame_buttonAktualisieren_actionAdapter(this));
    buttonAktualisieren.setToolTipText("Alles aktualisieren");
    listFolder.addMouseListener(new MainFrame_listFolder_mouseAdapter(this));
    buttonLoeschen.setToolTipText("Ausgewähltes Element löschen");
    buttonLoeschen.addActionListener(
      new MainFrame_buttonLoeschen_actionAdapter(this));
    buttonLoeschen.setMargin(new Insets(2, 2, 2, 2));
    buttonLoeschen.setIcon(iconDelete);
    buttonLoeschen.setPreferredSize(new Dimension(20, 20));
    buttonLoeschen.setMinimumSize(new Dimension(20, 20));
    buttonLoeschen.setBackground(new Color(214, 233, 180));
    buttonLoeschen.setMaximumSize(new Dimension(20, 20));
    buttonCopy.setBackground(new Color(214, 233, 180));
    buttonCopy.setMaximumSize(new Dimension(20, 20));
    buttonCopy.setMinimumSize(new Dimension(20, 20));
    buttonCopy.setPreferredSize(new Dimension(20, 20));
    buttonCopy.setToolTipText("Kopieren");
    buttonCopy.setMargin(new Insets(2, 2, 2, 2));
    buttonCopy.setText("");
    buttonCopy.addActionListener(new MainFrame_buttonCopy_actionAdapter(this));
    buttonPrint.setBackground(new Color(214, 233, 180));
    buttonPrint.setMaximumSize(new Dimension(20, 20));
    buttonPrint.setMinimumSize(new Dimension(20, 20));
    buttonPrint.setPreferredSize(new Dimension(20, 20));
    buttonPrint.setToolTipText("Drucken");
    buttonPrint.setMargin(new Insets(2, 2, 2, 2));
    buttonPrint.setText("");
    buttonPrint.addActionListener(new MainFrame_buttonPrint_actionAdapter(this));
    pModellKopieren.setText("Modell kopieren");
    pModellKopieren.addActionListener(
      new MainFrame_pModellKopieren_actionAdapter(this));
    button4Fenster.setMaximumSize(new Dimension(20, 20));
    button4Fenster.setMinimumSize(new Dimension(20, 20));
    button4Fenster.setPreferredSize(new Dimension(20, 20));
    button4Fenster.setToolTipText("FensterSplit");
    button4Fenster.setMargin(new Insets(2, 2, 2, 2));
    button4Fenster.setSelected(false);
    button4Fenster.setText("");
    button4Fenster.addActionListener(
      new MainFrame_button4Fenster_actionAdapter(this));
    mDel.setText("Löschen");
    mDel.addActionListener(new MainFrame_mDel_actionAdapter(this));
    mRename.setText("Umbenennen");
    mRename.addActionListener(new MainFrame_mRename_actionAdapter(this));
    buttonOpen.setBackground(Color.lightGray);
    buttonOpen.setMaximumSize(new Dimension(20, 20));
    buttonOpen.setMinimumSize(new Dimension(20, 20));
    buttonOpen.setPreferredSize(new Dimension(20, 20));
    buttonOpen.setToolTipText("Öffnen");
    buttonOpen.setMargin(new Insets(2, 2, 2, 2));
    buttonOpen.setText("");
    buttonOpen.addActionListener(new MainFrame_buttonOpen_actionAdapter(this));
    buttonSave.setBackground(Color.lightGray);
    buttonSave.setMaximumSize(new Dimension(20, 20));
    buttonSave.setMinimumSize(new Dimension(20, 20));
    buttonSave.setPreferredSize(new Dimension(20, 20));
    buttonSave.setToolTipText("Speichern");
    buttonSave.setMargin(new Insets(2, 2, 2, 2));
    buttonSave.setText("");
    buttonSave.addActionListener(new MainFrame_buttonSave_actionAdapter(this));
    // The spacer buttons are disabled, borderless 10 by 10 blanks used only as gaps between button
    // groups in the toolbar.
    spacer.setEnabled(false);
    spacer.setMaximumSize(new Dimension(10, 10));
    spacer.setMinimumSize(new Dimension(10, 10));
    spacer.setPreferredSize(new Dimension(10, 10));
    spacer.setBorderPainted(false);
    spacer.setMargin(new Insets(2, 2, 2, 2));
    spacer.setText("");
    spacer1.setMargin(new Insets(2, 2, 2, 2));
    spacer1.setPreferredSize(new Dimension(10, 10));
    spacer1.setBorderPainted(false);
    spacer1.setMinimumSize(new Dimension(10, 10));
    spacer1.setEnabled(false);
    spacer1.setMaximumSize(new Dimension(10, 10));
    spacer1.setText("");
    spacer2.setMargin(new Insets(2, 2, 2, 2));
    spacer2.setPreferredSize(new Dimension(10, 10));
    spacer2.setBorderPainted(false);
    spacer2.setMinimumSize(new Dimension(10, 10));
    spacer2.setEnabled(false);
    spacer2.setMaximumSize(new Dimension(10, 10));
    spacer2.setText("");
    spacer3.setMargin(new Insets(2, 2, 2, 2));
    spacer3.setPreferredSize(new Dimension(10, 10));
    spacer3.setBorderPainted(false);
    spacer3.setMinimumSize(new Dimension(10, 10));
    spacer3.setEnabled(false);
    spacer3.setMaximumSize(new Dimension(10, 10));
    spacer3.setText("");
    spacer4.setMargin(new Insets(2, 2, 2, 2));
    spacer4.setPreferredSize(new Dimension(10, 10));
    spacer4.setBorderPainted(false);
    spacer4.setMinimumSize(new Dimension(10, 10));
    spacer4.setEnabled(false);
    spacer4.setMaximumSize(new Dimension(10, 10));
    spacer4.setText("");
    spacer5.setMargin(new Insets(2, 2, 2, 2));
    spacer5.setPreferredSize(new Dimension(10, 10));
    spacer5.setBorderPainted(false);
    spacer5.setMinimumSize(new Dimension(10, 10));
    spacer5.setEnabled(false);
    spacer5.setMaximumSize(new Dimension(10, 10));
    spacer5.setText("");
    buttonNeuModell.setBackground(new Color(236, 214, 194));
    buttonNeuModell.setMaximumSize(new Dimension(20, 20));
    buttonNeuModell.setMinimumSize(new Dimension(20, 20));
    buttonNeuModell.setPreferredSize(new Dimension(20, 20));
    buttonNeuModell.setToolTipText("Neues Modell");
    buttonNeuModell.setMargin(new Insets(2, 2, 2, 2));
    buttonNeuModell.setText("");
    buttonNeuModell.addActionListener(
      new MainFrame_buttonNeuModell_actionAdapter(this));
    buttonNeuModell.setIcon(iconModel);
    register.addChangeListener(new MainFrame_register_changeAdapter(this));
    mExtras.setMnemonic('E');
    mExtras.setText("Extras");
    pExtras.setText("Kommastellen");
    pExtras.addActionListener(new MainFrame_pExtras_actionAdapter(this));
    pNeuPhaseModell.setText("Neues Phasendiagramm");
    pNeuPhaseModell.addActionListener(
      new MainFrame_pNeuPhaseModell_actionAdapter(this));
    mNeuModell.setText("Neues Modell");
    mNeuModell.addActionListener(new MainFrame_mNeuModell_actionAdapter(this));
    mNeuDiagramm.setText("Neues Zeitdiagramm");
    mNeuDiagramm.addActionListener(
      new MainFrame_mNeuDiagramm_actionAdapter(this));
    mNeuBericht.setText("Neuer Bericht");
    mNeuBericht.addActionListener(new MainFrame_mNeuBericht_actionAdapter(this));
    jMenuBar1.add(mDatei);
    jMenuBar1.add(mBearb);
    jMenuBar1.add(mMappe);
    jMenuBar1.add(pModell);
    jMenuBar1.add(mExtras);
    jMenuBar1.add(mHilfe);
    mDatei.add(pNeu);
    mDatei.add(pOpen);
    mDatei.add(pSave);
    mDatei.add(pSaveAs);
    mDatei.add(pExit);
    mBearb.add(pCopy);
    mHilfe.add(pHilfe);
    mHilfe.add(pInfo);
    this.getContentPane().add(jToolBar1, BorderLayout.NORTH);
    // Toolbar order: open and save, refresh, delete/copy/print, the four create buttons, then the
    // four-split button, each group separated by a spacer.
    jToolBar1.add(spacer, null);
    jToolBar1.add(buttonOpen, null);
    jToolBar1.add(buttonSave, null);
    jToolBar1.add(spacer5, null);
    jToolBar1.add(buttonAktualisieren, null);
    jToolBar1.add(spacer1, null);
    jToolBar1.add(buttonLoeschen, null);
    jToolBar1.add(buttonCopy, null);
    jToolBar1.add(buttonPrint, null);
    jToolBar1.add(spacer2, null);
    jToolBar1.add(buttonNeuModell, null);
    jToolBar1.add(buttonNeuSim, null);
    jToolBar1.add(buttonNeuZeitd, null);
    jToolBar1.add(buttonNeuPhasend, null);
    jToolBar1.add(spacer3, null);
    jToolBar1.add(button4Fenster, null);
    jToolBar1.add(spacer4, null);
    this.getContentPane().add(splitMainMessage, BorderLayout.CENTER);
    scrollFolder.getViewport().add(listFolder, null);
    pModell.add(pNeuSimulation);
    pModell.add(pNeuGrafikModell);
    pModell.add(pNeuPhaseModell);
    mMappe.add(pNeuModell);
    mMappe.add(pNeuBericht);
    mMappe.add(pNeuGrafik);
    mMappe.add(pModellKopieren);
    popupListe.add(mDel);
    popupListe.add(mRename);
    mExtras.add(pExtras);
    popupNeuModell.add(mNeuModell);
    popupNeuDiagramm.add(mNeuDiagramm);
    popupNeuBericht.add(mNeuBericht);
    splitModelFolder.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    splitModelFolder.setDividerSize(3);
    splitMainMessage.setLeftComponent(splitModelFolder);
    splitMainMessage.setRightComponent(new MessagePanel());
    splitModelFolder.setLeftComponent(register);
    this.setIconImage(mainFrameIcon.getImage());
    // Pixel positions are only a placeholder; init() sets proportional positions once the frame
    // has a size.
    splitMainMessage.setDividerLocation(100);
    splitModelFolder.setDividerLocation(100);
    // From here on, list clicks and selections resolve against the same ModelFile that
    // actualModelFile points to.
    listFolder.setModel(this.actualModelFile);
    fileChooser.setFileFilter(new DynasimFilter());
    csvFileChooser.setFileFilter(new CSVFilter());
    buttonCopy.setIcon(iconCopy);
    buttonPrint.setIcon(iconPrint);
    button4Fenster.setIcon(icon4Split);
    buttonOpen.setIcon(iconOpen);
    buttonSave.setIcon(iconSave);
  }

  /**
   * Same exit path as the Beenden menu entry: the program ends only when the user confirms
   * everything is saved.
   */
  void this_windowClosing(WindowEvent e) {
    if (saveCheck()) {
      dispose();
      System.exit(0);
    }
  }

  /**
   * Initialisieren des MainFrames vor dem Ausgeben auf den Bildschirm
   */
  public void init() {
    // Gives a window 100 by 80 pixels smaller than the screen at 50,40 as the size to return to
    // when the user leaves the maximized state.
    this.setSize(Toolkit.getDefaultToolkit().getScreenSize().width - 100,
                 Toolkit.getDefaultToolkit().getScreenSize().height - 80);
    this.setLocation(50, 40);
    this.setExtendedState(MAXIMIZED_BOTH);
    // Loads the first model's tabs into the register and shows the model buttons.
    this.setActualModelFolder(actualModelFolder);
    this.setVisible(true);
    // Proportional divider positions are computed from the pane's current size, so they are set
    // after setVisible; 0.8 gives the upper and left part 80 percent.
    splitMainMessage.setDividerLocation(0.8);
    splitModelFolder.setDividerLocation(0.8);
  }

  /**
   * Speichert die Mappe ab, entweder unter dem des alten Dateinamens oder wenn
   * kein Dateiname existiert, wird die Methode saveAs() aufgerufen, die unter
   * dem Dateinamen speichert.
   */
  public void save() {
    // With a known file it overwrites without asking; the stream is closed inside the try, so an
    // error while closing is still reported as a failed save.
    if (f != null) {
      try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(f))) {
        actualModelFile.save(dos);
        dos.close();
        Message.write("Speichern erfolgreich");
      } catch (Exception ex) {
        Message.write("Speichern NICHT erfolgreich!!!");
        Message.write("ERROR: " + ex.getMessage());
      }
    } else {
      saveAs();
    }
  }

  /**
   * Setzt die Datei der aktuellen Mappe
   *
   * @param f File
   */
  public void setFile(File f) {
    this.f = f;
  }

  /**
   * Eine CSV Datei zum Speichern öffnen
   *
   * @param parent Component
   * @return File
   */
  public File showCSVSave(Component parent) {
    File f = null;
    // Adds the extension when the name has none: "werte" becomes "werte.csv", "A.CSV" stays as is
    // because the check ignores case, and ".csv" itself (length 4) becomes ".csv.csv". Returns
    // null when the dialog is cancelled.
    if (csvFileChooser.showSaveDialog(parent) == csvFileChooser.APPROVE_OPTION) {
      f = csvFileChooser.getSelectedFile();
      if (f.getName().length() <= 4 ||
          !f.getName().substring(f.getName().length() - 4).equalsIgnoreCase(
          ".csv")) {
        f = new File(f.getParent(), f.getName() + ".csv");
      }
    }
    return f;
  }

  /**
   * Eine CSV Datei zum Lesen öffnen
   *
   * @param parent Component
   * @return File
   */
  public File showCSVOpen(Component parent) {
    // Returns the chosen file without checking that it exists, or null if the dialog is cancelled.
    File f = null;
    if (csvFileChooser.showOpenDialog(parent) ==
        csvFileChooser.APPROVE_OPTION) {
      f = csvFileChooser.getSelectedFile();
    }
    return f;
  }

  /**
   * Speichert die aktuelle Mappe unter einem neuen Namen ab.
   */
  public void saveAs() {
    if (fileChooser.showSaveDialog(this) == fileChooser.APPROVE_OPTION) {
      // The chosen file becomes the Mappe's file only once it is written.
      File f = fileChooser.getSelectedFile();
      // Same extension rule as for CSV: "modell" becomes "modell.dyn", "Test.DYN" is kept.
      if (f.getName().length() <= 4 ||
          !f.getName().substring(f.getName().length() - 4).equalsIgnoreCase(
          ".dyn")) {
        f = new File(f.getParent(), f.getName() + ".dyn");
      }
      boolean save = true;
      // An existing file is written only if the user picks "Datei überschreiben"; any other answer
      // ends the method without saving or changing f.
      if (f.exists()) {
        MessageDialog md = new MessageDialog(this, "Datei überschreiben?", true);
        md.show("Die Datei " + f.getName() +
                " existiert bereits.\nSoll die Datei überschrieben werden?",
                "Abbrechen", null, "Datei überschreiben");
        if (md.getAnswer() != MessageDialog.ANSWER_OK) {
          save = false;
        }
        else {
          Message.write("Datei " + f.getName() + " wird überschrieben");
        }
      }
      if (save) {
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(f))) {
          actualModelFile.save(dos);
          dos.close();
          this.f = f;
          Message.write("Speichern erfolgreich");
        } catch (Exception ex) {
          Message.write("Speichern NICHT erfolgreich!!!");
          Message.write("ERROR: " + ex.getMessage());
        }
      }
    }
  }

  /**
   * Lädt eine Datei von einem File Objekt.
   */
  public void loadFile() {
    // Requires f to be set beforehand, e.g. through setFile. Unlike load(), it asks no saveCheck
    // and shows no chooser.
    if (!f.exists()) {
      Message.write("Datei existiert nicht!!!");
    }
    else {
      try (DataInputStream dis = new DataInputStream(new FileInputStream(f))) {
        // The old folder's tabs are removed before the new Mappe is built; the list is switched to
        // the new model before load() fills it, and only then is its first folder made current.
        removeActualModelFolder();
        actualModelFile = new ModelFile();
        actualModelFile.setFrame(this);
        listFolder.setModel(actualModelFile);
        actualModelFile.load(dis);
        dis.close();
        setActualModelFolder(actualModelFile.getModelFolder(0));
        Message.write("Datei geladen");
      } catch (Exception ex) {
        // a half-read Mappe is not kept: the window is left as Datei -> Neu leaves it
        newModelFile();
        Message.write("Oeffnen nicht erfolgreich. Datei möglicherweise beschädigt!!!");
        Message.write("ERROR: " + ex.getMessage());
      }
    }
  }

  /**
   * Lädt eine Datei, indem mann den Dateinamen auswählt.
   */
  public void load() {
    // Same steps as loadFile, except that the file comes from the chooser and f is set to it
    // before the existence check.
    if (this.fileChooser.showOpenDialog(this) ==
        this.fileChooser.APPROVE_OPTION) {
      f = fileChooser.getSelectedFile();
      if (!f.exists()) {
        Message.write("Datei existiert nicht!!!");
      }
      else {
        try (DataInputStream dis = new DataInputStream(new FileInputStream(f))) {
          removeActualModelFolder();
          actualModelFile = new ModelFile();
          actualModelFile.setFrame(this);
          listFolder.setModel(actualModelFile);
          actualModelFile.load(dis);
          dis.close();
          setActualModelFolder(actualModelFile.getModelFolder(0));
          Message.write("Datei geladen");
        } catch (Exception ex) {
          newModelFile();
          Message.write("Oeffnen nicht erfolgreich. Datei möglicherweise beschädigt!!!");
          Message.write("ERROR: " + ex.getMessage());
        }
      }
    }
  }

  /**
   * Ändert den aktuellen Ordner
   *
   * @param actualModelFolder ModelFolder
   */
  public void setActualModelFolder(ModelFolder actualModelFolder) {
    // Precondition: the folder is not null, since it is used at once. The folder fills the
    // register with its own tabs, after which the model buttons and the Modell menu are enabled.
    this.actualModelFolder = actualModelFolder;
    this.actualModelFolder.setFrame(this);
    // the four-split window takes the simulation and diagram of this model
    lastSimPan = null;
    lastGrPan = null;
    this.actualModelFolder.setRegister(register);
    setButtonsForModelFolder(true);
  }

  /**
   * Entfernt den aktuellen Ordner
   */
  public void removeActualModelFolder() {
    // Safe to call when no folder is current; a report or graphic tab is cleared as well.
    // Afterwards actualModelFolder is always null.
    if (actualModelFolder != null) {
      // Lets the folder detach its tabs before the register is emptied.
      actualModelFolder.removeRegister();
    }
    register.removeAll();
    actualModelFolder = null;
  }

  void pSaveAs_actionPerformed(ActionEvent e) {
    this.saveAs();
  }

  void pOpen_actionPerformed(ActionEvent e) {
    if (saveCheck()) {
      this.load();
    }
  }

  /**
   * Runs every simulation of the current model and then reloads its graphics, then repaints only
   * the visible tab.
   */
  void buttonAktualisieren_actionPerformed(ActionEvent e) {
    actualModelFolder.simulateAll();
    actualModelFolder.reloadAllGraphics();
    register.getSelectedComponent().repaint();
  }

  void buttonPrint_actionPerformed(ActionEvent e) {
    // The ifs are independent checks on the tab's type; a null selection, such as an empty
    // register, matches none and nothing happens.
    Component c = register.getSelectedComponent();
    if (c instanceof ModelPanel) {
      ( (ModelPanel) c).printContent();
    }
    if (c instanceof GraphicPanel) {
      ( (GraphicPanel) c).printContent();
    }
    if (c instanceof GleichungenPanel) {
      ( (GleichungenPanel) c).printContent();
    }
    if (c instanceof SimulationPanel) {
      Message.write(
        "ERROR: Wertetabellen der Simulation können nicht gedruckt werden");
    }
    if (c instanceof BeschreibungPanel) {
      ( (BeschreibungPanel) c).printContent();
    }
    if (c instanceof BerichtPanel) {
      ( (BerichtPanel) c).printContent();
    }
  }

  /**
   * Informationendialog wird aufgerufen
   *
   * @param e ActionEvent
   */
  void pInfo_actionPerformed(ActionEvent e) {
    InfoDialog id = new InfoDialog(this, "INFORMATIONEN", true);
    id.show();
  }

  void buttonNeuSim_actionPerformed(ActionEvent e) {
    actualModelFolder.createNewSimulation();
  }

  void buttonNeuZeitd_actionPerformed(ActionEvent e) {
    actualModelFolder.createNewTimeDiagram();
  }

  void buttonNeuPhasend_actionPerformed(ActionEvent e) {
    actualModelFolder.createNewPhaseDiagram();
  }

  void register_mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) {

    }
  }

  void register_mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {

    }
  }

  /**
   * Model, equations and description tabs are permanent parts of a model and are refused;
   * simulation and graphic tabs are removed from both the register and the model after
   * confirmation.
   */
  void buttonLoeschen_actionPerformed(ActionEvent e) {
    Component c = register.getSelectedComponent();
    if (actualModelFolder != null) {
      if (c instanceof ModelPanel) {
        Message.write("ERROR: Das Modell kann nicht gelöscht werden");
      }
      else if (c instanceof GleichungenPanel) {
        Message.write("ERROR: Die Gleichungen können nicht entfernt werden");
      }
      else if (c instanceof BeschreibungPanel) {
        Message.write(
          "ERROR: Die Modellbeschreibung kann nicht entfernt werden");
      }
      else if (c instanceof SimulationPanel) {
        MessageDialog md = new MessageDialog(this, "Simulation löschen", true);
        md.show(
          "Sind sie sicher, dass Sie die Simulation löschen möchten?\n" +
          "Wenn sie die Simulation löschen, können möglicherweise einige Diagramme nicht" +
          " mehr korrekt dargestellt werden.", "NICHT löschen", null,
          "Trotzdem löschen");
        if (md.getAnswer() == MessageDialog.ANSWER_OK) {
          register.remove(c);
          actualModelFolder.removeSimulation( ( (SimulationPanel) c).
                                             getSimulation());
          // After deletion the four-split target moves to the first remaining simulation tab, or
          // stays null; with tabs Model, Gleichungen, Sim A, Sim B, deleting Sim A leaves Sim B.
          lastSimPan = null;
          for (int i = 0; i < register.getComponentCount() && lastSimPan == null;
               i++) {
            c = register.getComponentAt(i);
            if (c instanceof SimulationPanel) {
              lastSimPan = ( (SimulationPanel) c);
            }
          }
        }
      }
      else if (c instanceof GraphicPanel) {
        MessageDialog md = new MessageDialog(this, "Simulation löschen", true);
        md.show("Sind sie sicher, dass Sie die Grafik löschen möchten?",
                "NICHT löschen", null, "löschen");
        if (md.getAnswer() == MessageDialog.ANSWER_OK) {
          register.remove(c);
          actualModelFolder.removeGraphic( ( (GraphicPanel) c).getGraphic());
          // Same rescan for graphics: the first remaining graphic tab becomes the four-split
          // diagram.
          lastGrPan = null;
          for (int i = 0; i < register.getComponentCount() && lastGrPan == null;
               i++) {
            c = register.getComponentAt(i);
            if (c instanceof GraphicPanel) {
              lastGrPan = ( (GraphicPanel) c);
            }
          }
        }
      }
    }
    else {
      // With no current model the register holds a single report or graphic tab; a graphic is
      // deleted through the same confirm dialog as the list popup, and a report tab does nothing
      // here.
      c = register.getComponentAt(0);
      if (c instanceof GraphicPanel) {
        popupObject = ( (GraphicPanel) c).getGraphic();
        mDel_actionPerformed(e);
      }
    }
  }

  void pSave_actionPerformed(ActionEvent e) {
    this.save();
  }

  /**
   * Kopiert das Element das im Register markiert ist.
   */
  public void copyContent() {
    // Only simulation, graphic and model tabs can copy; other tab types are ignored without a
    // message.
    Component c = register.getSelectedComponent();
    if (c instanceof SimulationPanel) {
      ( (SimulationPanel) c).copyContent();
    }
    if (c instanceof GraphicPanel) {
      ( (GraphicPanel) c).copyContent();
    }
    if (c instanceof ModelPanel) {
      ( (ModelPanel) c).copyContent();
    }
  }

  void pCopy_actionPerformed(ActionEvent e) {
    copyContent();
  }

  void buttonCopy_actionPerformed(ActionEvent e) {
    copyContent();
  }

  /**
   * Erstellt eine neue Mappe.
   */
  private void newModelFile() {
    // Setting f to null means the first save of the new Mappe goes through saveAs.
    removeActualModelFolder();
    f = null;
    actualModelFile = new ModelFile();
    actualModelFile.setFrame(this);
    listFolder.setModel(actualModelFile);
    setActualModelFolder(actualModelFile.getModelFolder(0));
  }

  void pNeu_actionPerformed(ActionEvent e) {
    if (saveCheck()) {
      newModelFile();
    }
  }

  void pNeuModell_actionPerformed(ActionEvent e) {
    newModel();
  }

  /**
   * Erstellt ein neues Modell.
   */
  private void newModel() {
    // The new folder is added to the Mappe first so it exists in the list before it is made
    // current and selected; setSelectedValue with true also scrolls it into view.
    ModelFolder mf = new ModelFolder(actualModelFile);
    actualModelFile.addModelFolder(mf);
    removeActualModelFolder();
    setActualModelFolder(mf);
    listFolder.setSelectedValue(mf, true);
  }

  void buttonNeuModell_actionPerformed(ActionEvent e) {
    newModel();
  }

  /**
   * Vor dem Löschen der Mappe wird nachgefragt, ob alles gespeichert
   * wurde.
   *
   * @return boolean
   */
  private boolean saveCheck() {
    // Returns true only for the "Ja, alles ist gespeichert" answer; closing the dialog in any
    // other way returns false and keeps the Mappe.
    MessageDialog md = new MessageDialog(this, "Alles gespeichert?", true);
    md.show("Achtung, Sie sind dabei, das Modell zu entfernen.\n" +
            "Haben sie alles gespeichert?", "Nein, ich muss zuerst noch speichern",
            null, "Ja, alles ist gespeichert");
    if (md.getAnswer() == MessageDialog.ANSWER_OK) {
      return true;
    }
    else {
      return false;
    }
  }

  void pExit_actionPerformed(ActionEvent e) {
    if (saveCheck()) {
      dispose();
      System.exit(0);
    }
  }

  /**
   * Erstellt einen neuen Bericht.
   */
  private void newBericht() {
    // A report is shown alone in the register: the current model is detached first, so
    // actualModelFolder is null afterwards and the model buttons are hidden.
    removeActualModelFolder();
    BerichtPanel bp = new BerichtPanel();
    Bericht b = new Bericht(actualModelFile);
    actualModelFile.addBericht(b);
    bp.setBericht(b);
    clearRegister();
    register.add(bp);
    // Index 0 is the only tab, since the register was emptied just before.
    register.setIconAt(0, IconGetter.getIcon(
      "/valvaria/dynamic/images/iconGleichungen.gif"));
    listFolder.setSelectedValue(b, true);
    setButtonsForModelFolder(false);
  }

  void pNeuBericht_actionPerformed(ActionEvent e) {
    newBericht();
  }

  /**
   * Löscht alles aus dem Register
   */
  private void clearRegister() {
    register.removeAll();
  }

  /**
   * Erstellt eine neue Grafik.
   */
  private void newGraphic() {
    removeActualModelFolder();
    // The settings dialog of the panel is opened before initialCalculation, so the first
    // calculation uses the settings just entered.
    GraphicPanel gp = new GraphicPanel();
    Graphic g = new Graphic(actualModelFile);
    actualModelFile.addGraphic(g);
    gp.setGraphic(g);
    gp.einstellungenBearbeiten();
    g.initialCalculation();
    clearRegister();
    register.add(gp);
    register.setIconAt(0, IconGetter.getIcon(
      "/valvaria/dynamic/images/iconZeitdiagramm.gif"));
    listFolder.setSelectedValue(g, true);
    setButtonsForModelFolder(false);
  }

  void pNeuGrafik_actionPerformed(ActionEvent e) {
    newGraphic();
  }

  void pNeuSimulation_actionPerformed(ActionEvent e) {
    actualModelFolder.createNewSimulation();
  }

  void pNeuGrafikModell_actionPerformed(ActionEvent e) {
    actualModelFolder.createNewTimeDiagram();
  }

  void pHilfe_actionPerformed(ActionEvent e) {
  }

  /**
   * Kopiert das Modell
   *
   * @param e ActionEvent
   */
  void pModellKopieren_actionPerformed(ActionEvent e) {
    try {
      ModelFolder mf = new ModelFolder(actualModelFile);
      IDElement id = mf.getId();
      // Copies a model by saving it to a temporary file and loading that file into a new folder;
      // the new folder keeps the id it received on construction rather than the stored one.
      File tmp = File.createTempFile("dyn", ".tmp");
      DataOutputStream dos = new DataOutputStream(new FileOutputStream(tmp));
      actualModelFolder.save(dos);
      dos.close();
      DataInputStream dis = new DataInputStream(new FileInputStream(tmp));
      mf.load(dis);
      mf.setId(id);
      // load() attached the stored id to the copy: it goes back to the original
      actualModelFile.getIdHandler().loadId(actualModelFolder.getId().getId(), actualModelFolder);
      dis.close();
      tmp.delete();
      // The copy joins the Mappe and replaces the original in the register; on any exception only
      // a message is written and the Mappe gets no copy.
      actualModelFile.addModelFolder(mf);
      removeActualModelFolder();
      setActualModelFolder(mf);
    } catch (Exception ex) {
      Message.write(
        "ERROR: Beim Kopieren des Modells ist ein Fehler aufgetreten.\n  " +
        "Fehlermeldung: " + ex.getMessage());
    }
  }

  /**
   * Setzt die Buttons und Menüs je nach dem ob ein spezieller Modellordner
   * ausgesucht wurde
   *
   * @param selected boolean
   */
  private void setButtonsForModelFolder(boolean selected) {
    // Buttons are hidden as well as disabled, so the toolbar shrinks while a report or graphic is
    // shown; the Modell menu is only disabled.
    button4Fenster.setEnabled(selected);
    button4Fenster.setVisible(selected);
    buttonAktualisieren.setEnabled(selected);
    buttonAktualisieren.setVisible(selected);
    buttonNeuModell.setEnabled(selected);
    buttonNeuModell.setVisible(selected);
    buttonNeuPhasend.setEnabled(selected);
    buttonNeuPhasend.setVisible(selected);
    buttonNeuSim.setEnabled(selected);
    buttonNeuSim.setVisible(selected);
    buttonNeuZeitd.setEnabled(selected);
    buttonNeuZeitd.setVisible(selected);
    pModell.setEnabled(selected);
  }

  void listFolder_mouseClicked(MouseEvent e) {
    // Header strings match none of the types, so clicking them changes nothing; clicking the
    // current model still rebuilds all of its tabs.
    Object obj = listFolder.getSelectedValue();
    if (obj instanceof ModelFolder) {
      removeActualModelFolder();
      setActualModelFolder( (ModelFolder) obj);
    }
    if (obj instanceof Bericht) {
      removeActualModelFolder();
      BerichtPanel bp = new BerichtPanel();
      bp.setBericht( (Bericht) obj);
      // Reports and graphics open in a single tab with actualModelFolder left null, and they are
      // not tracked as lastGrPan.
      register.add(bp);
      register.setIconAt(0, IconGetter.getIcon(
        "/valvaria/dynamic/images/iconGleichungen.gif"));
      setButtonsForModelFolder(false);
    }
    if (obj instanceof Graphic) {
      removeActualModelFolder();
      GraphicPanel gp = new GraphicPanel();
      gp.setGraphic( (Graphic) obj);
      register.add(gp);
      register.setIconAt(0, IconGetter.getIcon(
        "/valvaria/dynamic/images/iconZeitdiagramm.gif"));
      setButtonsForModelFolder(false);
    }
  }

  void popupListFolder(MouseEvent e) {
    // The row under the cursor is selected first, so a right click acts on that row and not on the
    // earlier selection.
    listFolder.setSelectedIndex(listFolder.locationToIndex(new Point(e.getX(),
        e.getY()))); // select the item under the mouse
    popupObject = listFolder.getSelectedValue();
    // Entries get the delete/rename popup; the header strings "Modelle:", "Zeitdiagramme:" and
    // "Berichte:" instead open a popup that creates an entry of that kind.
    if (!(popupObject instanceof String)) {
      if (popupObject instanceof ModelFolder) {
        popupListe.show(listFolder, e.getX(), e.getY());
      }
      if (popupObject instanceof Bericht) {
        popupListe.show(listFolder, e.getX(), e.getY());
      }
      if (popupObject instanceof Graphic) {
        popupListe.show(listFolder, e.getX(), e.getY());
      }
    }
    else {
      String s = (String) popupObject;
      if (s.equals("Modelle:")) {
        popupNeuModell.show(listFolder, e.getX(), e.getY());
      }
      if (s.equals("Zeitdiagramme:")) {
        popupNeuDiagramm.show(listFolder, e.getX(), e.getY());
      }
      if (s.equals("Berichte:")) {
        popupNeuBericht.show(listFolder, e.getX(), e.getY());
      }
    }
  }

  /**
   * Menü Eintrag des Jeweiligen Modellordners, Berichts oder Grafik um diesen zu
   * entfernen
   *
   * @param e Event
   */
  void mDel_actionPerformed(ActionEvent e) {
    if (popupObject instanceof ModelFolder) {
      ModelFolder mf = (ModelFolder) popupObject;
      // The last remaining model can't be deleted, so the Mappe always keeps at least one model.
      if (actualModelFile.countModelFolders() > 1) {
        MessageDialog md = new MessageDialog(this, "Löschen?", true);
        md.show("Sind Sie sicher, dass sie das Modell löschen wollen?",
                "Nein, NICHT löschen", null, "Ja, Modell löschen");
        if (md.getAnswer() == MessageDialog.ANSWER_OK) {
          actualModelFile.removeModelFolder(mf);
          // After any deletion the view moves to list index 1; the cast requires that entry to be
          // a ModelFolder, which the header at index 0 and the one-model minimum above are relied
          // on for.
          listFolder.setSelectedIndex(1);
          removeActualModelFolder();
          setActualModelFolder( (ModelFolder) listFolder.getSelectedValue());
          Message.write("Modell wurde gelöscht");
        }
        else {
          Message.write("Löschen abgebrochen");
        }
      }
      else {
        Message.write(
          "ERROR: Modell kann nicht gelöscht werden. Es muss mindestens 1 Modell vorhanden sein");
      }
    }
    if (popupObject instanceof Bericht) {
      Message.write("Bericht " + ( (Bericht) popupObject).getId().getName() +
                    " löschen");
      MessageDialog md = new MessageDialog(this, "Löschen?", true);
      md.show("Sind Sie sicher, dass sie den Bericht löschen wollen?",
              "Nein, NICHT löschen", null, "Ja, Bericht löschen");
      if (md.getAnswer() == MessageDialog.ANSWER_OK) {
        actualModelFile.removeBericht( (Bericht) popupObject);
        Message.write("Bericht wurde gelöscht");
        listFolder.setSelectedIndex(1);
        removeActualModelFolder();
        setActualModelFolder( (ModelFolder) listFolder.getSelectedValue());
      }
      else {
        Message.write("Löschen abgebrochen");
      }
    }
    if (popupObject instanceof Graphic) {
      Message.write("Bericht " + ( (Graphic) popupObject).getId().getName() +
                    " löschen");
      MessageDialog md = new MessageDialog(this, "Löschen?", true);
      md.show("Sind Sie sicher, dass sie das Zeitdiagramm löschen wollen?",
              "Nein, NICHT löschen", null, "Ja, Diagramm löschen");
      if (md.getAnswer() == MessageDialog.ANSWER_OK) {
        actualModelFile.removeGraphic( (Graphic) popupObject);
        Message.write("Zeitdiagramm wurde gelöscht");
        listFolder.setSelectedIndex(1);
        removeActualModelFolder();
        setActualModelFolder( (ModelFolder) listFolder.getSelectedValue());
      }
      else {
        Message.write("Löschen abgebrochen");
      }
    }
  }

  /**
   * Umbenennen des Modellordners, Berichts oder der Grafik
   *
   * @param e ActionEvent
   */
  void mRename_actionPerformed(ActionEvent e) {
    if (popupObject instanceof ModelFolder) {
      // The dialog edits the IDElement in place; fireChange then makes the list redraw with the
      // new name.
      new IDElementRenameDialog(this, "Element umbenennen", true).show(
        ( (ModelFolder) popupObject).getId());
      actualModelFile.fireChange();
    }
    if (popupObject instanceof Bericht) {
      new IDElementRenameDialog(this, "Element umbenennen", true).show(
        ( (Bericht) popupObject).getId());
      actualModelFile.fireChange();
    }
    if (popupObject instanceof Graphic) {
      new IDElementRenameDialog(this, "Element umbenennen", true).show(
        ( (Graphic) popupObject).getId());
      actualModelFile.fireChange();
    }
  }

  void listFolder_mousePressed(MouseEvent e) {
    // Swing platforms differ on whether press or release is the popup trigger, so both events are
    // checked.
    if (e.isPopupTrigger()) {
      popupListFolder(e);
    }
  }

  void listFolder_mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {
      popupListFolder(e);
    }
  }

  void button4Fenster_actionPerformed(ActionEvent e) {
    ModelPanel mp = null;
    // The model and equations panels are the first such tabs in the register; the simulation and
    // diagram come from the last selected ones and may be null.
    for (int i = 0; i < register.getComponentCount() && mp == null; i++) {
      if (register.getComponentAt(i) instanceof ModelPanel) {
        mp = (ModelPanel) register.getComponentAt(i);
      }
    }
    SimulationPanel sp = null;
    sp = lastSimPan;
    GleichungenPanel gp = null;
    for (int i = 0; i < register.getComponentCount() && gp == null; i++) {
      if (register.getComponentAt(i) instanceof GleichungenPanel) {
        gp = (GleichungenPanel) register.getComponentAt(i);
      }
    }
    GraphicPanel grp = null;
    grp = lastGrPan;
    d4c.show(this, mp, gp, sp, grp);
  }

  /**
   * Holt sich alle Editier Komponenten neu
   */
  public void regetYourComponents() {
    ModelFolder mf = actualModelFolder;
    removeActualModelFolder();
    setActualModelFolder(mf);
  }

  void this_windowGainedFocus(WindowEvent e) {
    // While the four-split dialog is active, focus that reaches the main window is passed on to
    // the dialog.
    if (d4c.getActive()) {
      d4c.requestFocus();
    }
  }

  void buttonOpen_actionPerformed(ActionEvent e) {
    if (saveCheck()) {
      this.load();
    }
  }

  void buttonSave_actionPerformed(ActionEvent e) {
    save();
  }

  void register_stateChanged(ChangeEvent e) {
    // Any other tab type leaves the previous simulation and graphic choice untouched.
    Component c = register.getSelectedComponent();
    if (c instanceof SimulationPanel) {
      lastSimPan = ( (SimulationPanel) c);
    }
    if (c instanceof GraphicPanel) {
      lastGrPan = ( (GraphicPanel) c);
    }
  }

  void pExtras_actionPerformed(ActionEvent e) {
    // Repaints the register once the dialog's show() returns, so values shown in the tabs pick up
    // the new number of decimal places.
    new CommaDialog(this, "Nachkommastellen", true).show();
    register.repaint();
  }

  void pNeuPhaseModell_actionPerformed(ActionEvent e) {
    actualModelFolder.createNewPhaseDiagram();
  }

  void mNeuModell_actionPerformed(ActionEvent e) {
    newModel();
  }

  void mNeuDiagramm_actionPerformed(ActionEvent e) {
    newGraphic();
  }

  void mNeuBericht_actionPerformed(ActionEvent e) {
    newBericht();
  }

  JMenu mExtras = new JMenu();
  JMenuItem pExtras = new JMenuItem();
  JMenuItem pNeuPhaseModell = new JMenuItem();
  /**
   * Popups opened on the list's header rows, each holding a single item that creates a model, a
   * time diagram or a report.
   */
  JPopupMenu popupNeuModell = new JPopupMenu();
  JPopupMenu popupNeuDiagramm = new JPopupMenu();
  JPopupMenu popupNeuBericht = new JPopupMenu();
  JMenuItem mNeuModell = new JMenuItem();
  JMenuItem mNeuDiagramm = new JMenuItem();
  JMenuItem mNeuBericht = new JMenuItem();
}
