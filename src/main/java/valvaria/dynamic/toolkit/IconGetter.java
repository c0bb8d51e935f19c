package valvaria.dynamic.toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  Klasse zum laden von Icons.
 */
public class IconGetter {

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
