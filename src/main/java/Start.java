/*
 * Sets up the Swing look and starts the application. Colours come from the platform's control
 * colour, one 12-point sans-serif font is shared by every component type, and the file and colour
 * choosers get German texts. A start dialog is shown over a frame that is never made visible. Then
 * a data folder under the user's home directory is made if it is missing, its path is stored as a
 * system property, and the main frame is built and initialised. The start dialog is disposed only
 * after all of this is done.
 */
import valvaria.dynamic.model.graphic.MainFrame;
import valvaria.dynamic.model.graphic.StartDialog;
import valvaria.dynamic.toolkit.IconGetter;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class Start {

  /**
   * Everything runs in order on the calling thread; args is never read.
   */
  public static void main(final String[] args) {
    JFrame parent;
   
    // Base for every derived colour below, so the whole palette follows the platform theme. For
    // example, a light grey of 238,238,238 gives 208,208,228 for the selection colour, 188,188,188
    // for the scroll bar highlight and 128,128,128 for the bevels.
    final Color controlColor = SystemColor.control;

    final Color black = Color.black;
    final Color blue = Color.blue;
   
    // Each channel stops at 0, so a dark system control colour (for example a red of 100 minus
    // 110) still gives a valid colour.
    final Color darkenedControlColor = new Color(
          Math.max(controlColor.getRed()-30, 0),      // red
          Math.max(controlColor.getGreen()-30, 0),    // green
          Math.max(controlColor.getBlue()-10, 0));    // blue

    // Uses the same clamping as the colour above, with 50 taken from each channel; it is used only
    // for ScrollBar.highlight.
    final Color darkenedScrollBarColor = new Color(
            Math.max(controlColor.getRed()-50, 0),      // red
            Math.max(controlColor.getGreen()-50, 0),    // green
            Math.max(controlColor.getBlue()-50, 0));    // blue
         
    // The largest offset; on a dark system theme its channels stop at 0.
    final Color bevelColor = new Color(
            Math.max(controlColor.getRed()-110, 0),     // red
            Math.max(controlColor.getGreen()-110, 0),   // green
            Math.max(controlColor.getBlue()-110, 0));   // blue
       
    // The dark text goes on the darkened-control selections of menus and the combo box, where it
    // stays readable; the light text goes on the blue selections of lists, tables and text
    // components.
    final Color darkSelectionTextColor = Color.black;
    final Color lightSelectionTextColor = Color.white;
       
    // The white background and black text mark the data and input components (List, Table,
    // TextArea, TextField) apart from the control-coloured chrome.
    final Color inputBackground = Color.white;
    final Color inputText = Color.black;

    // One Font instance is stored under every *.font key below, so changing it here changes the
    // text size everywhere at once.
    final Font gemeinFont = new Font("SansSerif", Font.PLAIN, 12);
   
    //	Button
    UIManager.put("Button.background", controlColor);
    // These defaults must be in place before any component is created, because Swing UI delegates
    // read UIManager when a component installs its UI; a component made earlier keeps the old look
    // unless its UI is updated.
    UIManager.put("Button.font", gemeinFont);
    UIManager.put("Button.foreground", black);
    UIManager.put("Button.select", darkenedControlColor);

//	ColorChooser
    UIManager.put("ColorChooser.background", controlColor);
    // The chooser's own labels are replaced with German texts; sampleText is the text drawn in its
    // preview area.
    UIManager.put("ColorChooser.cancelText", "Abbrechen");
    UIManager.put("ColorChooser.font", gemeinFont);
    UIManager.put("ColorChooser.foreground", black);
    UIManager.put("ColorChooser.previewText", "Vorschau");
    UIManager.put("ColorChooser.sampleText", "DYNASIM");

//	ComboBox
    UIManager.put("ComboBox.background", controlColor);
    UIManager.put("ComboBox.font", gemeinFont);
    UIManager.put("ComboBox.foreground", black);
    UIManager.put("ComboBox.selectionBackground", darkenedControlColor);
    UIManager.put("ComboBox.selectionForeground", darkSelectionTextColor);

//	Panel
    UIManager.put("Panel.background", controlColor);
    UIManager.put("Panel.foreground", black);
    UIManager.put("Panel.font", gemeinFont);

//	FileChooser  	 	   
    UIManager.put("FileChooser.cancelButtonText", "Abbrechen");
    // Only the keys listed here are replaced; any other chooser text keeps the look and feel's
    // default.
    UIManager.put("FileChooser.cancelButtonToolTipText", "Abbrechen");
    UIManager.put("FileChooser.fileNameLabelText", "Dateiname:");
    UIManager.put("FileChooser.filesOfTypeLabelText", "Dateien vom Typ:");
    UIManager.put("FileChooser.helpButtonText", "Hilfe");
    UIManager.put("FileChooser.homeFolderAccessibleName", "Home");
    UIManager.put("FileChooser.homeFolderToolTipText", "Home");
    UIManager.put("FileChooser.newFolderAccessibleName", "Neues Verzeichnis");
    UIManager.put("FileChooser.newFolderErrorText", "Fehler beim Erstellen des neuen Verzeichnisses");
    UIManager.put("FileChooser.newFolderToolTipText", "Neues Verzeichnis erstellen");
    UIManager.put("FileChooser.openButtonText", "Öffnen");
    UIManager.put("FileChooser.openButtonToolTipText", "Datei öffnen");
    UIManager.put("FileChooser.saveButtonText", "Speichern");
    UIManager.put("FileChooser.saveButtonToolTipText", "Datei speichern");
    UIManager.put("FileChooser.updateButtonText", "Aktualisieren");
    UIManager.put("FileChooser.updateButtonToolTipText", "Aktualisieren");
    UIManager.put("FileChooser.upFolderToolTipText", "Eine Ebene nach oben");

//	Label
    UIManager.put("Label.background", controlColor);
    UIManager.put("Label.font", gemeinFont);
    UIManager.put("Label.foreground", black);

//	List
    UIManager.put("List.background", inputBackground);
    UIManager.put("List.foreground", inputText);
    UIManager.put("List.font", gemeinFont);
    UIManager.put("List.selectionBackground", blue);
    UIManager.put("List.selectionForeground", lightSelectionTextColor);

//	Menu
    UIManager.put("Menu.background", controlColor);
    UIManager.put("Menu.foreground", black);
    UIManager.put("Menu.font", gemeinFont);
    UIManager.put("Menu.selectionBackground", darkenedControlColor);
    UIManager.put("Menu.selectionForeground", darkSelectionTextColor);

//	MenuBar
    UIManager.put("MenuBar.background", controlColor);
    UIManager.put("MenuBar.foreground", black);
    UIManager.put("MenuBar.font", gemeinFont);
    UIManager.put("MenuBar.selectionBackground", darkenedControlColor);
    UIManager.put("MenuBar.selectionForeground", darkSelectionTextColor);

//	MenuItem
    UIManager.put("MenuItem.background", controlColor);
    UIManager.put("MenuItem.font", gemeinFont);
    UIManager.put("MenuItem.foreground", black);
    UIManager.put("MenuItem.selectionBackground", darkenedControlColor);
    UIManager.put("MenuItem.selectionForeground", darkSelectionTextColor);

//	PopupMenu
    UIManager.put("PopupMenu.background", controlColor);
    UIManager.put("PopupMenu.foreground", black);
    UIManager.put("PopupMenu.font", gemeinFont);
  
//	ScrollBar
    UIManager.put("ScrollBar.background", controlColor);
    UIManager.put("ScrollBar.foreground", black);
    // Shadow, track and thumb all use the plain control colour, so the bar blends with its panel
    // and only the bevelColor edges and the highlight set it apart.
    UIManager.put("ScrollBar.shadow", controlColor);
    UIManager.put("ScrollBar.track", controlColor);
    UIManager.put("ScrollBar.thumb", controlColor);
    UIManager.put("ScrollBar.darkShadow", bevelColor);
    UIManager.put("ScrollBar.highlight", darkenedScrollBarColor);
    UIManager.put("ScrollBar.thumbHighlight", bevelColor);
    UIManager.put("ScrollBar.thumbLightShadow", bevelColor);
    UIManager.put("ScrollBar.thumbShadow", bevelColor);
     
//	ScrollPane
    UIManager.put("ScrollPane.background", controlColor);
    UIManager.put("ScrollPane.foreground", black);
    UIManager.put("ScrollPane.font", gemeinFont);

//	Slider	 
    UIManager.put("Slider.background", controlColor);
    UIManager.put("Slider.foreground", black);

//	SplitPane
    UIManager.put("SplitPane.background", controlColor);
    // Sets a thin divider width of 3 pixels, passed as an Integer because UIManager stores plain
    // Objects.
    UIManager.put("SplitPane.dividerSize", new Integer(3));

//	TabbedPane
    UIManager.put("TabbedPane.background", controlColor);
    UIManager.put("TabbedPane.foreground", black);
    UIManager.put("TabbedPane.font", gemeinFont);
    UIManager.put("TabbedPane.selected", darkenedControlColor);

//	Table
    UIManager.put("Table.background", inputBackground);
    UIManager.put("Table.foreground", inputText);
    UIManager.put("Table.font", gemeinFont);
    UIManager.put("Table.selectionBackground", blue);
    UIManager.put("Table.selectionForeground", lightSelectionTextColor);

//	TableHeader
    UIManager.put("TableHeader.background", controlColor);
    UIManager.put("TableHeader.foreground", black);
    UIManager.put("TableHeader.font", gemeinFont);

//	TextArea
    UIManager.put("TextArea.background", inputBackground);
    UIManager.put("TextArea.foreground", inputText);
    UIManager.put("TextArea.font", gemeinFont);
    UIManager.put("TextArea.selectionBackground", blue);
    UIManager.put("TextArea.selectionForeground", lightSelectionTextColor);

//	TextField
    UIManager.put("TextField.background", inputBackground);
    UIManager.put("TextField.foreground", inputText);
    UIManager.put("TextField.font", gemeinFont);
    UIManager.put("TextField.selectionBackground", blue);
    UIManager.put("TextField.selectionForeground", lightSelectionTextColor);

//	ToolBar
    UIManager.put("ToolBar.background", controlColor);
    UIManager.put("ToolBar.foreground", black);
    UIManager.put("ToolBar.font", gemeinFont);

//	ToolTip
    UIManager.put("ToolTip.background", Color.yellow);
    // Uses fixed yellow and black rather than the derived palette, so tooltips look the same under
    // any system theme.
    UIManager.put("ToolTip.foreground", Color.black);
    UIManager.put("ToolTip.font", gemeinFont);
    
//	Viewport
    UIManager.put("Viewport.background", controlColor);
    UIManager.put("Viewport.foreground", black);
    UIManager.put("Viewport.font", gemeinFont);

//	CheckBox
    UIManager.put("CheckBox.background", controlColor);
    UIManager.put("CheckBox.foreground", black);
    UIManager.put("CheckBox.font", gemeinFont);
      
    // Acts only as owner of the start dialog and as the carrier of the window icon; it is never
    // made visible here.
    parent = new JFrame();	
    // The cast assumes the returned Icon is an ImageIcon; any other Icon type throws a
    // ClassCastException here, before the start dialog appears. The path is written out in full,
    // so it does not follow IconConstants.ICON_PATH.
    parent.setIconImage(((ImageIcon)IconGetter.getIcon(
		"/valvaria/dynamic/images/dynasimIcon.gif")).getImage());
    // Created and shown before the slow work below, so the user sees it while the data folder is
    // checked and the main frame is built.
    final StartDialog start = new StartDialog(parent, "DYNASIM", false);
    start.show();
    
    // For a home of /home/anna the result is /home/anna/dynasimData.
    String homeDynasim = System.getProperty("user.home");
    homeDynasim += File.separator + "dynasimData";
    final File homeDynasimFile = new File(homeDynasim);
    try{
    	// mkdir makes only the last folder and its boolean result is not read. Any exception is
    	// caught and dropped, so startup goes on whether or not the folder exists afterwards.
    	if(!homeDynasimFile.exists()){
    		homeDynasimFile.mkdir();
    	}
    }
    catch(final Exception ex){
    }
    
    // Set in every case, even when the folder could not be made, and before MainFrame is
    // constructed, so anything it runs can already read the path.
    System.setProperty("user.home.dynasim", homeDynasim);
    
    // init is called straight after construction, and the start dialog is closed only after it
    // returns.
    final MainFrame mFrame = new MainFrame();
    mFrame.init();
    
    start.dispose();
  }
}
