/*
 * Holds one plotted curve: the values of one element of one simulation over the simulation's time
 * axis. reloadData builds a GeneralPath in data coordinates (time on x, value on y) and records
 * its extremes. recalculateShape maps that path to screen coordinates, and draw2D strokes the
 * result with the line's LineProperties. drawLegende stacks the labels and a sample stroke. save
 * and load persist the ids plus a flag telling which id handler resolves them. reloadData must run
 * before drawLegende or save use sim, and recalculateShape before draw2D.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.id.IDElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * Die Klasse Line verwaltet das Speichern und Laden der Information, 
 * welches ElementIDRepräsentant auf der Abszisse und welches auf der 
 * Ordinate dargestellt wird.
 */

public class Line {
  private Graphic      graphic;
  private IDElement    id, simIdX, eleIdX;
  private Simulation   sim;
  private double[]     time, values;
  private double       mintime, maxtime, minval, maxval;
  private GeneralPath  gp= new GeneralPath();

  private LineProperties  lineProperties= new LineProperties();
  private Shape           drawingLine;
  
  /*
   * Konstruktoren   
   */
  
  public Line() {
  }
  
  public Line(Graphic gr, IDElement simIdX, IDElement eleIdX) {
    this.graphic= gr;
    // The id is registered with the graphic's handler before any data is loaded.
    this.id= gr.getIdHandler().createNewID("LINIE", this);
    this.simIdX= simIdX;
    this.eleIdX= eleIdX;
      
    // Data is only read when both ids are given. Any failure is swallowed, leaving an empty path
    // and all extremes at 0.
    if (simIdX != null && eleIdX != null) {
      try {
        reloadData();
      }
      catch (Exception ex) {}
    }
  }
  
  /*
   * Methoden   
   */
  
  public float drawLegende(Graphics2D g, float x, float maxWidth, float ycoord) {
    FontRenderContext  frc= g.getFontRenderContext();               
    Font               font= new Font("sansserif", Font.PLAIN, 12);
    TextLayout         tl;
    Rectangle2D        rect;
    StringBuffer       sb= new StringBuffer();
    float              y;  
    
    y= ycoord;

    // The folder-name heading appears only when the graphic has a model file. It reads sim, which
    // reloadData sets.
    if (getGraphic().getModelFile() != null) {
      sb.append(sim.getModel().getModelFolder().getId().getName());
   
      tl= new TextLayout(sb.toString(), font, frc);
      rect= tl.getBounds();
      if (rect.getMaxX() - rect.getMinX() > maxWidth) {
        AffineTransform  textAt= new AffineTransform();
      
        // Uniform scale so the text width equals maxWidth. For example, bounds 200 wide with
        // maxWidth 100 give a factor of 0.5, which halves the height as well.
        textAt.scale(maxWidth/(rect.getMaxX() - rect.getMinX()), 
                     maxWidth/(rect.getMaxX() - rect.getMinX()));
        // only this label shrinks; the next one starts from the full font again
        tl= new TextLayout(sb.toString(), font.deriveFont(textAt), frc);
        rect= tl.getBounds();
      }
      g.setColor(Color.black);
      // getMinY is negative above the baseline, so subtracting it puts the top of the glyphs at y.
      tl.draw(g, x, y - (float) rect.getMinY());
     
      // Advances by the text height plus a 2-unit gap before the next label.
      y+= ((float) (rect.getMaxY() - rect.getMinY()) + 2);
    }
  
    sb.setLength(0);
    sb.append(simIdX.getName());
    sb.append(".");
    sb.append(eleIdX.getName());
      
    tl= new TextLayout(sb.toString(), font, frc);
    rect= tl.getBounds();
    if (rect.getMaxX() - rect.getMinX() > maxWidth) {
      AffineTransform  textAt= new AffineTransform();
      
      textAt.scale(maxWidth/(rect.getMaxX() - rect.getMinX()), 
                   maxWidth/(rect.getMaxX() - rect.getMinX()));
      font= font.deriveFont(textAt);
      tl= new TextLayout(sb.toString(), font, frc);
      rect= tl.getBounds();
    }
    
    g.setColor(Color.black);
    tl.draw(g, x, y - (float) rect.getMinY());
    
    y+= ((float) (rect.getMaxY() - rect.getMinY()));

    // The sample stroke uses the line's own colour and dash, sits 5 below the text and spans
    // maxWidth. Returning y + 10 leaves a 5-unit gap below it for the next legend entry.
    lineProperties.prepareGraphics(g);
    // This local path shadows the field, so the data path is left untouched.
    GeneralPath gp= new GeneralPath();
    gp.reset();
    gp.moveTo(x, y+ 5);
    gp.lineTo(x + maxWidth, y+ 5);
    g.draw(gp);
    lineProperties.restoreGraphics(g);
    
    return y+ 10;
  }
  
  public Graphic getGraphic() {
    return graphic;
  } 
  
