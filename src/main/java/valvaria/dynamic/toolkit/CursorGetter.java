package valvaria.dynamic.toolkit;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

/**
 *  Helfer Klasse um einfacher auf die Cursoren zuzugreifen
 */
public abstract class CursorGetter {

	/**
	 *  Toolkit in dem alle Cursoren geladen werden.
	 */
	private static Toolkit toolkit;

	static {
		toolkit = Toolkit.getDefaultToolkit();
	}

	/**
	 *  Laedt einen Cursor im abgeben Pfad und gibt diesen zurueck.
	 *
	 * @param  path Pfad zur Datei.
	 * @return      The cursor value
	 */
	public static Cursor loadCursor(String path, int hotspot_x, int hotspot_y, String cursorName) {
		Image cimage = toolkit.createImage(CursorGetter.class.getResource(path));
		return toolkit.createCustomCursor(cimage, new Point(hotspot_x, hotspot_y), cursorName);
	}

	/**
	 *  Laedt ein Bild im abgegebenen Pfad und gibt diesen zurueck.
	 *
	 * @param  path Der Pfad zur Datei.
	 * @return      The image value
	 */
	public static Image loadImage(String path) {
		return toolkit.getImage(path);
	}
}
