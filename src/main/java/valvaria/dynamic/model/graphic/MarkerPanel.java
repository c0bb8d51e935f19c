package valvaria.dynamic.model.graphic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Gummiband-Rechteck des Mauswerkzeugs im Modellpanel: durchsichtig,
 * nur mit einem duennen Rahmen.
 */
public class MarkerPanel extends JPanel
{
  public MarkerPanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    // Not opaque, so the model stays visible inside the rectangle and only the thin border is
    // painted.
    this.setOpaque(false);
    this.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
  }
}
