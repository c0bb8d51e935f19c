package valvaria.dynamic.model;

import valvaria.dynamic.table.LineDash;
import valvaria.dynamic.table.LineThickness;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.swing.table.AbstractTableModel;

/**
 * Die Klasse LineProperties stellt eine Tabelle für Strich-Eigenschaften 
 * zur Verfügung, zB. die Farbe, Dicke, Strichart (Dan-Dan-Dot) eines 
 * Objekts. Außerdem hat sie eine Methode, welche die Eigenschaften 
 * dieses Objekts dem übergebenen Objekt Graphics2D übermittelt.
 */

public class LineProperties 
               extends AbstractTableModel {
  private Color                color;
  private LineDash             dash= new LineDash();
  private LineThickness        thick= new LineThickness();
  private BasicStroke          stroke;
  private Stroke               oldStroke;
  private Color                oldColor;
  private Shape                oldClip;

  private static final String[] propNames= 
                                   new String[] {"Farbe", 
                                                 "Typ",
                                                 "Dicke"};
  
  /**
   * Seeded once per class so new lines get different random colours.
   */
  private static Random        random= new Random(System.currentTimeMillis());

  /** Konstruktor */
  
  public LineProperties() {
    // Each component in 0..1, giving a random opaque colour until load or the table sets one.
    color= new Color(random.nextFloat(), random.nextFloat(), random.nextFloat());
  
    try {
      refreshProperties();
    }
    catch (Exception ex) {
    }
  }

  /** 
   * Liefert die Farbe des Objektes als Objekt der Klasse Color zurück. 
   */
  
  public Color getColor() {
    return color;
  }
  
  /** 
   * Liefert die Linienart des Objektes als Objekt der Klasse BasicStroke zurück. 
   */

  public Stroke getStroke() {
    return stroke;
  }

  /** 
   * Übernimmt die in den Cells geänderten Strichparameter in den 
   * BasicStroke.
   */

  public void refreshProperties() {
    // Must be called after any change to dash or thickness; the stroke is not updated by itself.
    // setDash does not call it.
    stroke= new BasicStroke(thick.getThickness(),
                            BasicStroke.CAP_SQUARE, 
                            BasicStroke.JOIN_MITER, 
                            1.0f, 
                            dash.getDash(), 
                            0.0f);
  }

  public LineDash getDash() {
    return dash;
  }
  
  public void setDash(LineDash dash) {
    if (dash != null) {
      this.dash= dash;
    }
  }
  
  /**
   * Setzt bei dem Objekt Graphics2D alle Eigenschaften 
   * (Linienart, Farbe, etc.).
   */

  public void prepareGraphics(Graphics2D g) {            
                                                // Alte Eigenschaften vom Graphics-Objekt merken
    oldStroke= g.getStroke();
    oldColor=  g.getColor();
    oldClip=   g.getClip();
    
                                                // Neue Eigenschaften zuweisen
    g.setColor(color);
    g.setStroke(stroke);
  }

  /**
   * Stellt die vorher gemerkten Eigenschaften (Clip, Linienart, Farbe) 
   * beim Objekt Graphics2D wieder her.
   */
  
  public void restoreGraphics(Graphics2D g) {
    // The clip is restored though prepareGraphics never changes it.
    g.setClip(oldClip);
    g.setStroke(oldStroke);
    g.setColor(oldColor);
  }

  /** 
   * Lädt alle Eigenschaften über einen DataInputStream ins Objekt. 
   */
  
  public void load(DataInputStream lis) throws IOException {
    // Order dash, thickness, colour must match save; the colour is read as packed RGB with alpha
    // ignored.
    dash.setType(lis.readInt());
    thick.setType(lis.readInt());
    color= new Color(lis.readInt());
    refreshProperties();
  }

  /** 
   * Speichert alle Eigenschaften über einen DataOutputStream. 
   */
  
  public void save(DataOutputStream lis) throws IOException {
    lis.writeInt(dash.getType());
    lis.writeInt(thick.getType());
    lis.writeInt(color.getRGB());
  }

  /*
   * Methoden für JTable   
   */
  
  public boolean isCellEditable(int row, int col) {
    // Only the value column is editable; the name column is fixed.
    if (col == 1) {
      return true;
    }
    else {
      return false;
    }
  }
  
  public int getRowCount() {
    return 3;
  }
  
  public int getColumnCount() {
    return 2;
  }
  
  /**
   * The value must be of the type for its row (Color, LineDash, LineThickness) or the cast throws.
   * The stroke is rebuilt even if nothing was set.
   */
  public void setValueAt(Object value, int row, int col) {
    if (col == 1) {
      switch (row) {
        // Farbe auswählen
        case 0: color= (Color) value;
                break;
        
        // Dash auswählen
        case 1: dash.setType(((LineDash) value).getType());
                break;
          
        // Dicke
        case 2: thick.setType(((LineThickness) value).getType());
                break;          
      }
    }
    refreshProperties();
  }
  
  public Object getValueAt(int row, int col) {
    if (col == 0) {
      return propNames[row];
    }      
    else {
      // Any row other than 0 or 1 returns the thickness.
      switch (row) {
        // Farbe auswählen
        case 0: return color;
                
        // Dash auswählen
        case 1: return dash;
                
        // Dicke
        default: return thick;
      }
    }
  }
  
  public String getColumnName(int col) {
    if (col == 0) {
      return "Eigenschaft";
    }
    else {
      return "Wert";
    }
  }
  
  /**
   * Every column reports String as its class, also for the value column.
   */
  public Class getColumnClass(int col) {
    return propNames[0].getClass();
  }    
}
