/*
 * Renames an IDElement. show(IDElement) loads the element's current name into the text field,
 * centres the dialog and shows it. Pressing OK, or Enter in the field, writes the field text back
 * through setName and disposes the dialog; Cancel only disposes it.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.id.IDElement;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IDElementRenameDialog extends JDialog {
    private final static int WIDTH=288;
    private final static int HEIGHT=90;
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JButton buttonCancel = new JButton();
    JButton buttonOK = new JButton();
    private IDElement idEle;


    public IDElementRenameDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public IDElementRenameDialog() {
        this(null, "", false);
    }
    private void jbInit() throws Exception {
        panel1.setLayout(null);
        jLabel1.setText("Name:");
        jLabel1.setBounds(new Rectangle(5, 5, 186, 18));
        jTextField1.setText("jTextField1");
        jTextField1.setBounds(new Rectangle(4, 27, 278, 21));
        jTextField1.addActionListener(new IDElementRenameDialog_jTextField1_actionAdapter(this));
        buttonCancel.setBounds(new Rectangle(4, 55, 96, 25));
        buttonCancel.setText("Abbrechen");
        buttonCancel.addActionListener(new IDElementRenameDialog_buttonCancel_actionAdapter(this));
        buttonOK.setText("OK");
        buttonOK.addActionListener(new IDElementRenameDialog_buttonOK_actionAdapter(this));
        buttonOK.setBounds(new Rectangle(187, 56, 96, 25));
        // Overrides the modal flag given to the constructor, so even the no-argument constructor,
        // which passes false, gives a modal dialog.
        this.setModal(true);
        this.getContentPane().add(panel1);
        panel1.add(jLabel1, null);
        panel1.add(jTextField1, null);
        panel1.add(buttonCancel, null);
        panel1.add(buttonOK, null);
    }
    /**
     * Overloads show() rather than overriding it. It is the only place idEle is set, and okButton
     * writes the new name to that element.
     */
    public void show(IDElement idEle){
    		Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// The size is the 288 by 90 content area plus the window insets, centred by halving
			// the leftover screen space with integer division.
			this.setSize(WIDTH+this.getInsets().left+this.getInsets().right,HEIGHT+this.getInsets().top+this.getInsets().bottom);
			this.setLocation((ScreenSize.width-getWidth())/2,(ScreenSize.height-getHeight())/2);
			jTextField1.setText(idEle.getName());
			this.idEle=idEle;
			super.show();
        }

    private void okButton(){
    	idEle.setName(jTextField1.getText());
      	this.dispose();
    }

    private void cancelButton(){
      this.dispose();
    }

    void buttonCancel_actionPerformed(ActionEvent e) {
      cancelButton();
    }

    void buttonOK_actionPerformed(ActionEvent e) {
    	okButton();
    }

    /**
     * Enter in the text field has the same effect as pressing OK.
     */
    void jTextField1_actionPerformed(ActionEvent e) {
    	okButton();
    }
}
