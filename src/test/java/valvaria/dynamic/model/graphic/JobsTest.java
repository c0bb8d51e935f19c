/*
 * Drives the main window's actions on a freshly started frame and checks their effects on the
 * model, on saved files, on the clipboard or on rendered pixels. The constructor fills the first
 * model folder through Models.decay, and the tests edit it through its property dialogs, save it,
 * refresh it, copy it, print it and change the digits shown after the comma. A dialog that an
 * action opens is answered by a Gui.answer call made before the Gui.run call that opens it.
 * newSimulation and newDiagram return whatever the register shows selected afterwards, so they
 * rely on the new tab becoming the selected one.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import javax.swing.JComboBox;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.formula.numeric.SimChooser;
import valvaria.dynamic.message.Message;
import valvaria.dynamic.message.MessageDialog;
import valvaria.dynamic.message.MessagePanel;
import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.table.JTableM;

/** The jobs of the main window that work once the program builds. */
public class JobsTest {

	/**
	 * Each test gets its own call to Gui.start, because JUnit 4 builds a new instance of the class
	 * for every test method.
	 */
	private final MainFrame main = (MainFrame) Gui.start();
	/**
	 * The casts assume the folder list's model is a ModelFile; index 0 is the first model folder
	 * in that file.
	 */
	private final ModelFolder mf = ((ModelFile) main.listFolder.getModel()).getModelFolder(0);
	private final Model m = mf.getModel();

	public JobsTest() throws Exception {
		// The tests below read the first state, flow and intermediate value with getElement(0), so
		// they need the elements this call adds.
		Models.decay(mf);
		// Starts every test on the first tab, which holds the model.
		Gui.run(() -> main.register.setSelectedIndex(0));
	}

	/**
	 * Answers the simulation chooser with OK and then reads the simulation back from the selected
	 * tab; the cast fails with a ClassCastException if the new simulation's panel is not the one
	 * selected.
	 */
	private Simulation newSimulation() throws Exception {
		Gui.answer(SimChooser.class, null, "OK");
		Gui.run(() -> mf.createNewSimulation());
		return ((SimulationPanel) main.register.getSelectedComponent()).getSimulation();
	}

	/**
	 * Prepares the dialog for adding a line through DiagramTest, then creates a time diagram and
	 * returns the panel that becomes selected.
	 */
	private GraphicPanel newDiagram() throws Exception {
		DiagramTest.addLineAndOk(GraphicAddLineDialog.class);
		Gui.run(() -> mf.createNewTimeDiagram());
		return (GraphicPanel) main.register.getSelectedComponent();
	}

	/**
	 * Returns the first register component of the given type, or null if there is none; callers
	 * dereference the result directly, so a missing tab ends in a NullPointerException.
	 */
	private <T extends Component> T panel(Class<T> type) {
		for (Component c : main.register.getComponents())
			if (type.isInstance(c)) return type.cast(c);
		return null;
	}

	@Test
	public void editStateNameAndStartValue() throws Exception {
		EState x = m.getStateArray().getElement(0);
		// The callback fills in the name and start value and presses OK; show blocks on the modal
		// dialog until this has run.
		Gui.answer(EStatePropertyDialog.class, dialog -> {
			EStatePropertyDialog d = (EStatePropertyDialog) dialog;
			d.textName.setText("Bestand");
			d.textStartwert.setText("2.5");
			d.buttonOK_actionPerformed(null);
		}, null);
		Gui.run(() -> new EStatePropertyDialog(main, "State Properties", true).show(x));
		assertEquals("Bestand", x.getId().getName());
		assertEquals(2.5, x.getStartValue(), 0);
		// Validation rebuilds the equation text that the next lines search for the new name and
		// start value.
		mf.doValidation();
		String text = mf.getGleichungen().getText();
		assertTrue(text, text.contains("Bestand.neu <-- Bestand.alt"));
		assertTrue(text, text.contains("2.5"));
	}

