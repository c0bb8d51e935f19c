/*
 * Lays out a report text for printing on a fixed 510 by 768 unit page and draws it page by page.
 * init splits the report text into a list of elements: text paragraphs, blank lines, page breaks,
 * and embedded objects, each object followed by its width percentage. It then walks that list once
 * and records in pages the element index at which each page starts, splitting paragraphs that
 * cross a page end. drawMe draws the elements between two recorded page starts and reads the list,
 * map and font render context that init stored, so init must run before drawing. print fits the
 * fixed page into the printer's imageable area and delegates to drawMe.
 */
package valvaria.dynamic.toolkit;

import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.model.Beschreibung;
import valvaria.dynamic.model.Gleichungen;
import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.NewLineObject;
import valvaria.dynamic.model.NewPageObject;
import valvaria.dynamic.model.TreeElement;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Enumeration;
import java.util.Vector;

public class BerichtPrinter {

	/**
	 * Page geometry in layout units; print scales these to the paper, so every position in init
	 * and drawMe is measured against them.
	 */
	public static final float WIDTH = 510.0f;
	public static final float HEIGHT = 768.0f;
	public static final float FONT_SIZE = 10;
	public static final float LINE_SIZE = 12;
	/**
	 * Height-to-width ratio of each embedded object's box; at 100 percent width a box is 510 by
	 * 382.5 units.
	 */
	public static final float FACOTR_WIDTH_HEIGHT = 0.75f;
	public static final String FONT_NAME = "Arial";

	/**
	 * Created at size 1 and derived to FONT_SIZE, giving the plain 10 point font used to measure
	 * and draw the text and the page number.
	 */
	public static final Font font = new Font(FONT_NAME, Font.PLAIN, 1).deriveFont(FONT_SIZE);
	private int[] arr;
	private java.text.AttributedString s;
	/**
	 * Text attributes for every AttributedString built here, holding only the font.
	 */
	private java.util.Hashtable map;
	/**
	 * Maps a page index (Integer) to the index in elements of the first element on that page; keys
	 * run from 0 to pageCount - 1.
	 */
	private java.util.Hashtable pages;
	private java.text.AttributedCharacterIterator act;
	private java.awt.font.FontRenderContext frc;
	private java.awt.font.LineBreakMeasurer lineMeasurer;

	private java.awt.font.TextLayout tl;
	private double pwidth;
	private double pheight;
	private double ypos;
	private double xpos;
	private int[] nls;
	private int actnlpos;

	/**
	 * The laid-out content: String paragraphs, NewLineObject, NewPageObject, and any other entry
	 * (null included) directly followed by an Integer width percentage.
	 */
	private Vector elements = null;
	private int pageCount = 0;
	private int anzPages = 0;

	/**
	 *  Gets the pageCount attribute of the BerichtPrinter object
	 *
	 * @return    The pageCount value
	 */
	public int getPageCount() {
		// Number of pages found by the last init; zero before init has run.
		return pageCount;
	}

	private float totalLength = 0;

	/**
	 *  Zerlegt den Text an den Zeilenumbruechen in einzelne Elemente;
	 *  leere Zeilen werden zu NewLineObjects.
	 */
	private void prepareString(String s) {
		// Each "\n"-delimited segment becomes one element and an empty segment becomes a
		// NewLineObject, so "a\n\nb" yields "a", NewLineObject, "b", and "a\n" yields "a" followed
		// by a NewLineObject.
		int sep = 0;
		int newl = 0;
		newl = s.indexOf("\n", sep);
		while (newl >= 0) {
			String str = s.substring(sep, newl);
			if (str != null) {
				if (str.length() == 0) {
					elements.add(new NewLineObject());
				} else {
					elements.add(str);
				}
			}
			sep = newl + 1;
			newl = s.indexOf("\n", sep);
		}
		// The part after the last newline, or the whole text when there is none, is added the same
		// way; an empty text therefore adds a single NewLineObject.
		String str = s.substring(sep, s.length());
		if (str != null) {
			if (str.length() == 0) {
				elements.add(new NewLineObject());
			} else {
				elements.add(str);
			}
		}
	}

