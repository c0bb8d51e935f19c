/*
 * Panel that builds one closed four-point outline once and, on each repaint, draws it five times
 * under a growing chain of transforms.
 */
package valvaria.dynamic.test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

public class MyDrawingPanel extends JPanel {
	   BorderLayout borderLayout1 = new BorderLayout();
	   private GeneralPath gp = new GeneralPath();
	   
	   public MyDrawingPanel() {
		   try {
		     jbInit();
		  }
		  catch (Exception e) {
		     e.printStackTrace();
		  }
		  
	   }
	   
	   void jbInit() throws Exception{
		   this.setLayout(borderLayout1);
		   gp.moveTo(0,0);
		   gp.lineTo(100,100);
		   gp.lineTo(532,13);
		   gp.lineTo(34,352);  
		   gp.closePath();
	   }
	   
	   protected void paintComponent(Graphics g) {
		   super.paintComponent(g);
		   Graphics2D g2 = (Graphics2D) g;
		   
		   g2.translate(30.0,0.0);
		   g2.draw(gp);
		   
		   g2.translate(30.0,0.0);
		   g2.scale(0.5,0.5);
		   g2.draw(gp);
		   
		   // Transforms compose, so after the two 30-pixel shifts and halving this moves 400
		   // device pixels down, and the flip makes y grow upward from there.
		   g2.translate(0.0,800.0);
		   g2.scale(1,-1);
		   g2.draw(gp);

		   g2.setColor(Color.red);
		   // In the flipped, halved space this puts the origin for the red copy at device (210,
		   // 250).
		   g2.translate(300,300);
		   g2.draw(gp);
		   
		   AffineTransform aft = new AffineTransform();
		   // The identity replaces the whole transform rather than undoing the steps, so the last
		   // red copy uses raw path coordinates.
		   g2.setTransform(aft);
		   g2.draw(gp);
	   }
}
