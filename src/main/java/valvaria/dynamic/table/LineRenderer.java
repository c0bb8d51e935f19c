/*
 * Draws a horizontal black line showing the dash pattern of a LineDash or the width of a
 * LineThickness, both in table cells and in combo-box lists. Each get...Component call stores the
 * style in fields and returns this same panel, and paintComponent reads those fields. One instance
 * therefore serves every cell in turn, painted right after it is configured.
 */
package valvaria.dynamic.table;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

public class LineRenderer extends JPanel implements TableCellRenderer, ListCellRenderer
{
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Null draws a solid line.
	 */
	private float[] dash=null;
	private float thick = 1;
	/**
	 * Never reassigned here, so cells are white whether selected or not.
	 */
	private Color bckColor = Color.white;

	public LineRenderer() 
	{
		super();
		try 
		{
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	void jbInit() throws Exception {
		setLayout(borderLayout1);
	}

	protected void paintComponent(Graphics g)
	{	
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setColor(bckColor);
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		g2.setColor(Color.black);
		g2.setStroke(new BasicStroke(	thick,
										BasicStroke.CAP_BUTT,
										BasicStroke.JOIN_BEVEL,
										1f,
										dash,
										0f) );
		GeneralPath gp = new GeneralPath();
		// Inset 5 pixels on each side at half height; a 100 by 16 cell draws from (5, 8) to (95,
		// 8).
		gp.moveTo(5,getHeight()/2f);
		gp.lineTo(getWidth()-5,getHeight()/2f);
		g2.draw(gp);
		
	}
	
	public Component getTableCellRendererComponent(JTable table,Object value,
													boolean isSelected,boolean hasFocus,
													int row, int column) 
	{	
		// Dash styles are always drawn 1 wide; any other value is cast to LineThickness, so null
		// or another type throws ClassCastException.
		if (value instanceof LineDash) 
		{						
			dash = ((LineDash) value).getDash();
			thick = 1;   			
		}
		else 
		{
			dash = null;			
			thick = ((LineThickness)value).getThickness();
		}
		return this;		
	}
	
	public Component getListCellRendererComponent(JList list,Object value,
													int index,boolean isSelected,
													boolean cellHasFocus)
	{
		if (value instanceof LineDash) 
		{						
			dash = ((LineDash) value).getDash();
			thick = 1;	
		}
		else 
		{
			dash = null;					
			thick = ((LineThickness)value).getThickness();
		}
		// Gives each list row a fixed height of 15 pixels and the list's current width.
		setPreferredSize(new Dimension(list.getWidth(), 15)); 
		return this;
	}
}
