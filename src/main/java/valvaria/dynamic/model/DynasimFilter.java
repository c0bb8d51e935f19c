package valvaria.dynamic.model;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer Mappen: zeigt Ordner und Dateien mit der Endung ".dyn"
 * (ohne Beachtung der Gross-/Kleinschreibung, wie MainFrame.saveAs).
 */
public class DynasimFilter extends FileFilter {
  /**
   * The ending needs its dot, so a file named just "dyn" is refused; folders always pass.
   */
  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith(".dyn");
  }

  public String getDescription() {
    return "Mappen (*.dyn)";
  }
}
