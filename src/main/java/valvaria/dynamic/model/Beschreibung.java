/*
 * Holds a model folder's description text in a buffer that can be mirrored into an optional Swing
 * text area and stored as an id, a length and characters. It follows the same rules as the report
 * text: an attached area's content counts as current and is copied into the buffer before saving
 * or swapping areas.
 */
package valvaria.dynamic.model;

import valvaria.dynamic.model.id.IDElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JTextArea;

public class Beschreibung {
  
  private StringBuffer beschreibung = new StringBuffer();
  
  private ModelFolder modelFolder;
  
  private IDElement id;
  
  private JTextArea text;
  
  public Beschreibung(ModelFolder modelFolder) {
    
    this.modelFolder = modelFolder;
    id = this.modelFolder.getIdHandler().createNewID("Beschreibung", this);
    // Default text for a new description; load replaces it completely.
    beschreibung.append("Modellbeschreibung:\n\n");
  }
  
  public IDElement getId() {
    return id;
  }
  
  /**
   * The new text is also written into the attached area, so an area must be attached when this is
   * called.
   */
  public void setText(String sb) {
    
    beschreibung.setLength(0);
    beschreibung.append(sb);
    text.setText(beschreibung.toString());
  }
  
  public String getText() {
    return beschreibung.toString();
  }
  
  public ModelFolder getModelFolder() {
    return modelFolder;
  }
  
  public void load(DataInputStream istream) throws IOException {
    
    id = modelFolder.getIdHandler().loadId(istream.readInt(), this);
    beschreibung.setLength(0);
    int n = istream.readInt();
    for (int i = 0; i < n; i++) {
      beschreibung.append(istream.readChar());
    }
    
    if (text != null) {
      text.setText(beschreibung.toString());
    }
  }
  
  public void save(DataOutputStream ostream) throws IOException {
    
    ostream.writeInt(id.getId());
    // The area's content is taken over first, so edits not yet copied into the buffer are saved
    // too.
    if (text != null) {
      setText(text.getText());
    }
    // The count is in characters; writeChars stores each one as two bytes, which matches readChar
    // in load.
    ostream.writeInt(beschreibung.length());
    ostream.writeChars(beschreibung.toString());
    
  }
  
  public void setTextArea(JTextArea text) {
    
    if (this.text != null) {
      beschreibung.setLength(0);
      beschreibung.append(this.text.getText());
    }
    this.text = text;
    this.text.setText(beschreibung.toString());
  }
  
  public void removeTextArea() {
    
    beschreibung.setLength(0);
    beschreibung.append(text.getText());
    
    text = null;
  }
  
  public JTextArea getTextArea() {
    return text;
  }
}
