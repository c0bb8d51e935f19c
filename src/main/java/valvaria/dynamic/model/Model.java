package valvaria.dynamic.model;

import valvaria.dynamic.formula.numeric.Simulator;
import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.array.EConnectionArray;
import valvaria.dynamic.model.array.EFlowArray;
import valvaria.dynamic.model.array.EIntermediateValueArray;
import valvaria.dynamic.model.array.EStateArray;
import valvaria.dynamic.model.array.ModelElementPanelArray;
import valvaria.dynamic.model.graphic.ModelElementPanel;
import valvaria.dynamic.model.graphic.ModelPanel;
import valvaria.dynamic.model.graphic.ModelPanelInside;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.toolkit.SystemClipboard;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

/** 
 * Die Klasse Model ist das 'Model' im ModelFrame.
 */

public class Model 
              implements IDrawable,
                         IDrawable2D,
                         Printable {    
  private ModelFolder            modelFolder;
  private EConnectionArray       connArr;
  private EFlowArray             flowArr;
  private EStateArray            stateArr;
  private EIntermediateValueArray interArr;
  
  private double                 time;  
  private ModelPanelInside       mpi;
  private ModelElementPanelArray mepArr;

  private int                    tool= ModelPanel.TOOL_MOUSE;

  private ModelPanel             modelPanel;
  private Simulator              simulator;
  
  /** Konstruktor */
  
  public Model(ModelFolder mf) {
    this.modelFolder= mf;    
    connArr= new EConnectionArray(this);
    flowArr= new EFlowArray(this);
    stateArr= new EStateArray(this);
    interArr= new EIntermediateValueArray(this);      
    mepArr= new ModelElementPanelArray();
    mpi= new ModelPanelInside();
    mpi.setModel(this);
    modelPanel= new ModelPanel();
    modelPanel.setModel(this);  
  }
  
  /** Leere Methode */
  
  public void writeNodes(DefaultMutableTreeNode parent) {
  }
    
  public JFrame getFrame() {
    return modelFolder.getFrame();
  }

  /** Liefert das ModelPanel dieses Models zurück */
  
  public ModelPanel getModelPanel() {
    return modelPanel;
  }    

  public void setTool(int value) {
    tool= value;    
  }
  
  public int getTool() {
    return tool;
  }

  public ModelFolder getModelFolder() {
    return modelFolder;
  }
  
  /** 
   * Ermitteln der aktuellen Zeit, welche in den in diesem Modell 
   * enthaltenen Stellen, Stellenfunktionen, Übergängen und Verbindungen 
   * gespeichert ist.
   */
  
  public double getTime() {
    return time;
  }
  
  /** 
   * Setzt die aktuelle Zeit, welche in den in diesem Modell 
   * enthaltenen Stellen, Stellenfunktionen, Übergängen und Verbindungen 
   * gespeichert ist.
   */
  
  public void setTime(double time) {
    this.time= time;      
  }
    
  /**  
   * Diese Methode liefert 'true' zurück, wenn sich im Modell ein gültiger 
   * Simulationsballtest durchführen lässt. Wenn das Modell leer ist, wird 
   * trotzdem 'true' zurückgeliefert.
   */
    
  public boolean isValid() {
    boolean ret= true;
    // Non-short-circuit & so every array's isValid runs even after one fails.
    ret= ret & stateArr.isValid();
    ret= ret & flowArr.isValid();    
    ret= ret & interArr.isValid();
    return ret;
  }
  
  /**
   * Liefert 'true' zurück, wenn in diesem Modell 
   * keine Stellen, Übergänge oder Stellenfunktionen 
   * enthalten sind.   
   */
  
  public boolean isEmpty() {
    int ret= 0;
    ret= ret + stateArr.length() +
               interArr.length() +
               flowArr.length(); 
    return ret == 0 ;
  }
  
  public EConnectionArray getConnectionArray() {
    return connArr;
  }
  
  /**
   * Das Rechteck, welches mit einem Rand von 50 um alle im Modell vorhandenen 
   * Stellen, Stellenfunktionen und Übergänge gezogen werden kann.
   */
  
  public Rectangle2D.Double getDrawingRect() {
    // Without elements the result is (0,0,100,100): 50 minus the 50 border, plus 100 for the
    // border on both sides.
    Rectangle2D.Double  ret= new Rectangle2D.Double();
    
    ret.x= -1;
    ret.y= -1;
    ret.width= 0;
    ret.height= 0;
    
    if (!isEmpty()) {
      // Starts from the first element's bounds instead of the empty rectangle, since add on
      // (-1,-1,0,0) would pull in that corner.
      if (stateArr.length() > 0) {
        ret.x= stateArr.getElement(0).getTotalLocation().x;
        ret.y= stateArr.getElement(0).getTotalLocation().y;
        ret.width= stateArr.getElement(0).getTotalLocation().width;
        ret.height= stateArr.getElement(0).getTotalLocation().height;
      }
      else if (flowArr.length() > 0) {
        ret.x= flowArr.getElement(0).getTotalLocation().x;
        ret.y= flowArr.getElement(0).getTotalLocation().y;
        ret.width= flowArr.getElement(0).getTotalLocation().width;
        ret.height= flowArr.getElement(0).getTotalLocation().height;
      }
      else if (interArr.length() > 0) {
        ret.x= interArr.getElement(0).getTotalLocation().x;
        ret.y= interArr.getElement(0).getTotalLocation().y;
        ret.width= interArr.getElement(0).getTotalLocation().width;
        ret.height= interArr.getElement(0).getTotalLocation().height;
      }
 
      for (int i= 0; i < stateArr.length(); i++) {
        ret.add(stateArr.getElement(i).getTotalLocation());
      }

      for (int i= 0; i < flowArr.length(); i++) {
        ret.add(flowArr.getElement(i).getTotalLocation());
      }

      for (int i= 0; i < interArr.length(); i++) {
        ret.add(interArr.getElement(i).getTotalLocation());
      }
    }
    else {
      ret.x= 50;
      ret.y= 50;
      ret.width= 0;
      ret.height= 0;    
    }
      
    // Adds a 50 border on every side, e.g. bounds (10,20,30,40) become (-40,-30,130,140).
    ret.x-= 50;
    ret.y-= 50;
    ret.width+= 100;
    ret.height+= 100;

    return ret;
  }
  
  /**
   * Speichert alle Stellen, Stellenfunktionen und 
   * Übergänge in die Zwischenablage. 
   * Zusätzlich werden alle Verbindungen dazugezeichnet.
   */
  
  public void copyContent() {
    Rectangle2D.Double drawingRect= getDrawingRect();
    Image              img;
    Graphics2D         g;
      
    // The image size is truncated to int, so fractional bounds lose up to one pixel.
    img= mpi.createImage((int) drawingRect.width, (int) drawingRect.height);    
    g= (Graphics2D) img.getGraphics();      
    // Shifts drawing so the rectangle's corner lands on the image origin; the fill is one pixel
    // larger on each side to cover rounding.
    g.translate(-drawingRect.x, -drawingRect.y);
    g.setColor(Color.white);
    g.fillRect((int) drawingRect.x-1, (int) drawingRect.y-1, 
               (int) drawingRect.width+2, (int) drawingRect.height+2);
    draw2D(g, mpi);    
    
    SystemClipboard.setImageToClipboard(img);    
  }
    
  /**
   * Rückgabe aller Flüsse als Objekt der Klasse EFlowArray. 
   * Hier kann auf alle Flüsse eines Models zugegriffen werden.
   */
  
  public EFlowArray getFlowArray() {
    return flowArr;
  }

  /**
   * Rückgabe aller Stellenfunktionen als Objekt der Klasse EIntermediateValueArray. 
   * Hier kann auf alle Stellenfunktionen eines Models zugegriffen werden.
   */

  public EIntermediateValueArray getIntermediateValueArray() {
    return interArr;
  }
  
  /**
   * Rückgabe aller Stellen als Objekt der Klasse EStateArray. 
   * Hier kann auf alle Stellen eines Models zugegriffen werden.
   */

  public EStateArray getStateArray() {
    return stateArr;
  }
  
  /**
   * Methode, die an der übergebenen Position einen neue Stelle einfügt. 
   */

  public void putNewState(int x, int y) {
    stateArr.createNewState().setPosition(x, y);
    mpi.repaint();
  }
  
  /**
   * Methode, die an der übergebenen Position eine neue Stellenfunktion einfügt. 
   */

  public void putNewIntermediateValue(int x, int y) {
    interArr.createNewIntermediateValue().setPosition(x, y);    
    mpi.repaint();
  }
  
  /**
   * Methode, die, wenn im Platzhalter "from" das "ModelElement" 
   * auf eine Stelle oder Stellenfunktion und im Platzhalter "to" 
   * ein weiteres "ModelElement" auf einen Übergang oder eine 
   * Stellenfunktion verweist, einen neue "EConnection" einfügt. 
   * Kommen beide "ModelElement" nicht in Frage, wird keine 
   * "EConnection" eingefügt.
   */
  
  public void putNewConnection(ModelElement from, 
                               ModelElement to) {
    // Connections may not start or end at a connection, nor end at a state.
    if (   from instanceof EConnection 
        || to instanceof EConnection
        || to instanceof EState) {
      Message.write(   "DIESE CONNECTION KANN NICHT ERSTELLT WERDEN");
    }
    else if (to == from || to == null || from == null) {
      Message.write(
                   "DIESE CONNECTION KANN NICHT ERSTELLT WERDEN");
    }
    else {
      EConnection conn;
    
      // The array may refuse and return null; only a created connection gets coordinates and
      // triggers validation of its target.
      conn= connArr.createNewConnection(from.getId(), to.getId());      
      if (conn != null) {
        conn.recalculateCoordinates();
        to.doValidation();
      }
      mpi.repaint();
    }    
  }
  
  /**
   * Methode, die einen neuen Fluss in das Model einfügt, sofern 
   * Start und Ziel verschieden sind.
   */
  
  public void putNewFlow(IDElement from, IDElement to, 
                         Point2D.Double start, Point2D.Double end) {
    // Compares by reference; with equal ends no flow is made but the panel still repaints.
    if (from != to) {
      EFlow f= flowArr.createNewFlow();
      f.setFrom(from);
      f.setTo(to);
  
      f.setStartingValues(start, end);
      f.recalculateCoordinates();      
    }
    mpi.repaint();
  }
  
  /**
   * Setzt alle Markierungen aller Elemente (Stellen, Stellenfunktionen, 
   * Übergänge, Verbindungen) im Modell zurück.
   */
  
  public void removeMarks() {    
    stateArr.removeMarks();
    connArr.removeMarks();
    flowArr.removeMarks();
    interArr.removeMarks();
    mepArr.clear();
  }
  
  /** 
   * Rückgabe der ModelPanelInside-Komponente dieses Objektes vom Typ Model. 
   */
  
  public ModelPanelInside getModelPanelInside() {
    return mpi;
  }
  
  /** 
   * Methode, die ein neues ModelElementPanel in das Array einfügt, 
   * welches alle markierten ModelElementPanels enthält. 
   */
  
  public void addMarkedPanel(ModelElementPanel mep) {
    mepArr.addElement(mep);
  }
  
  /**  
   * Entfernt das übergebene ModelElementPanel von dem Array, welches 
   * alle markierten ModelElementPanels enthält. 
   */
  
  public void removeMarkedPanel(ModelElementPanel mep) {
    mepArr.removeElement(mep);    
  }
  
  /**
   * Hier werden alle markierten ModelElementPanels um die übergebenen 
   * Maus-Koordinaten (x,y) verschoben. 
   */
  
  public void moveMarkedPanels(int x, int y) {
    mepArr.moveAll(x, y);
  }
  
  /**
   * Methode, die Punkte, an denen die markierten Objekte verschoben 
   * wurden, ein Zielpunkt werden lässt. Auch die Verbindungen und 
   * Flüsse der jeweiligen Objekte werden dabei nachgeführt.
   */
  
  public void confirmMovingPanels() {
    // Confirms the panels first so that the connections and flows moved afterwards see their new
    // positions.
    mepArr.confirmAll();
    int l= mepArr.length();
    for (int i= 0; i < l; i++) {
      connArr.markAsMoving(mepArr.getElement(i).
                        getModelElement().
                        getId());
      flowArr.markAsMoving(mepArr.getElement(i).
                        getModelElement().
                        getId());      
    }
    connArr.confirmConnectionMovings();
    flowArr.confirmFlowMovings();
  }

  /**
   * Methode, die die im Modell befindlichen Objekte (Stellen, 
   * Übergänge, Stellenfunktionen) auf dem übergebenen Graphics 
   * ausdruckt.
   */
  
  public int print(Graphics g, PageFormat pf, int pi) { 
    if (pi == 0) {
      Graphics2D            g2= (Graphics2D) g;
      Rectangle2D.Double    drawingRect= getDrawingRect(); 
      double                skal;
      
      g2.translate(pf.getImageableX(), pf.getImageableY());      
      // Scales down only to fit the page, keeping the aspect ratio; it is never enlarged above 1.
      skal= Math.min(pf.getImageableWidth()/drawingRect.width, 
                     pf.getImageableHeight()/drawingRect.height);      
      if (skal < 1) g2.scale(skal, skal);      
      g2.translate(-drawingRect.x, -drawingRect.y);

      draw2D(g2, mpi);
      
      return PAGE_EXISTS; 
    }
    else {
      return NO_SUCH_PAGE;
    }
  }
  
  /**
   * Druckt den Inhalt des Models aus.
   */
  
  public void printContent() {                
    PrinterJob         job= PrinterJob.getPrinterJob(); 
    PageFormat         pages= job.defaultPage(); 
    PageFormat         pf; 
   
    pf= job.pageDialog(pages); 
    // pageDialog returns the same object when cancelled, so printing happens only after a
    // confirmed page setup.
    if (pf != pages) { 
      job.setPrintable(this, pf); 
      if (job.printDialog()) { 
        try { 
          job.print(); 
        } 
        catch (Exception ex) { 
          ex.printStackTrace(); 
        } 
      } 
   } 
  }
  
  /** 
   * Methode, die den aktuellen Simulator für dieses Modell setzt.
   */

  public void setSimulator(Simulator simulator) {
    this.simulator= simulator;
  }

  /** 
   * Methode, die den aktuellen Simulator dieses Modells rückgibt.
   */

  public Simulator getSimulator() {
    return simulator;
  }
  
  public void newOuterBound(double fullwidth, double fullheight) {
    mpi.checkSize();
  }

  public Dimension getSize() {
    return mpi.getPreferredSize();
  }
  
  /*
   * Methoden 
   */

  public void draw2D(Graphics2D g, JComponent jc) { 
    // Flows first and states last, so later kinds are painted on top.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setStroke(new BasicStroke(2));

    flowArr.draw2D(g, jc);
    connArr.draw2D(g, jc);
    interArr.draw2D(g, jc);
    stateArr.draw2D(g, jc);
  }  
  
  /**
   * Selection sort by dependency: for each position i it takes the first remaining function with
   * no incoming connection from any function in positions i..end. If none exists (a cycle), a
   * message is written and order is left as is.
   */
  private void sortForSimulation(ModelElementFunction[] mef) {
    for (int i= 0; i < mef.length-1; i++) {
      boolean boo= true;
      for (int j= i; j < mef.length && boo; j++) {
        boolean boo2= false;
        EConnection ec[]= connArr.getAllTo(mef[j].getId());
        for (int k= i; k < mef.length && !boo2; k++) {
          for (int l= 0; l < ec.length && !boo2; l++) {
            if (mef[k].getId() == ec[l].getFrom()) {
              boo2= true;
            }
          }
        }        
        if (!boo2) {
          ModelElementFunction mef1= mef[j];
          mef[j]= mef[i];
          mef[i]= mef1;
          boo= false;
        }
      }
      if (boo) {
        Message.write("RIESENSCHEISSE BEIM SORTIEREN PASSIERT");
      }
    }
  }
  
  /**
   * Diese Methode rückgibt alle ModelElementFunctions, welche sich im Model befinden.
   * Dabei werden sie innerhalb einer Liste so arrangiert, dass alle Funktionen immer 
   * erst dann berechnet werden, wenn man die Ergebnisse ihrer verbundenen Vorgänger-
   * ModelElementFunctions schon vorliegen haben.
   */  

  public ModelElementFunction[] getSortetInterFlowElements() {
    // Intermediate values first, then flows, before sorting.
    ModelElementFunction mef[]= new ModelElementFunction[0 + flowArr.length() + interArr.length()];

    for (int i= 0; i < interArr.length(); i++) {
      mef[i]= interArr.getElement(i);
    }
    for (int i= 0; i < flowArr.length(); i++) {
      mef[i + interArr.length()]= flowArr.getElement(i);
    }

    sortForSimulation(mef);
    
    return mef;
  }

  /**
   * Diese Methode führt den doValidation-Befehl aller im Model enthaltenen 
   * ModelElemente aus.
   */  
  
  public void doValidation() {
    connArr.doValidation();
    flowArr.doValidation();
    interArr.doValidation();
    stateArr.doValidation();
  }
    
  /** 
   * Die Daten dieses Models werden über den definierten DataOutputStream "ois" 
   * abgespeichert.
   */  
  
  public void save(DataOutputStream ois) throws IOException {  
    // The order states, intermediate values, flows, connections must match load, since connections
    // refer to the elements before them.
    stateArr.save(ois);
    interArr.save(ois);
    flowArr.save(ois);
    connArr.save(ois);
  }
  
  /** 
   * Die Daten dieses Models werden über den definierten DataIntputStream "ois" 
   * geladen.
   */  

  public void load(DataInputStream ois) throws IOException {
    stateArr.load(ois);
    interArr.load(ois);
    flowArr.load(ois);
    connArr.load(ois);
  }

  /** 
   * Liefert ein EIntermediateValue-Array, welches alle in diesem Model 
   * enthaltenen Konstanten enthält.
   */  

  public EIntermediateValue[] getConstants() {
    return interArr.getConstants();
  }
}
