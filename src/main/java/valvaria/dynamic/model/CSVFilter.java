package valvaria.dynamic.model;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer Wertetabellen: zeigt Ordner und Dateien mit der Endung ".csv"
 * (ohne Beachtung der Gross-/Kleinschreibung, wie MainFrame.showCSVSave).
 */
public class CSVFilter extends FileFilter {
  /**
   * Folders always pass so the chooser can still browse; the ending is matched in any case, so
   * "Werte.Csv" counts.
   */
  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
  }

  public String getDescription() {
    return "CSV Dateien (*.csv)";
  }
}