	/**
	 *  Initialisiert den BerichtPrinter
	 */
	public void init(Bericht bericht, Graphics2D g2, PageFormat pf) {

		String b = bericht.getText();
		elements = new Vector();

		// Resolves the embedded object references against the report's model file further down.
		TreeElement tel = new TreeElement();

		// parse String
		Vector strings = new Vector();
		int sep = 0;
		int last = 0;
		String tag = "<CODE>";
		int tagl = tag.length();
		String tag2 = "</CODE>";
		// Splits the text at every "<CODE>" tag and keeps only non-empty pieces; each piece after
		// a tag holds the tag body up to "</CODE>" and then plain text.
		sep = b.indexOf(tag, last);
		while (sep >= 0) {
			String str = b.substring(last, sep);
			if (str != null) {
				if (str.length() > 0) {
					strings.add(str);
				}
			}
			last = sep + tagl;
			sep = b.indexOf(tag, last);
		}
		String str = b.substring(last, b.length());
		if (str != null) {
			if (str.length() > 0) {
				strings.add(str);
			}
		}

		Enumeration e = strings.elements();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			// A piece without "</CODE>" is plain text; otherwise the part before the closing tag
			// is the tag body and the part after it is the text that follows.
			if (s.indexOf(tag2) < 0) {
				prepareString(s);
			} else {
				String code = s.substring(0, s.indexOf(tag2));
				String rest = s.substring(s.indexOf(tag2) + tag2.length(), s.length());
				// The bodies NEWLINE and NEWPAGE, matched ignoring case and surrounding blanks,
				// become break markers; any other body is read as an object reference.
				if (code.trim().equalsIgnoreCase("NEWLINE") ||
				    code.trim().equalsIgnoreCase("NEWPAGE")) {
					if (code.trim().equalsIgnoreCase("NEWLINE")) {
						elements.add(new NewLineObject());
					} else {
						elements.add(new NewPageObject());
					}
					if (rest != null) {
						if (rest.length() > 0) {
							prepareString(rest);
						}
					}
				} else {
					// Reads the quoted values of the attributes M, T, E and breiteProzent from the
					// tag body.
					String match = "M=\"";
					sep = code.indexOf(match);
					int sep2 = code.indexOf("\"", sep + match.length());
					String ix1 = code.substring(sep + match.length(), sep2);
					match = "T=\"";
					sep = code.indexOf(match);
					sep2 = code.indexOf("\"", sep + match.length());
					String ix2 = code.substring(sep + match.length(), sep2);
					match = "E=\"";
					sep = code.indexOf(match);
					sep2 = code.indexOf("\"", sep + match.length());
					String ix3 = code.substring(sep + match.length(), sep2);
					match = "breiteProzent=\"";
					sep = code.indexOf(match);
					sep2 = code.indexOf("\"", sep + match.length());
					String breite = code.substring(sep + match.length(), sep2);
					int idx1;
					// An unparsable index becomes -1 and an unparsable width becomes 100; the
					// width is then held to 10..100, so 5 becomes 10 and 250 becomes 100.
					try {
						idx1 = Integer.parseInt(ix1);
					} catch (Exception exc) {
						idx1 = -1;
					}
					int idx2;
					try {
						idx2 = Integer.parseInt(ix3);
					} catch (Exception exc) {
						idx2 = -1;
					}

					int idx3;
					try {
						idx3 = Integer.parseInt(ix2);
					} catch (Exception exc) {
						idx3 = -1;
					}
					int prozent;
					try {
						prozent = Integer.parseInt(breite);
					} catch (Exception exc) {
						prozent = 100;
					}
					if (prozent < 10) {
						prozent = 10;
					}
					if (prozent > 100) {
						prozent = 100;
					}
					// The indices are passed in the order M, E, T.
					Object o = tel.getObject(bericht.getModelFile(), idx1, idx2, idx3);
					// Equation and description objects are inlined as text; any other result, null
					// included, is kept as an embedded object with its width in the next slot,
					// which the layout and drawing loops step over with i++.
					if (o instanceof Gleichungen || o instanceof Beschreibung) {
						String string = "";
						if (o instanceof Gleichungen) {
							string = ((Gleichungen) o).getText();
						} else {
							string = ((Beschreibung) o).getText();
						}
						prepareString(string);
					} else {
						elements.add(o);
						elements.add(new Integer(prozent));
					}
					// Called even when the trailing text is empty, so an object with nothing after
					// its closing tag is followed by a NewLineObject.
					prepareString(rest);
				}
			}
		}

		/*
		 *  Bestimmung der gespeicherten Elemente
		 */
		map = new java.util.Hashtable();
		map.put(java.awt.font.TextAttribute.FONT, font);

		// pageborder bestimmen
		pages = new java.util.Hashtable();

