package valvaria.dynamic.toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  Klasse zum laden von Icons.
 */
public class IconGetter {

	/**
	 *  Ein ClassLoader der alle Klassen im globalen ClassPath sucht.
	 */
	private static ClassLoader cl;

	/*
	 *  Liesst einen ClassLoader.
	 */
	static {
		cl = ClassLoader.getSystemClassLoader();
	}

	/**
	 *  Laedt einen Icon im abgegebenen Pfad.
	 *
	 * @param  path Pfad zum Icon.
	 * @return      The icon value
	 */
	public static Icon getIcon(String path) {
		return new ImageIcon(IconGetter.class.getResource(path));
	}
}
