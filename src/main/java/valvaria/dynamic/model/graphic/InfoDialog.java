/*
 * Shows a fixed credit text in a read-only, scrollable text area with an OK button. OK and the
 * window's close box both dispose the dialog. show() centres it on the screen, using a 400 by 300
 * content size plus the window insets.
 */
package valvaria.dynamic.model.graphic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class InfoDialog extends JDialog {
	/**
	 * Lines are padded with leading spaces to centre them, and they line up only because jbInit
	 * sets a monospaced font.
	 */
	static private final String infoString=
		 "                                  \n"+
         "                    DYNASIM       \n"+
		 "            Copyright by Hans Muster\n"+
		 "\n"+
         "                    Kontakt:      \n"+
         "         Hans Muster, kontakt@mail.example\n"+
         "\n"+
         "                Programmierung:   \n"+
         "                 Karl Beispiel   ";
    private final static int WIDTH=400;
    private final static int HEIGHT=300;
    JPanel panel1 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea infoText = new JTextArea();
    JButton jButton1 = new JButton();


    public InfoDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public InfoDialog() {
        this(null, "", false);
    }

    private void jbInit() throws Exception {
       panel1.setLayout(null);
       // Horizontal scrolling is turned off and lines wrap at word boundaries, so text wider than
       // the 374-pixel pane folds onto further lines instead of scrolling sideways.
       jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
       jScrollPane1.setBounds(new Rectangle(12, 12, 374, 235));
       infoText.setFont(new java.awt.Font("Monospaced", Font.BOLD, 14));
       infoText.setDoubleBuffered(false);
       // Not editable, so the text area only displays infoString.
       infoText.setEditable(false);
       infoText.setText(infoString);
       infoText.setLineWrap(true);
       infoText.setWrapStyleWord(true);
       jButton1.setBounds(new Rectangle(125, 259, 150, 28));
       jButton1.setText("OK");
       jButton1.addActionListener(new InfoDialog_jButton1_actionAdapter(this));
       this.addWindowListener(new InfoDialog_this_windowAdapter(this));
       this.getContentPane().add(panel1);
       panel1.add(jScrollPane1, null);
       panel1.add(jButton1, null);
       jScrollPane1.getViewport().add(infoText, null);
    }

	/**
	 * The dialog is placed at half the screen size minus half its own size, with integer division.
	 */
	public void show(){
		Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(WIDTH+this.getInsets().left+this.getInsets().right,HEIGHT+this.getInsets().top+this.getInsets().bottom);
		this.setLocation((ScreenSize.width-getWidth())/2,(ScreenSize.height-getHeight())/2);
		super.show();
	}

    void jButton1_actionPerformed(ActionEvent e) {
      this.dispose();
    }

    void this_windowClosing(WindowEvent e) {
      this.dispose();
    }
}