	@Test
	public void editFlowFormulaWithListsAndCalculatorAndItsEnds() throws Exception {
		EFlow f = m.getFlowArray().getElement(0);
		// The formula is built step by step: "Exp(_)" goes in first, then the underscore is
		// replaced by the state, and then "*k*2" is appended. The result is the string that the
		// assertion after the dialog expects.
		Gui.answer(EFlowPropertyDialog.class, dialog -> {
			EFlowPropertyDialog d = (EFlowPropertyDialog) dialog;
			d.textFunktion.setText("");
			d.listFunktionen.setSelectedValue("Exp(_)", false);
			// The arguments are x=1, y=1 and click count 2, so the list handler sees a double
			// click and inserts the selected "Exp(_)".
			d.listFunktionen_mouseClicked(new MouseEvent(d.listFunktionen, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
			// In "Exp(_)" the underscore sits at index 4, so this selects only the placeholder and
			// the next inserted name replaces it.
			d.textFunktion.select(4, 5);
			d.listEingang.setSelectedValue(m.getStateArray().getElement(0).getId(), false);
			d.listEingang_mouseClicked(null);
			// With the caret at the end, the calculator buttons append to "Exp(x)" rather than
			// overwriting the placeholder.
			d.textFunktion.setCaretPosition(d.textFunktion.getText().length());
			d.cp.bTimes.doClick();
			d.listEingang.setSelectedValue(m.getIntermediateValueArray().getElement(0).getId(), false);
			d.listEingang_mouseClicked(null);
			d.cp.bTimes.doClick();
			d.cp.b2.doClick();
			d.buttonOK_actionPerformed(null);
		}, null);
		Gui.run(() -> new EFlowPropertyDialog(main, "Fluss", true).show(f));
		assertEquals("Exp(x)*k*2", f.getFunctionString().getHumanString());
		assertTrue(f.isValid());
		// a click that leaves no function selected (ctrl on the selected one) shows nothing
		EFlowPropertyDialog leer = Gui.edt(() -> new EFlowPropertyDialog(main, "Fluss", false));
		Gui.run(() -> {
			leer.show(f);
			leer.listFunktionen.clearSelection();
			// The click count is 1 and y is 200, and nothing is selected; the code passes only if
			// the handler does not throw.
			leer.listFunktionen_mouseClicked(new MouseEvent(leer.listFunktionen, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 200, 1, false));
			leer.dispose();
		});

		// Adds a second state to serve as the flow's new end.
		EState y = Models.state(m, "y", 0);
		Gui.answer(EFlowConnectionDialog.class, dialog -> {
			EFlowConnectionDialog d = (EFlowConnectionDialog) dialog;
			d.listTo.setSelectedValue(y.getId(), false);
			d.buttonOK_actionPerformed(null);
		}, null);
		Gui.run(() -> new EFlowConnectionDialog(main, "Fluss", true).show(f));
		assertSame(y.getId(), f.getTo());
		// Changing the end must leave the flow's start on the first state.
		assertSame(m.getStateArray().getElement(0).getId(), f.getFrom());
	}

	@Test
	public void editIntermediateValueFormula() throws Exception {
		EIntermediateValue k = m.getIntermediateValueArray().getElement(0);
		Gui.answer(EInterPropertyDialog.class, dialog -> {
			EInterPropertyDialog d = (EInterPropertyDialog) dialog;
			d.textFunktion.setText("3*4");
			d.buttonOK_actionPerformed(null);
		}, null);
		Gui.run(() -> new EInterPropertyDialog(main, "Zwischenwert", true).show(k));
		assertEquals("3*4", k.getFunctionString().getHumanString());
		// 3*4 evaluates to 12 with a tolerance of 0.
		assertEquals(12, k.getFunction().eval(), 0);
	}

	@Test
	public void reEditAndCancelKeepThePreviousFormula() throws Exception {
		EIntermediateValue k = m.getIntermediateValueArray().getElement(0);
		// A lambda can only capture effectively final variables, so the array lets the callback
		// record the dialog state for the assertions made after it closes.
		Object[] seen = new Object[2];
		Gui.answer(EInterPropertyDialog.class, dialog -> {
			EInterPropertyDialog d = (EInterPropertyDialog) dialog;
			// "1.2.3" does not parse as a number, so pressing OK brings up a message dialog.
			d.textFunktion.setText("1.2.3");
			// Set up inside the callback, before OK is pressed, because the message dialog only
			// appears during buttonOK_actionPerformed.
			Gui.answer(MessageDialog.class, null, "FUNKTION NEU BEARBEITEN");
			d.buttonOK_actionPerformed(null);
			seen[0] = d.isShowing();
			seen[1] = d.textFunktion.getText();
			d.buttonAbbrechen_actionPerformed(null);
		}, null);
		Gui.run(() -> new EInterPropertyDialog(main, "Zwischenwert", true).show(k));
		assertEquals(true, seen[0]);
		assertEquals("1.2.3", seen[1]);
		// Cancel after the failed OK leaves k with its formula from before, which the assertion
		// expects to be "1".
		assertEquals("1", k.getFunctionString().getHumanString());
		assertTrue(k.isValid());
		assertEquals(1, k.getFunction().eval(), 0);
	}

	@Test
	public void descriptionIsSavedWithTheMappe() throws Exception {
		Gui.run(() -> panel(BeschreibungPanel.class).beschreibungText.setText("Ein Zerfall erster Ordnung"));
		// Deleting the temp file keeps only its unused name, so save-as writes a new file and no
		// overwrite question arises.
		File f = File.createTempFile("mappe", ".dyn");
		f.delete();
		Gui.chooseFile(f);
		Gui.run(() -> main.pSaveAs_actionPerformed(null));
		// A separate ModelFile reads the saved bytes, so the check does not depend on the window's
		// own copy of the description.
		ModelFile loaded = new ModelFile();
		loaded.load(new java.io.DataInputStream(new java.io.FileInputStream(f)));
		assertEquals("Ein Zerfall erster Ordnung", loaded.getModelFolder(0).getBeschreibung().getText());
		f.delete();
	}

	@Test
	public void refreshAllShowsTheNewStartValue() throws Exception {
		Simulation s = newSimulation();
		Graphic g = newDiagram().getGraphic();
		EState x = m.getStateArray().getElement(0);
		// The start value is set on the model directly, without a dialog, so only the refresh
		// button can carry it into the simulation and the diagram.
		x.setStartValue(5);
		Gui.run(() -> main.buttonAktualisieren_actionPerformed(null));
		assertEquals(5, s.getElementValues(x.getId())[0], 0);
		// The assertion expects the diagram's first line to peak at the new start value of 5.
		assertEquals(5, g.getLineArray().getElement(0).getMaxVal(), 1e-9);
	}

	@Test
	public void copyModelAndDiagramImages() throws Exception {
		newSimulation();
		// Putting an empty string on the clipboard first means that the image check below can only
		// pass if the copy action itself placed an image there.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(""), null);
		Gui.run(() -> {
			// newSimulation leaves the simulation tab selected, so the test switches back to the
			// model tab before copying.
			main.register.setSelectedIndex(0);
			main.buttonCopy_actionPerformed(null);
		});
		assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
		newDiagram();
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(""), null);
		// newDiagram left the diagram tab selected, so this copy takes the diagram.
		Gui.run(() -> main.buttonCopy_actionPerformed(null));
		assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
	}

	/** Renders a page into an image; -1 if there is no such page, else the count of inked pixels. */
	private static int ink(Printable p) throws Exception {
		// 612 by 792 is the letter size, in points, of a default PageFormat, so the whole page
		// fits in the image.
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 612, 792);
		g.setColor(java.awt.Color.black);
		// Only page 0 is asked for; on NO_SUCH_PAGE the image is not counted.
		if (p.print(g, new PageFormat(), 0) == Printable.NO_SUCH_PAGE) return -1;
		int n = 0;
		for (int x = 0; x < 612; x++)
			for (int y = 0; y < 792; y++)
			if (img.getRGB(x, y) != 0xffffffff) n++;
		return n;
	}

