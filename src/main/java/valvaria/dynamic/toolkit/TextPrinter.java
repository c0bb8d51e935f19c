/*
 * Splits a plain text into pages for printing and draws one page at a time. init measures the text
 * line by line to the imageable width, ends a line at each newline, and starts a new page when the
 * next line would pass the imageable bottom, storing each page's start offset in pages. print
 * restarts the shared LineBreakMeasurer at that offset and draws lines until the next page's
 * offset. init must therefore run first, and print reuses the width that init measured with.
 */
package valvaria.dynamic.toolkit;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Druckt einen Text seitenweise.
 */
public class TextPrinter {

    private static final Float size = new Float(10);

    private static final Font font
            = new Font("SansSerif",Font.PLAIN,size.intValue());

    private int[] arr;

    private java.text.AttributedString s;

    private java.util.Hashtable map;

    /**
     * Seitennummer (als String) auf die Startposition im Text
     */
    private java.util.Hashtable pages;

    private java.text.AttributedCharacterIterator act;

    private java.awt.font.FontRenderContext frc;

    private java.awt.font.LineBreakMeasurer lineMeasurer;

    private double pwidth;

    private double pheight;

    private double ypos;

    private double xpos;

    /**
     * Positionen der Zeilenumbrueche, zuletzt das Textende
     */
    private int[] nls;

    private int actnlpos;

    /**
     * Bereitet den Text vor und bestimmt die Seitenumbrueche.
     */
    public void init(String s,Graphics g,PageFormat pf) {
        // an empty text has no page
        if (s.length() == 0) {
            pages = new java.util.Hashtable();
            return;
        }
        //Hashtable erstellen
        map = new java.util.Hashtable();
        map.put(java.awt.font.TextAttribute.SIZE,size);
        map.put(java.awt.font.TextAttribute.FAMILY,"SansSerif");
        this.s = new java.text.AttributedString(s,map);
        act = this.s.getIterator();
        // Lines are measured with a fixed render context without antialiasing or fractional
        // metrics, and print reuses it through the same measurer.
        frc = new java.awt.font.FontRenderContext(null,false,false);
        pages = new java.util.Hashtable();
        // Page 0 always starts at offset 0; keys are page numbers written as strings.
        pages.put("0",new Integer(0));
        //lineMarker
        lineMeasurer = new java.awt.font.LineBreakMeasurer(act,frc);
        // Position der Zeilenumbrueche ermitteln
        int nlcount = 0;
        // Two passes: the first counts newlines to size nls, the second records their offsets, and
        // the last slot holds the text end, so "ab\ncd" gives {2, 5}.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') {
                nlcount++;
            }
        }
        nls = new int[nlcount + 1];
        int nlpos = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') {
                nls[nlpos++] = i;
            }
        }
        nls[nlpos] = act.getEndIndex();
        actnlpos = 0;
        pwidth = pf.getImageableWidth();
        pheight = pf.getImageableHeight();
        ypos = 0;
        ypos += pf.getImageableY();
        xpos = pf.getImageableX();
        lineMeasurer.setPosition(0);
        int pagecount = 0;
        while (lineMeasurer.getPosition() < act.getEndIndex()) {
            // Moves to the first newline after the current position so each line stops there; for
            // "ab\ncd" the first line is "ab" with limit 2, and at position 2 the index moves on
            // to limit 5.
            while (nls[actnlpos] <= lineMeasurer.getPosition()) {
            	actnlpos++;
            }
            

            int anfangpos = lineMeasurer.getPosition();
            java.awt.font.TextLayout tl =
                    lineMeasurer.nextLayout((float)pwidth,nls[actnlpos],false);
            // A line that would cross the imageable bottom starts a new page at its first
            // character, and ypos then counts that line from the top.
            if (ypos + tl.getAscent() + tl.getDescent() > pf.getImageableY() +
                    pf.getImageableHeight()) {
                ypos = pf.getImageableY();
                pages.put("" + ++pagecount,new Integer(anfangpos));
            }
            ypos += tl.getAscent();
            ypos += tl.getDescent();
            ypos += tl.getLeading();
        }

    }

    /**
     * Zeichnet die Seite mit dem angegebenen Index.
     */
    public int print(Graphics g,PageFormat pf,int pageIndex) {

        Object startindex = pages.get("" + pageIndex);
        Object endindex = pages.get("" + (pageIndex + 1));
        if (startindex != null) {
            int startpos = ((Integer) startindex).intValue();
            int stoppos = 0;
            if (endindex != null) {
                stoppos = ((Integer) endindex).intValue();
            }
            else {
                stoppos = act.getEndIndex();
            }
            ypos = pf.getImageableY();
            xpos = pf.getImageableX();
            lineMeasurer.setPosition(startpos);
            // Restarts the newline index at 0; the inner loop skips the entries before startpos.
            actnlpos = 0;
            while (lineMeasurer.getPosition() < stoppos) {
                while (nls[actnlpos] <= lineMeasurer.getPosition()) {
                	actnlpos++;
                }
                java.awt.font.TextLayout tl =
                        lineMeasurer.nextLayout((float) pwidth, nls[actnlpos], false);
                // The baseline sits one ascent below the current top; descent and leading then
                // move to the next line, the same steps init used.
                ypos += tl.getAscent();
                tl.draw( (Graphics2D) g, (float)xpos, (float)ypos);
                ypos += (tl.getDescent() + tl.getLeading());
            }
            return Printable.PAGE_EXISTS;
        }
        else {
            return Printable.NO_SUCH_PAGE;
        }
    }

}