  public IDElement getSimulationId() {
    return simIdX;
  }

  public IDElement getElementId() {
    return eleIdX;
  }

  /**
   * Values may not be longer than time. Recomputes the extremes and rebuilds the path from
   * scratch; a simulation without values (its model was invalid) gives an empty line.
   */
  public void reloadData() {
    // The owner of the simulation id must be a Simulation, or the cast throws.
    sim= (Simulation) simIdX.getOwner();
    gp.reset();
    // With no rows, both axes get the unit range 0..1 instead of a zero-width one, and the path
    // stays empty.
    if (sim.getRowCount() == 0) {
      mintime= minval= 0;
      maxtime= maxval= 1;
      return;
    }
    time=   sim.getTimeAxe();
    values= sim.getElementValues(eleIdX);      
    // The first and last times are taken as the extremes, so the time range is right only if the
    // time axis ascends.
    mintime= time[0];
    maxtime= time[time.length-1];
    minval=  values[0];
    maxval=  values[0];      
    // The path stays in data coordinates at float precision. Screen mapping happens later in
    // recalculateShape.
    gp.moveTo((float) time[0], (float) values[0]);
    for (int i= 1; i < values.length; i++) {
      if (values[i] < minval) minval= values[i];
      if (values[i] > maxval) maxval= values[i];
      gp.lineTo((float) time[i], (float) values[i]);              
    }
  }
  
  public double getMinTime() {
    return mintime;
  }
  
  public double getMaxTime() {
    return maxtime;
  }
  
  public double getMinVal() {
    return minval;
  }
  
  public double getMaxVal() {
    return maxval;
  }
  
  public void recalculateShape(AffineTransform at) {
    // drawingLine starts out null, so this must run before draw2D.
    drawingLine= gp.createTransformedShape(at);
  }
  
  public void draw2D(Graphics2D g, JComponent jc, AffineTransform at) {
    lineProperties.prepareGraphics(g);    

    // Werden zu große Werte angezeigt, kann es zu Fehlern kommen.
    //
    double verhaeltnis= (drawingLine.getBounds2D().getMaxY() -
                         drawingLine.getBounds2D().getMinY()) /                      
                         graphic.getRectValues().height;
      
    // The ratio is NaN for 0/0 and infinite when the rectangle height is 0. For example, a
    // 5,000,000-unit span over a height of 4 gives 1,250,000, which exceeds the limit.
    if (Double.isNaN(verhaeltnis)    ||    Double.isInfinite(verhaeltnis) || verhaeltnis > 1000000) {
      // das verhaeltnis liegt \"uber der 1000000 fachen hoehe des angezeigten
      // rechtecks
      //
      Message.write("Linie " + toString() + " kann nicht mehr " +
                                        "dargestellt werden");
    }
    else {      
      g.draw(drawingLine);
    }                  
    lineProperties.restoreGraphics(g);  
  }

  public void load(DataInputStream lis) throws IOException {
    this.id= graphic.getIdHandler().loadId(lis.readInt(), this);      
    
    // true means both ids belong to the graphic's own handler. false means a folder id comes
    // first, and both ids are then resolved in that folder's handler. This mirrors save.
    if (lis.readBoolean()) {
      this.simIdX= graphic.getIdHandler().getIdElement(lis.readInt());
      this.eleIdX= graphic.getIdHandler().getIdElement(lis.readInt());
      lineProperties.load(lis);
    }
    else {
      IDElement idel= graphic.getIdHandler().getIdElement(lis.readInt());
      ModelFolder mf= (ModelFolder) idel.getOwner();      
      this.simIdX= mf.getIdHandler().getIdElement(lis.readInt());
      this.eleIdX= mf.getIdHandler().getIdElement(lis.readInt());
      lineProperties.load(lis);
    }
  }

  public void save(DataOutputStream lis) throws IOException {
    lis.writeInt(id.getId());
    
    // With a model file, false is written followed by the folder id, which load reads back in its
    // else branch.
    if (graphic.getModelFile() != null) {      
      lis.writeBoolean(false);
      lis.writeInt(sim.getModel().getModelFolder().getId().getId());      
    }
    else {
      lis.writeBoolean(true);
    }
    // Both ids are written in either case, after the optional folder id.
    lis.writeInt(simIdX.getId());
    lis.writeInt(eleIdX.getId());
    lineProperties.save(lis);
  }
    
  public String toString() {
    return simIdX.getName() + "." + 
           eleIdX.getName();
  }
  
  /**
   * True if this line shows the element, the simulation or a simulation of the folder with the id.
   */
  public boolean shows(IDElement id) {
    // The comparisons use object identity, so only the very same IDElement instances match.
    Simulation s= (Simulation) getSimulationId().getOwner();
    return getSimulationId() == id || getElementId() == id ||
           s.getModel().getModelFolder().getId() == id;
  }

  public LineProperties getLineProperties() {
    return lineProperties;
  }
}
