/*
 * Puts an image or a text on the system clipboard through two static methods, each registering one
 * shared instance as the clipboard owner.
 */
package valvaria.dynamic.toolkit;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 *  Helferklasse zum handlen des Clipboards
 */
public class SystemClipboard implements ClipboardOwner {

	/**
	 * The one owner object passed with every setContents call.
	 */
	private static SystemClipboard sc = new SystemClipboard();

	public static void setImageToClipboard(Image image) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		Transferable transImage = new TransferableImage(image);
		clipboard.setContents(transImage, sc);
	}

	public static void setTextToClipboard(String text) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		StringSelection stringSelection = new StringSelection(text);
		clipboard.setContents(stringSelection, sc);
	}

	/**
	 * Does nothing when another program replaces the clipboard contents.
	 */
	public void lostOwnership(Clipboard clip, Transferable trans) {
	}

}
