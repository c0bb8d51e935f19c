/*
 * Paints a panel over images prefilled with two different colours; equal pixels prove that the
 * paint covers every pixel of the 300x200 area.
 */
package valvaria.dynamic.test;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DrawingPanelTest {

	/** The panel painted over an image that was filled with the colour c. */
	private static int[] painted(MyDrawingPanel p, Color c) {
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 300, 200);
		p.paint(g);
		// Returns the pixels in row-major order, 300 per row, 60000 in all.
		return img.getRGB(0, 0, 300, 200, null, 0, 300);
	}

	@Test
	public void repaintClearsWhatWasBelow() {
		MyDrawingPanel p = new MyDrawingPanel();
		p.setSize(300, 200);
		assertArrayEquals(painted(p, Color.white), painted(p, Color.red));
	}
}
