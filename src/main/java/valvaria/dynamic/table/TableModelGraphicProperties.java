/*
 * Two-column table model of six axis settings: the time range, the value range, and the grid step
 * for each axis. German labels sit in column 0 and editable Double values in column 1, matched by
 * row index. setValues turns an origin plus width and height into min and max rows and fires a
 * full refresh. getValueRect turns them back, and getStepX and getStepY read the grid rows.
 */
package valvaria.dynamic.table;

import java.awt.geom.Rectangle2D;

import javax.swing.table.AbstractTableModel;

public class TableModelGraphicProperties extends AbstractTableModel {
	/**
	 * Row order is fixed: setValues, getValueRect and the step getters address these by index 0 to
	 * 5.
	 */
	private Double[] values = {	new Double(0),	// minX
								new Double(1),	// maxX
								new Double(0),	// minY
								new Double(1),	// maxY
								new Double(0.25),	// stepX
								new Double(0.25)	// stepY
							};

	private final static String[] names = {	"Min Zeit",
										"Max Zeit",
										"Min Wert",
										"Max Wert",
										"Raster Zeit",
										"Raster Wert"
										};
    public int getRowCount() {return names.length;}
    public int getColumnCount() {return 2;}
    
    public Object getValueAt(int vRow, int vColumn) {
        if (vColumn == 0)
        	return names[vRow];            
        else
            return values[vRow];
    }
    
    public boolean isCellEditable(int vRow, int vColumn) {
        if (vColumn == 1)
            return true;
        return false;
    }
    
    /**
     * The text is parsed as a Double, so non-numeric input throws NumberFormatException; only
     * column 1 is editable, so vColumn is not checked.
     */
    public void setValueAt(Object value, int vRow, int vColumn) {
        values[vRow] = new Double(value.toString());
    }
    
    public String getColumnName(int vColumn) {
        if (vColumn == 0)
            return "Eigenschaft";
        else
            return "Wert";
    }
    
    /**
     * Yields String.class for the labels and Double.class for the values, so tables pick their
     * Double renderer for column 1.
     */
    public Class getColumnClass(int vColumn) {
        if (vColumn == 0)
            return names[0].getClass();
		else
		    return values[0].getClass();                
    }	    
    
    public void setValues(double minX, double minY, double width, double height, double stepX, double stepY) {	    	
    	values[0] = new Double(minX);	
    	// Example: minX 2 and width 3 store 2 and 5 as min and max time.
    	values[1] = new Double(minX+width);
		values[2] = new Double(minY);
		values[3] = new Double(minY+height);
		values[4] = new Double(stepX);
		values[5] = new Double(stepY);
		fireTableDataChanged();
    }
    
    public void setValues(Rectangle2D.Double valueRect, double stepX, double stepY) {
    	setValues(valueRect.x, valueRect.y, valueRect.width, valueRect.height, stepX, stepY);
    }

    public Rectangle2D.Double getValueRect() {
	    Rectangle2D.Double r2D = new Rectangle2D.Double();
	    r2D.x = values[0].doubleValue();
	    // Width is max minus min, for example 5 - 2 = 3; a max below the min gives a negative
	    // width.
	    r2D.width = values[1].doubleValue()-values[0].doubleValue();
	    r2D.y = values[2].doubleValue();
	    r2D.height = values[3].doubleValue()-values[2].doubleValue();
	    return r2D;
    }

    public double getStepX() {return values[4].doubleValue();}
    public double getStepY() {return values[5].doubleValue();}
        
}
