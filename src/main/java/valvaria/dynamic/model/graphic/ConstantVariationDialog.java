package valvaria.dynamic.model.graphic;

import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.FunctionString;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.id.IDElement;
import valvaria.dynamic.table.JTableM;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Ermöglicht die Veränderung von konstanten Größen über einen Slider zur Wert
 * Veränderung und einer Eingabe von Grenzwerten 
 *
 */

public class ConstantVariationDialog extends JDialog
{
  JPanel panel1 = new JPanel();
  JTextField textMin = new JTextField();
  JTextField textMax = new JTextField();
  /**
   * An empty array passed on every setFunctionString call, because the constant's new expression
   * is a bare number with no referenced elements.
   */
  private final static IDElement[] vals = new IDElement[0];
  private final static  int WIDTH = 400; 
  private final static  int HEIGHT = 70; 
  JSlider jSlider1 = new JSlider();
  JLabel labelWert = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  /* Minimalwert */
  double min = -1;
  /* Maximalwert */
  double max = 1.0;
  /* Aktueller Wert */
  double now = 0.0;
  /* Das Edittable Value, um das es hier geht */
  private EIntermediateValue v;
  /* Der Function String zum Setzen des Wertes */
  private FunctionString fs;
  /* Grafikpanel, um Simulation neu durchführen zu können */
  private GraphicPanel gp;
  /* Modellordner zum Speichern der Änderungen und Verändern */
  private ModelFolder modelFolder;
  /* Aktueller Wert, neu */
  private double now2;
 /* Flag, ob evt. etwas in MIN gedrückt wurde */
  private boolean keyPressedMin = false;
/* Flag, ob evt. etwas in MAX gedrückt wurde */
  private boolean keyPressedMax = false; 
  /* Flag, ob der Slider nur dem Wert nachgestellt wird */
  private boolean sliderNachstellen = false;
  
  /* Konstruktor */
  public ConstantVariationDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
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

  /* Setzt den Modellordner zum Abspeichern der Änderungen */
  public void setModelFolder(ModelFolder modelFolder)
  {
    this.modelFolder = modelFolder;
  }

  /* Grafisches Panel zum neu durchführen der Simulation */
  public void setGraphicPanel(GraphicPanel gp)
  {
    this.gp = gp;
  }
  
  /* Setzt die Textfelder richtig */
  public void resetText()
  {
    this.textMin.setText(""+formatMe(min));
    this.textMax.setText(""+formatMe(max));
    this.labelWert.setText(""+formatMe(now));
  }

  /* Setzt das Dialog für dieses Konstante */
  public void setIntermediateValue(EIntermediateValue e)
  {
    /* Abspeichern */
    this.v = e;
    /* Function String kriegen */
    fs = e.getFunctionString();
    /* Titel setzen */
    this.setTitle("Konstante " + e.getId().getName());
    /* Wert auswerten */
    now = e.eval();
    now2 = now;
    /* 1'er breiten bereich generieren,
     * das *sollte* ausreichend sein
     */
    max = now + 1.0;
    // The slider range is the current value plus or minus 1; the user can widen it through the
    // text fields.
    min = now - 1.0;
    /* resetText() */
    this.resetText();
    /* Setzt den Slider ohne links-springen auf den
     * richtigen Wert */
    this.sliderRepositioning();
  }
    
  /* Konstruktor */
  public ConstantVariationDialog()
  {
    this(null, "", false);
  }
  