	@Test
	public void printLayoutsHaveContent() throws Exception {
		newSimulation();
		GraphicPanel gp = newDiagram();
		Gui.run(() -> panel(BeschreibungPanel.class).beschreibungText.setText("Beschreibung des Modells"));
		// Built on the event thread, and left without any message, to be the empty case further
		// down.
		MessagePanel empty = Gui.edt(() -> new MessagePanel());
		// Message writes into whatever text area was given to it last; pointing it at the window's
		// message panel makes messages() print the line written next.
		Message.setTextArea((javax.swing.JTextArea) Gui.find(messages(), javax.swing.JTextArea.class, null));
		Message.write("Eine Meldung");
		// The graphic is given a size of 400 by 300 so that it has an area to draw into when
		// printed.
		Gui.run(() -> gp.getGraphic().setSize(400, 300));
		// The model itself is one of the Printables, alongside the equation tab, the description
		// tab, the diagram and the message panel.
		for (Printable p : new Printable[] {m, panel(GleichungenPanel.class), panel(BeschreibungPanel.class), gp.getGraphic(), messages()})
			assertTrue(p.getClass().getSimpleName(), Gui.edt(() -> ink(p)) > 20);
		// an empty message panel gives the printer no page
		assertEquals(-1, (int) Gui.edt(() -> ink(empty)));
		// Gives Message the main window's text area again before the test ends.
		Message.setTextArea((javax.swing.JTextArea) Gui.find(messages(), javax.swing.JTextArea.class, null));
	}

	@Test
	public void digitsAfterCommaAreShownInTheValueTables() throws Exception {
		// 1/3 has no finite decimal form, so the length of the shown text depends only on the
		// number of digits.
		Models.inter(m, "drittel", "1/3");
		Simulation s = newSimulation();
		SimulationPanel panel = (SimulationPanel) main.register.getSelectedComponent();
		int col = 0;
		while (!s.getColumnName(col).equals("drittel")) col++;
		int drittel = col;
		try {
			for (int digits : new int[] {1, 4}) {
			// The combo index is taken to be the digit count.
			Gui.answer(CommaDialog.class, d -> ((JComboBox<?>) Gui.find(d.getContentPane(), JComboBox.class, null)).setSelectedIndex(digits), null);
			Gui.run(() -> main.pExtras_actionPerformed(null));
			String shown = Gui.edt(() -> ((javax.swing.JLabel) panel.jTable1.prepareRenderer(panel.jTable1.getCellRenderer(0, drittel), 0, drittel)).getText());
			// For 1 digit, "0" plus the separator plus "3" is 3 characters; for 4 digits, "0" plus
			// the separator plus "3333" is 6 characters, so the expected length is 2 + digits.
			assertEquals(shown, 2 + digits, shown.length());
			}
		} finally {
			// The double renderer comes from a static method and is shared, so it is reset to 3
			// digits even when an assertion fails.
			JTableM.getDoubleRenderer().setDigitsAfterComma(3);
		}
	}

	private MessagePanel messages() {
		// The right side of the main split pane holds the window's message panel.
		return (MessagePanel) main.splitMainMessage.getRightComponent();
	}
}
