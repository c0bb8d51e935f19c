/*
 * Lets the user pick from 0 to 10 digits after the decimal point for the number renderer shared
 * through JTableM. Picking an entry or pressing the button writes the choice to that renderer and
 * disposes the dialog. show centers the dialog on the screen and first preselects the renderer's
 * current count.
 */
package valvaria.dynamic.model.graphic;

import valvaria.dynamic.table.JTableM;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog, um die Anzahl der anzuzeigenden Kommastellen zu setzen.
 *
 */

public class CommaDialog extends JDialog
{
  JPanel panel1 = new JPanel();
  JComboBox jComboBox1; 
  JLabel jLabel1 = new JLabel();
  JButton buttonOK = new JButton();

  /**
   * Ordered from 0 to 10, so a combo box index equals the digit count it shows, which lets
   * selected use the index directly.
   */
  private final static Integer[] commas =
  {
    new Integer(0), new Integer(1), new Integer(2), new Integer(3),
    new Integer(4), new Integer(5), new Integer(6), new Integer(7),
    new Integer(8), new Integer(9), new Integer(10)
  };

  /**
   * Size of the content only; show adds the window insets on top of these values.
   */
  private final static  int WIDTH = 300; 
  private final static  int HEIGHT = 75; 

  /* Konstruktor */
  public CommaDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);

    // Built here, before jbInit, because jbInit places this combo box and registers its listener.
    jComboBox1 = new JComboBox(commas);
    
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /* Konstruktor */
  public CommaDialog()
  {
    this(null, "", false);
  }

  /* Initialisierung */
  private void jbInit() throws Exception
  {
    // With no layout manager, every child is placed by the absolute bounds set below.
    panel1.setLayout(null);
    
    jComboBox1.setBounds(new Rectangle(16, 34, 123, 22));
    // Any change of selection applies the count and closes the dialog at once, without waiting for
    // the button.
    jComboBox1.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          jComboBox1_itemStateChanged(e);
        }
      });
    
    jLabel1.setText("Wie viele Kommastellen sollen angezeigt werden?");
    jLabel1.setBounds(new Rectangle(18, 9, 263, 20));
    
    buttonOK.setText("Fertig");
    buttonOK.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          buttonOK_actionPerformed(e);
        }
      });
    buttonOK.setBounds(new Rectangle(146, 33, 138, 23));
    getContentPane().add(panel1);
    panel1.add(jLabel1, null);
    panel1.add(jComboBox1, null);
    panel1.add(buttonOK, null);
  }
  
  /* 
   * Setzt die Anzahl der anzuzeigenden 
   * Kommastellen entsprechend, wenn etwas im
   * Dialog ausgewählt wurde
   */
  private void selected()
  {
    /* Anzahl der anzuzeigenden Kommastellen */
    int comma = jComboBox1.getSelectedIndex();
    /* Setze die Anzahl der Nachkommastellen */
    JTableM.getDoubleRenderer().setDigitsAfterComma(comma);
    /* Weg damit... */
    dispose();
  }

  /* OK-Knopf gedrückt */
  void buttonOK_actionPerformed(ActionEvent e)
  {
    selected();
  }

  /* Auswahl eines Eintrags */
  void jComboBox1_itemStateChanged(ItemEvent e)
  {
    selected();
  }
    
  /* Zeigt den Dialog an */
  public void show()
  {
    // show in the center of the screen
    this.setSize(WIDTH + getInsets().left + getInsets().right,
                 HEIGHT + getInsets().top + getInsets().bottom);
    // Centering example: on a 1280 by 1024 screen with a dialog 310 pixels wide, x is (1280 - 310)
    // / 2 = 485.
    Dimension dsize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((dsize.width - getWidth()) / 2, (dsize.height - getHeight()) /
                2);
    // get the current number of digits after the comma
    this.jComboBox1.setSelectedIndex(JTableM.getDoubleRenderer().
                                     getDigitsAfterComma());
    // The renderer's count must lie in 0 to 10 by this point, since setSelectedIndex above rejects
    // any index outside the list.
    super.show();
  }

}
