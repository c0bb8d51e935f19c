/*
 * Panel that paints the given image at its top-left corner at natural size, with itself as the
 * image observer so it repaints as more pixels arrive.
 */
package valvaria.dynamic.model.graphic;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class StartDialogImage extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  Image img;

  public StartDialogImage(Image img) {
    this.img = img;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.drawImage(img, 0, 0, this);
  }
}
