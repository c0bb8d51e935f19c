/*
 * Implemented by Graphic; print passes a null component to draw2D.
 */
package valvaria.dynamic.model;

import java.awt.Graphics2D;

import javax.swing.JComponent;

public interface IDrawable2D
{
	public void draw2D(Graphics2D g2d, JComponent comp);

}
