/*
 * Holds the classpath paths of the program's images, each built by putting ICON_PATH in front of a
 * file name. Because of this, moving the image folder needs only ICON_PATH changed. The leading
 * slash is the form that Class.getResource resolves from the classpath root rather than from the
 * caller's package.
 */
package valvaria.dynamic.constants;

/**
 * Holds only constants. A class can implement this interface to use the names unqualified, or
 * refer to them as IconConstants.NAME.
 */
public interface IconConstants{

	/**
	 * The trailing slash is needed because file names are added without a separator; for example,
	 * ICON_PRINT becomes "/valvaria/dynamic/images/iconPrint.gif".
	 */
	public static final String ICON_PATH = "/valvaria/dynamic/images/";
	public static final String ICON_DYNASIM = ICON_PATH + "dynasimIcon.gif";
	public static final String ICON_PRINT = ICON_PATH + "iconPrint.gif";
	public static final String ICON_COPY = ICON_PATH + "iconCopy.gif";
	public static final String ICON_PASTE = ICON_PATH + "iconPaste.gif";
	public static final String ICON_CLEAR = ICON_PATH + "iconClear.gif";
	public static final String ICON_EINST = ICON_PATH + "iconEinstellungen.gif";
	public static final String ICON_DELETE = ICON_PATH + "iconDelete.gif";
	public static final String ICON_ZEITD = ICON_PATH + "iconZeitdiagramm.gif";
	public static final String ICON_PHASEND = ICON_PATH + "iconPhasendiagramm.gif";
	public static final String ICON_REFRESH = ICON_PATH + "iconAktualisieren.gif";
	public static final String ICON_SIM = ICON_PATH + "iconSimulation.gif";
	public static final String ICON_GLEICHUNGEN = ICON_PATH + "iconGleichungen.gif";
	public static final String ICON_MODELL = ICON_PATH + "iconModell.gif";
	public static final String ICON_FITSIZE = ICON_PATH + "iconFitSize.gif";
	public static final String ICON_CONSTVAR = ICON_PATH + "iconKonstVar.gif";
	public static final String ICON_4SPLIT = ICON_PATH + "icon4Split.gif";
	public static final String ICON_OPEN = ICON_PATH + "iconOpen.gif";
	public static final String ICON_SAVE = ICON_PATH + "iconSave.gif";
	/**
	 * This is the only JPEG here; every other entry names a GIF.
	 */
	public static final String TITELBILD = ICON_PATH + "titelbild.jpg";

	/**
	 * This group pairs by name with the CURSOR_ group below (state, flow, inter, connection,
	 * rubber, mover); ICON_MOD_MOUSE has no CURSOR_ partner.
	 */
	public static final String ICON_MOD_MOUSE = ICON_PATH + "mouseicon.gif";
	public static final String ICON_MOD_STATE = ICON_PATH + "stateicon.gif";
	public static final String ICON_MOD_FLOW = ICON_PATH + "flowicon.gif";
	public static final String ICON_MOD_INTER = ICON_PATH + "intericon.gif";
	public static final String ICON_MOD_CONNECTION = ICON_PATH + "connecticon.gif";
	public static final String ICON_MOD_RUBBER = ICON_PATH + "rubbericon.gif";
	public static final String ICON_MOD_MOVER = ICON_PATH + "movericon.gif";

	public static final String CURSOR_CONNECTION = ICON_PATH + "connectionmouse.gif";
	public static final String CURSOR_FLOW = ICON_PATH + "flowmouse.gif";
	public static final String CURSOR_STATE = ICON_PATH + "statemouse.gif";
	public static final String CURSOR_INTER = ICON_PATH + "intermouse.gif";
	public static final String CURSOR_RUBBER = ICON_PATH + "rubbermouse.gif";
	public static final String CURSOR_MOVER = ICON_PATH + "movermouse.gif";

}
