/*
 * Splash window showing a fixed picture. The constructor loads the image and waits until it is
 * fully loaded before placing it in a StartDialogImage. show then sizes the window so the picture
 * area is 500 by 350 and centres it on screen.
 */
package valvaria.dynamic.model.graphic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JDialog;


public class StartDialog extends JDialog {
  Image img;
  StartDialogImage sdi;

  private static final int WIDTH  = 500;
  private static final int HEIGHT = 350;

  public StartDialog(Frame owner, String title, boolean mode) {
    super(owner, title, mode);
    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public StartDialog() {
    this(null, "", false);
  }

  private void jbInit() throws Exception {
    img = Toolkit.getDefaultToolkit().
        createImage(this.getClass().getResource("/valvaria/dynamic/images/titelbild.jpg"));

    MediaTracker mt = new MediaTracker(this);
    mt.addImage(img,0);
    // An interrupted wait is ignored, and the image is shown as far as it has loaded.
    try {mt.waitForID(0);}
    catch(Exception e){}

    sdi = new StartDialogImage(img);
    this.getContentPane().add(sdi, BorderLayout.CENTER);
  }

  public void show() {
    // The insets are added so that the content area, not the whole window, is 500 by 350; pack in
    // the constructor made the dialog displayable, so the insets hold the real border sizes.
    this.setSize(WIDTH+getInsets().left+getInsets().right, HEIGHT+getInsets().top+getInsets().bottom);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((d.width-getWidth())/2 , (d.height-getHeight())/2);
    super.show();
  }
}
