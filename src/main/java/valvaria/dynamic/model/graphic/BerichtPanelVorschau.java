/*
 * Preview panel that lays out a report with a BerichtPrinter and paints its pages stacked
 * vertically, each on a white sheet. setBericht recomputes the pages and the preferred size, and
 * paintComponent then draws every page.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.toolkit.BerichtPrinter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class BerichtPanelVorschau extends JPanel
{
	private Bericht bericht;
	private BerichtPrinter bp;
	BorderLayout borderLayout1 = new BorderLayout();

	public BerichtPanelVorschau()
	{
		bp=new BerichtPrinter();
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2=(Graphics2D)g;
		for(int i=0;i<bp.getPageCount();i++)
		{
			g2.setColor(Color.white);
			// Pages sit 868 pixels apart, 768 of content height plus a 100-pixel gap; for example,
			// page 1's sheet starts at y 893 and its content at y 918.
			g2.fillRect(25,i*(768+100)+25,510+50,768+50);
			// Shifting the origin lets drawMe paint in page-local coordinates. The next translate
			// undoes it so each page starts from the same base.
			g2.translate(50,i*(768+100)+50);
			bp.drawMe(g2,i);
			g2.translate(-50,-(i*(768+100)+50));
		}
	}


	public void setBericht(Bericht bericht)
	{
		this.bericht=bericht;
		bp.init(this.bericht,(Graphics2D)getGraphics(),null);
		// The preferred height covers every sheet so that the enclosing scroll pane can reach the
		// last page.
		this.setPreferredSize(new Dimension(510+100,(768+100)*bp.getPageCount()+100));
		this.revalidate();
		this.repaint();
	}
}