		// Startwert ueber HEIGHT erzwingt einen Seitenanfang beim ersten Text
		float actpos = HEIGHT + 100;
		pageCount = 0;
		for (int i = 0; i < elements.size(); i++) {
			Object o = elements.get(i);
			if (o instanceof String || o instanceof Beschreibung || o instanceof Gleichungen) {
				String string = "";
				if (o instanceof String) {
					string = (String) o;
				} else if (o instanceof Beschreibung) {
					string = ((Beschreibung) o).getText();
				} else if (o instanceof Gleichungen) {
					string = ((Gleichungen) o).getText();
				} else {
					string = "FEHLER!!!";
				}

				// Opens a page when the previous content filled the last one; actpos starts at
				// LINE_SIZE because drawMe begins drawing at that height. The last line of a page
				// stands one line above HEIGHT, where the page number is drawn.
				if (actpos > HEIGHT - LINE_SIZE) {
					// Pagebreak
					pages.put(new Integer(pageCount++), new Integer(i));
					actpos = LINE_SIZE;
				}
				int pos = 0;
				int cut = 0;
				// Each paragraph is broken into lines WIDTH units wide, and each line advances
				// actpos by LINE_SIZE, the same steps drawMe uses, so both agree on where pages
				// end.
				s = new java.text.AttributedString(string, map);
				act = s.getIterator();
				frc = g2.getFontRenderContext();
				lineMeasurer = new java.awt.font.LineBreakMeasurer(act, frc);
				lineMeasurer.setPosition(0);
				tl =
						lineMeasurer.nextLayout(WIDTH);
				// A paragraph that runs past HEIGHT is split at the last line break that still
				// fitted; i is moved onto the second part so the new page starts with it. cut is
				// where the part at i starts, so a further break splits only that part.
				while (tl != null) {
					if (actpos > HEIGHT - LINE_SIZE) {
						// Pagebreak
						String temp0 = string.substring(cut, pos);
						String temp1 = string.substring(pos, string.length());
						cut = pos;
						elements.removeElementAt(i);
						elements.insertElementAt(temp0, i);
						elements.insertElementAt(temp1, i + 1);
						i++;
						pages.put(new Integer(pageCount++), new Integer(i));
						// The reset to LINE_SIZE plus the LINE_SIZE added just below counts the
						// line just measured as the first line of the new page.
						actpos = 1 * LINE_SIZE;
					}
					actpos += LINE_SIZE;
					pos = lineMeasurer.getPosition();
					tl =
							lineMeasurer.nextLayout(WIDTH);
				}
			} else {
				if (o instanceof NewLineObject) {
					actpos += LINE_SIZE;
				} else {
					if (o instanceof NewPageObject) {
						// Forces whatever follows to open a new page, because every break test
						// then sees a position past HEIGHT.
						actpos = HEIGHT + 100;
					} else {
						// The page breaks when the box would end below HEIGHT; for example at
						// actpos 600 a 50 percent box needs 191.25 units, and 600 + 191.25 > 768,
						// so it starts the next page. The box plus one line of space then advances
						// actpos.
						Integer breite = (Integer) elements.get(i + 1);
						if (actpos + WIDTH * breite.floatValue() *
								FACOTR_WIDTH_HEIGHT / 100 > HEIGHT) {
							// Pagebreak
							actpos = LINE_SIZE;
							pages.put(new Integer(pageCount++), new Integer(i));
						}
						i++;
						actpos += (WIDTH * breite.floatValue() *
								FACOTR_WIDTH_HEIGHT / 100 + LINE_SIZE);
					}
				}
			}
		}
	}


	/**
	 *  Zeichnet die Seiten in den gewuenschten Graphics Context
	 */
	public int drawMe(Graphics2D g2, int pgindex) {
		// Returns NO_SUCH_PAGE when init has not run or pgindex lies outside 0..pageCount - 1,
		// which ends a print job.
		if (pages != null && pages.get(new Integer(pgindex)) != null) {

			g2.setColor(java.awt.Color.black);
			int startindex = ((Integer) pages.get(new Integer(pgindex))).intValue();
			int endindex = 0;
			// A page ends where the next one starts, or at the end of the list for the last page.
			if (pages.get(new Integer(pgindex + 1)) != null) {
				endindex = ((Integer) pages.get(new Integer(pgindex + 1))).intValue();
			} else {
				endindex = elements.size();
			}
			// Text starts at baseline LINE_SIZE and moves down LINE_SIZE per line, matching the
			// positions init counted.
			float actpos = LINE_SIZE;
			for (int i = startindex; i < endindex; i++) {
				Object o = elements.get(i);
				if (o instanceof String || o instanceof Beschreibung || o instanceof
						Gleichungen) {
					String string = "";
					if (o instanceof String) {
						string = (String) o;
					} else if (o instanceof Beschreibung) {
						string = ((Beschreibung) o).getText();
					} else if (o instanceof Gleichungen) {
						string = ((Gleichungen) o).getText();
					} else {
						string = "FEHLER!!!";
					}
					s = new java.text.AttributedString(string, map);
					act = s.getIterator();
					g2.getFontRenderContext();
					// Uses the render context stored by init, so lines break at the same places as
					// during layout.
					lineMeasurer = new java.awt.font.LineBreakMeasurer(act, frc);
					lineMeasurer.setPosition(0);
					tl =
							lineMeasurer.nextLayout(WIDTH);
					while (tl != null) {
						tl.draw(g2, ((float) 0), actpos);
						actpos += LINE_SIZE;
						tl = lineMeasurer.nextLayout(WIDTH);
					}
				} else {
					if (o instanceof NewLineObject) {
						actpos += LINE_SIZE;
					} else {
						// Page breaks are already recorded in pages, so nothing is drawn here.
						if (o instanceof NewPageObject) {

						} else {

							// Clip and transform are saved because the object is drawn under its
							// own translation and scaling; restoring both afterwards keeps later
							// text unaffected.
							Shape c = g2.getClip();
							AffineTransform t = g2.getTransform();

							Integer breite = (Integer) elements.get(i + 1);
							i++;

							g2.setColor(java.awt.Color.black);
							Rectangle2D.Float r = new Rectangle2D.Float();
							r.x = 0;
							r.y = actpos;
							// At 50 percent the frame is 255 by 191.25 units.
							r.width = WIDTH * breite.floatValue() / 100;
							r.height = r.width * FACOTR_WIDTH_HEIGHT;

							g2.setStroke(new BasicStroke(1));
							g2.draw(r);

							// fehlendes Objekt: rotes Kreuz
							if (o == null) {
								java.awt.Stroke temps = g2.getStroke();
								java.awt.Color tempc = g2.getColor();

								g2.setStroke(new BasicStroke(5));
								g2.setColor(java.awt.Color.red);

								java.awt.geom.GeneralPath gp = new java.awt.geom.GeneralPath();
								gp.moveTo(r.x, r.y);
								gp.lineTo(r.x + r.width, r.y + r.height);
								gp.moveTo(r.x, r.y + r.height);
								gp.lineTo(r.x + r.width, r.y);
								g2.draw(gp);

								g2.setColor(tempc);
								g2.setStroke(temps);

							}

							g2.translate(0, actpos);
							if (o instanceof Graphic) {
								Graphic graphic = (Graphic) o;
								// A Graphic is sized to the full 510 by 382 box and then scaled by
								// the percentage, so at 50 percent it fills the 255-wide frame.
								graphic.setSize((int) (WIDTH), (int) (WIDTH * FACOTR_WIDTH_HEIGHT));
								g2.scale(breite.doubleValue() / 100, breite.doubleValue() / 100);
								graphic.draw2D(g2, null);
							}
							if (o instanceof Model) {
								Model model = (Model) o;
								java.awt.Dimension size = model.getSize();
								double scalefactor = 1;
								// A Model larger than the full box is first shrunk to fit it; for
								// example 1020 by 500 gives min(0.5, 0.765) = 0.5. It is then
								// scaled by the percentage like a Graphic.
								if ((size.width) > WIDTH || size.height > (WIDTH * FACOTR_WIDTH_HEIGHT)) {
									scalefactor = Math.min((double) WIDTH / (size.width), (double) (WIDTH * FACOTR_WIDTH_HEIGHT) / (size.height));
									g2.scale(scalefactor, scalefactor);
								}
								g2.scale(breite.doubleValue() / 100, breite.doubleValue() / 100);
								model.draw2D(g2, null);
							}

							g2.setTransform(t);
							g2.setClip(c);

							actpos += (WIDTH * breite.floatValue() *
									FACOTR_WIDTH_HEIGHT / 100 + LINE_SIZE);
						}
					}
				}
			}
			// Seitenzahl am Seitenende schreiben
			tl = new TextLayout("Seite "+(pgindex+1)+"/"+pageCount, font, frc);
			tl.draw(g2, (WIDTH - (float) tl.getBounds().getWidth()) / 2, HEIGHT);

			return Printable.PAGE_EXISTS;
		} else {
			return Printable.NO_SUCH_PAGE;
		}
	}

	/**
	 *  Skaliert die Seite auf den druckbaren Bereich und zeichnet sie.
	 */
	public int print(Graphics2D g2, PageFormat pageFormat, int pageIndex) {
		// The page is moved to the imageable origin and scaled uniformly by the smaller ratio; a
		// 468 by 648 area gives min(0.918, 0.844) = 0.844, so the whole 510 by 768 page fits
		// without distortion.
		double scalefactor = 1;
		double scalefactor1 =
                ((pageFormat.getImageableWidth()) / (WIDTH));
        double scalefactor2 =
                (pageFormat.getImageableHeight() / (HEIGHT));

        AffineTransform at = new AffineTransform();
        at.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.transform(at);

        scalefactor = Math.min(scalefactor1, scalefactor2);
		g2.scale(scalefactor, scalefactor);

		return drawMe(g2, pageIndex);
	}
}
