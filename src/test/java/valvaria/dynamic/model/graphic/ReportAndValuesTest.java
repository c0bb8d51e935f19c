/*
 * Checks report printing and the own-value tables of intermediate values. page renders a single
 * page of a Bericht into a white image of letter size and returns its pixels, and printed first
 * copies the text area into the report. The report tests compare the pixel arrays of different
 * prints and find where pages break. The value tests fill a table by generating it, from the
 * clipboard, from a CSV file and from a CSV exported in the four-split window, and they drag a
 * point in ValuesPanelEditor.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.formula.numeric.SimChooser;
import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.TreeElement;

public class ReportAndValuesTest {

	private final MainFrame main = (MainFrame) Gui.start();
	private final ModelFile file = (ModelFile) main.listFolder.getModel();
	private final ModelFolder mf = file.getModelFolder(0);

	public ReportAndValuesTest() throws Exception {}

	/** A page of a Printable rendered into an image, as a printer would get it. */
	private static int[] page(Bericht b, int index) throws Exception {
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 612, 792);
		g.setColor(java.awt.Color.black);
		// 0 is Printable.PAGE_EXISTS, so asking for a page that does not exist fails here.
		assertEquals(0, b.print(g, new PageFormat(), index));
		// Row-major with a scan width of 612, so the pixel (x,y) is at index y*612+x.
		return img.getRGB(0, 0, 612, 792, null, 0, 612);
	}

	/** What the print button does before the printer asks for the pages. */
	private static int[] printed(Bericht b) throws Exception {
		// Without this step the report would print whatever text it held before the edits.
		b.setText(b.getTextArea().getText());
		return page(b, 0);
	}

	@Test
	public void reportPrintShowsTheEditedText() throws Exception {
		Models.decay(mf);
		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		BerichtPanel bp = (BerichtPanel) main.register.getComponentAt(0);
		Bericht b = file.getBericht(0);
		Gui.answer(BerichtAddObjectDialog.class, d -> {
			BerichtAddObjectDialog bd = (BerichtAddObjectDialog) d;
			// depthFirstEnumeration visits children before their parents, so the first TreeElement
			// found is the deepest one on the first branch.
			Enumeration<?> e = ((DefaultMutableTreeNode) bd.jTree1.getModel().getRoot()).depthFirstEnumeration();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (n.getUserObject() instanceof TreeElement) {
					bd.jTree1.setSelectionPath(new TreePath(n.getPath()));
					break;
				}
			}
		}, "OK");
		Gui.run(() -> {
			bp.textAreaBericht.setText("Erster Text\n");
			bp.textAreaBericht.setCaretPosition(bp.textAreaBericht.getText().length());
			bp.buttonAddObject_actionPerformed(null);
		});
		// An added object shows up in the text as a CODE tag.
		assertTrue(bp.textAreaBericht.getText(), bp.textAreaBericht.getText().contains("<CODE>M=\""));
		int[] first = Gui.edt(() -> printed(b));
		// Range 0 to 10 replaces "Erster Tex", so the text and its printed pixels change.
		Gui.run(() -> bp.textAreaBericht.replaceRange("Zweiter, ganz anderer Text", 0, 10));
		int[] second = Gui.edt(() -> printed(b));
		assertFalse(java.util.Arrays.equals(first, second));
	}

	@Test
	public void aFullPagesLastLineStandsAboveThePageNumber() throws Exception {
		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		Bericht b = file.getBericht(0);
		Graphics2D g = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
		StringBuilder t = new StringBuilder("Zeile 1");
		// Together with the first line this makes 63 lines, which the assertion below expects to
		// fit on page 0 alone.
		for (int i = 2; i <= 63; i++) t.append("\nZeile ").append(i);
		Gui.run(() -> b.setText(t.toString()));
		assertEquals(java.awt.print.Printable.NO_SUCH_PAGE, (int) Gui.edt(() -> b.print(g, new PageFormat(), 1)));
		// The 64th line is the first that no longer fits, so page 1 exists but page 2 does not.
		Gui.run(() -> b.setText(t + "\nZeile 64"));
		assertEquals(java.awt.print.Printable.PAGE_EXISTS, (int) Gui.edt(() -> b.print(g, new PageFormat(), 1)));
		assertEquals(java.awt.print.Printable.NO_SUCH_PAGE, (int) Gui.edt(() -> b.print(g, new PageFormat(), 2)));
	}

	@Test
	public void aParagraphOverSeveralPagesIsPrintedOnce() throws Exception {
		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		Bericht b = file.getBericht(0);
		StringBuilder t = new StringBuilder();
		// Words separated only by spaces, with no newline, form one paragraph that runs over more
		// than one page.
		for (int i = 0; i < 4000; i++) t.append("Wort").append(i).append(' ');
		Gui.run(() -> b.setText(t.toString()));
		int[] first = Gui.edt(() -> page(b, 0));
		int[] second = Gui.edt(() -> page(b, 1));
		// the first lines below the top margin: page 2 goes on where page 1 stopped
		assertFalse(java.util.Arrays.equals(java.util.Arrays.copyOfRange(first, 612 * 72, 612 * 130),
				java.util.Arrays.copyOfRange(second, 612 * 72, 612 * 130)));
	}

	private EInterPropertyTableDialog table(EIntermediateValue v) throws Exception {
		// Non-modal, so show returns and the test can press the dialog's buttons afterwards.
		EInterPropertyTableDialog d = Gui.edt(() -> new EInterPropertyTableDialog(main, "Eigene Werte", false));
		Gui.run(() -> d.show(v, null));
		return d;
	}

	@Test
	public void ownValuesFromCsvClipboardAndGenerated() throws Exception {
		Models.decay(mf);
		EIntermediateValue v = Models.inter(mf.getModel(), "tabelle", "0");

		EInterPropertyTableDialog d = table(v);
		Gui.run(() -> {
			d.buttonGenerate_actionPerformed(null);
			d.buttonOK_actionPerformed(null);
		});
		assertTrue(v.getFunctionString().getOwnValues());
		// Generation leaves 51 rows of own values.
		assertEquals(51, v.getFunctionString().getTheOwnValues().length);
		v.doValidation();
		Simulation s = Models.simulate(mf, 0, 0.1, 1);
		assertEquals(0.2, Models.last(s, v), 1e-9);

		// Tab-separated text with a header line; the assertion expects row 2 to be {4,5}, so the
		// header is not read as a row.
		java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("t\tv\n0\t1\n2\t3\n4\t5"), null);
		EInterPropertyTableDialog c = table(v);
		Gui.run(() -> {
			c.buttonClipboard_actionPerformed(null);
			c.buttonOK_actionPerformed(null);
		});
		assertArrayEquals(new double[] {4, 5}, v.getFunctionString().getTheOwnValues()[2], 0);

		File csv = File.createTempFile("werte", ".csv");
		// Semicolon-separated with a quoted header; the two data rows give a table of length 2,
		// and row 1 is {1,8}.
		Files.writeString(csv.toPath(), "\"Zeit\";\"v\"\n0;7\n1;8\n");
		EInterPropertyTableDialog f = table(v);
		Gui.chooseFile(csv);
		Gui.run(() -> {
			f.buttonCSV_actionPerformed(null);
			f.buttonOK_actionPerformed(null);
		});
		assertEquals(2, v.getFunctionString().getTheOwnValues().length);
		assertArrayEquals(new double[] {1, 8}, v.getFunctionString().getTheOwnValues()[1], 0);
		csv.delete();

		// "2*(1" has an unbalanced bracket; the dialog it raises is answered with "FUNKTION
		// VERWERFEN", and the own values are kept.
		Gui.answer(null, "FUNKTION VERWERFEN");
		Gui.edt(() -> Models.formula(v, "2*(1"));
		assertTrue(v.getFunctionString().getOwnValues());
		assertArrayEquals(new double[] {1, 8}, v.getFunctionString().getTheOwnValues()[1], 0);
		assertTrue(v.isValid());

		ValuesPanelEditor editor = new ValuesPanelEditor();
		editor.setSize(200, 100);
		double[][] gleich = {{0, 5}, {1, 5}, {2, 5}, {3, 5}};
		editor.setValues(gleich);
		// A drag at x=0, y=10, near the top of the 100-pixel-high editor, must raise the first
		// value above the flat 5.
		editor.this_mouseDragged(new java.awt.event.MouseEvent(editor, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0, 0, 0, 10, 0, false));
		assertTrue("" + gleich[0][1], gleich[0][1] > 5);
	}

	@Test
	public void csvExportAndImportFromTheFourSplitWindow() throws Exception {
		Models.decay(mf);
		EIntermediateValue v = Models.inter(mf.getModel(), "tabelle", "0");
		Gui.answer(SimChooser.class, null, "OK");
		Gui.run(() -> mf.createNewSimulation());
		Gui.run(() -> main.button4Fenster_actionPerformed(null));
		Dialog4Components d4c = null;
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof Dialog4Components && w.isShowing()) d4c = (Dialog4Components) w;
		assertNotNull(d4c.sp);
		// While the split dialog is open, the model folder's frame is that dialog.
		assertTrue(mf.getFrame() == d4c);

		File out = File.createTempFile("export", ".csv");
		out.delete();
		Dialog4Components split = d4c;
		Gui.chooseFile(out);
		Gui.run(() -> split.sp.buttonExport_actionPerformed(null));
		// The export has one line more than the simulation has rows; the import below turns the
		// same file into exactly rowCount values, so that extra line is not taken as a row.
		assertEquals(split.sp.getSimulation().getRowCount() + 1, Files.readAllLines(out.toPath()).size());

		EInterPropertyTableDialog t = table(v);
		Gui.chooseFile(out);
		Gui.run(() -> {
			t.buttonCSV_actionPerformed(null);
			t.buttonOK_actionPerformed(null);
		});
		assertEquals(split.sp.getSimulation().getRowCount(), v.getFunctionString().getTheOwnValues().length);

		Gui.run(() -> split.closeMe());
		// Closing the split dialog hands the folder back to the main window, with the model tab
		// first.
		assertTrue(mf.getFrame() == main);
		assertTrue(main.register.getTabCount() >= 4);
		assertTrue(main.register.getComponentAt(0) instanceof ModelPanel);
		out.delete();
	}
}
