package valvaria.dynamic.formula.logic;

/** Dieses Interface definiert die Funktionen welche für eine logische Funktion verwendet werden
 */
public interface ILFunction
{
  /** Bewertet die Funktion
   */
  public boolean eval();

  /** Liefert die Funktion als Text für Sicherung auf Disk
   *  @note hier wird die Funktion etwas anders geschreiben als für die Ausgabe am Bildschirm
   */
  public String writeFunction();

  /**
   * Name written in front of the parenthesised arguments by writeFunction, so it must stay stable
   * for files already saved.
   */
  public String className();
}