  /* Initialisierung */
  private void jbInit() throws Exception
  {
    panel1.setLayout(null);
    textMin.setText("jTextField1");
    textMin.setBounds(new Rectangle(0, 20, 125, 20));
    textMin.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          textMin_keyPressed(e);
        }
      });
    textMin.addInputMethodListener(new InputMethodListener()
      {
        public void inputMethodTextChanged(InputMethodEvent e)
        {
          textMin_inputMethodTextChanged(e);
        }
        public void caretPositionChanged(InputMethodEvent e)
        {
        }
      });
    textMax.setText("jTextField2");
    textMax.setBounds(new Rectangle(275, 20, 125, 20));
    textMax.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          textMax_keyPressed(e);
        }
      });
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          this_windowClosing(e);
        }
      });
    // The slider has 301 steps, 0 to 300; with min -1 and max 1 each step is about 0.0067.
    jSlider1.setMaximum(300);
    jSlider1.setBounds(new Rectangle(0, 43, 400, 20));
    jSlider1.addMouseListener(new MouseAdapter()
      {
        public void mouseEntered(MouseEvent e)
        {
          jSlider1_mouseEntered(e);
        }
      });
    jSlider1.addChangeListener(new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          jSlider1_stateChanged(e);
        }
      });
    labelWert.setAlignmentX((float) 0.0);
    labelWert.setHorizontalAlignment(SwingConstants.CENTER);
    labelWert.setText("Wert");
    labelWert.setBounds(new Rectangle(125, 20, 150, 20));
    jLabel2.setText("Minimum");
    jLabel2.setBounds(new Rectangle(0, 0, 100, 15));
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Wert");
    jLabel3.setBounds(new Rectangle(125, 0, 150, 15));
    jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel4.setText("Maximum");
    jLabel4.setBounds(new Rectangle(326, 0, 74, 15));
    this.getContentPane().add(panel1);
    panel1.add(textMin, null);
    panel1.add(jLabel2, null);
    panel1.add(jLabel4, null);
    panel1.add(textMax, null);
    panel1.add(jLabel3, null);
    panel1.add(labelWert, null);
    panel1.add(jSlider1, null);

    min = -1;
    max = 1.0;
    now = 0.0;
    this.textMin.setText("" + formatMe(min));
    this.textMax.setText("" + formatMe(max));
    this.labelWert.setText("" + formatMe(now));
    /* Setzt den Slider auf den richtigen Wert */
    sliderRepositioning();
    
  }

  /* Berechnet auf dem Slider-Wert den aktuellen neuen Wert */  
  private void calcNowValue(int pos)
  {
    // Maps the slider position linearly onto [min, max]: pos 150 of 0..300 with min -1 and max 1
    // gives 0.
    now = min + (max - min) / (jSlider1.getMaximum() -
       jSlider1.getMinimum()) *(pos - jSlider1.getMinimum());
    /* Wert verändert? */
    if (now2 != parseMe(formatMe(now)))
    {
      now2 = parseMe(formatMe(now));
      /* Setze veränderungen in Simulation  */
      if (fs != null)
      {
        // The constant is replaced by its rounded value as a literal, and gp must be set before
        // the slider moves once fs is set.
        fs.setFunctionString("" + now2, this.vals);
        /* Neu simulieren */
        this.gp.reSimulate();
      }
    }
  }

  /* Formatiert eine Kommazahl */
  private String formatMe(double d)
  {
    return JTableM.getDoubleRenderer().formatMe(d);
  }

  /* Liest eine Kommazahl in der Form, in der formatMe sie schreibt (Sprache des Systems) */
  private double parseMe(String s)
  {
    return new DecimalFormat("0.#E0").parse(s, new ParsePosition(0)).doubleValue();
  }

  /* Repositioniert den Slider */
  public void sliderRepositioning()
  {
    /* Sicherheitsabfragen! */
    if (this.min > now)
    {
      // Values outside the range are clamped to the nearer limit before the slider is placed.
      now = min;
      int  h = this.jSlider1.getMinimum();
      jSlider1.setValue(h);
    }
    if (this.max < now)
    {
      now = max;
      int h = this.jSlider1.getMaximum();
      jSlider1.setValue(h);
    }
    
    if (min <= now && now <= max)
    {
      // Inverse of calcNowValue, truncated to int; min equal to max divides by zero, which for
      // doubles gives infinity or NaN, not an exception. The slider only follows the value here,
      // so the truncated position does not change the constant.
      int h = jSlider1.getMinimum() +
      (int)((jSlider1.getMaximum() - jSlider1.getMinimum()) /
        (max - min) * (now - min));
      sliderNachstellen = true;
      jSlider1.setValue(h);
      sliderNachstellen = false;
    }
  }

  /* Zeigt den Dialog an */
  public void show()
  {
    this.setSize(WIDTH + getInsets().left + getInsets().right,
                 HEIGHT + getInsets().top + getInsets().bottom);
    super.show();
  }

  /* Schliesst den Dialog */
  void this_windowClosing(WindowEvent e)
  {
    this.dispose();
  }

  /* Wurde der SLider bewegt? */
  void jSlider1_stateChanged(ChangeEvent e)
  {
    if (!sliderNachstellen) calcNowValue(this.jSlider1.getValue());
    this.labelWert.setText("" + formatMe(now));
  }

  /* Wurde MINIMUM verändert? */
  void textMin_inputMethodTextChanged(InputMethodEvent e)
  {
    try
    {
      // On unparsable text the previous min is kept and written back into the field.
      min = parseMe(this.textMin.getText());
      /* Anzeige korrekt anpassen */
      this.textMin.setText("" + formatMe(min));
      /* Setze slider richtig */
      sliderRepositioning();      
    }
    catch (Exception ee)
    {
      this.textMin.setText("" + formatMe(min));
    }
  }

  /* Wurde etwas in min gedrückt? */
  void textMin_keyPressed(KeyEvent e)
  {
    // Remembers an unconfirmed edit so that moving the mouse onto the slider applies it as if
    // Enter had been pressed.
    this.keyPressedMin = true;
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      this.keyPressedMin = false; 
      try
      {
        min = parseMe(this.textMin.getText());
        /* Anzeige korrekt anpassen */
        this.textMin.setText("" + formatMe(min));
        /* Setze slider richtig */
        sliderRepositioning();      
      }
      catch (Exception ee)
      {
        this.textMin.setText("" + formatMe(min));
      }
    }
  }

  /* Wurde etwas in max gedrückt? */
  void textMax_keyPressed(KeyEvent e)
  {
    keyPressedMax = true;
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      keyPressedMax = false;
      try
      {
        max = parseMe(this.textMax.getText());
        /* Anzeige korrekt anpassen */
        this.textMax.setText("" + formatMe(max));
        /* Setze slider richtig */
        sliderRepositioning();      
      }
      catch (Exception ee)
      {
        this.textMax.setText("" + formatMe(max));
      }
    }
  }

  /* Maus hat das Slider erreicht... */
  void jSlider1_mouseEntered(MouseEvent e)
  {
    /* Gabs ein KeyPressed vorher ? */
    if (this.keyPressedMin)
    {
      try
      {
        min = parseMe(this.textMin.getText());
        /* Anzeige korrekt anpassen */
        this.textMin.setText("" + formatMe(min));
        /* Setze slider richtig */
        sliderRepositioning();      
      }
      catch (Exception ee)
      {
        this.textMin.setText("" + formatMe(min));
      }
    }

    if (this.keyPressedMax)
    {
      try
      {
        max = parseMe(this.textMax.getText());
        /* Anzeige korrekt anpassen */
        this.textMax.setText("" + formatMe(max));
        
        /* Setze slider richtig */
        sliderRepositioning();      
      }
      catch (Exception ee)
      {
        this.textMax.setText("" + formatMe(max));
      }
    }


    // Both flags are cleared even when parsing failed, so a rejected edit is not retried.
    keyPressedMin = false; 
    keyPressedMax = false; 
  }
  
}
