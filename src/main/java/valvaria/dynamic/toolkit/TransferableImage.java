package valvaria.dynamic.toolkit;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable fuer ein Bild in der Zwischenablage
 */
public class TransferableImage implements Transferable {

    private Image img;


    /**
     * Konstruktor der Klasse TransferableImage
     */
    public TransferableImage(Image _img) {
        img = _img;
    }


    /**
     * Liefert die unterstuetzten Formate
     */
    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = DataFlavor.imageFlavor;
        return flavors;
    }


    /**
     * Pruefen ob Formate Unterstuetzt werden
     *
     * @param  flavor  Format
     * @return         True oder False
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Mime type and representation class are compared instead of the flavor objects
        // themselves.
        if (flavor.getMimeType().equals(DataFlavor.imageFlavor.getMimeType())
                && flavor.getRepresentationClass().equals(
                DataFlavor.imageFlavor.getRepresentationClass())) {
            return true;
        }
        return false;
    }


    /**
     * Liefert Daten
     */
    public Object getTransferData(DataFlavor flavor)
             throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
        return img;
    }
}
