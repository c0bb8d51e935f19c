/*
 * Modal dialog that wraps a ValuesPanel. show copies the given pairs, hands the copy to the panel
 * and blocks, and the panel's buttons end the dialog through cancelMe or submitMe. The caller then
 * reads getResult and getValues.
 */
package valvaria.dynamic.model.graphic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JPanel;


public class ValuesEditorDialog extends JDialog {
  public final static int WIDTH = 500;
  public final static int HEIGHT = 360;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  ValuesPanel vp = new ValuesPanel();

  private double[][] values;

  public final static int CANCEL = 0;
  public final static int SUBMIT = 1;

  /**
   * Starts as CANCEL, so closing the window without pressing a button reports a cancel.
   */
  private int result = CANCEL;

  public ValuesEditorDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public ValuesEditorDialog() {
    this(null, "", false);
  }

 private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    // Forces modality regardless of the constructor argument, so show always blocks until the
    // dialog is disposed.
    this.setModal(true);
    this.getContentPane().add(panel1, null);
    panel1.add(vp, BorderLayout.CENTER);
    vp.setValuesEditorDialog(this);
  }

  public void show(double[][] values){
    // Only the first two entries of each row are copied, so every row needs at least two. The
    // panel works on this copy and never on the caller's array.
    this.values = new double[values.length][2];
    for (int i = 0; i<this.values.length; i++) {
      this.values[i][0] = values[i][0];
      this.values[i][1] = values[i][1];
    }
    this.setSize(WIDTH, HEIGHT);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((d.width-WIDTH)/2 , (d.height-HEIGHT)/2);
    this.vp.setValues(this.values);
    super.show();
  }

  public void cancelMe() {
    result = CANCEL;
    this.dispose();
  }

  public void submitMe() {
    result = SUBMIT;
    this.dispose();
  }

  public int getResult() { return this.result; }

  public double[][] getValues() { return this.values; }

}
