/*
 * Tests the main window's actions on the whole mappe: new model, new report and new mappe; save
 * and open; an open that fails; a refused overwrite; copying a model; deleting and renaming
 * through the list popup; and the four-split dialog. list() and tabs() turn the folder list and
 * the tab titles into arrays for exact comparison, current() finds the model folder shown in the
 * ModelPanel tab, and modelButtons() reports whether the controls for a model are available. Any
 * dialog that an action raises is answered before the Gui.run call that triggers it.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.formula.numeric.SimChooser;
import valvaria.dynamic.message.MessageDialog;
import valvaria.dynamic.model.Bericht;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;

public class MainWindowTest {

	/**
	 * A new frame for each test instance; JUnit 4 creates one instance per test method.
	 */
	private final MainFrame main = (MainFrame) Gui.start();

	public MainWindowTest() throws Exception {}

	private ModelFile file() {
		return (ModelFile) main.listFolder.getModel();
	}

	/**
	 * Returns null when no tab holds a ModelPanel, for example while a report's single tab is
	 * shown.
	 */
	private ModelFolder current() {
		for (Component c : main.register.getComponents())
			if (c instanceof ModelPanel) return ((ModelPanel) c).getModel().getModelFolder();
		return null;
	}

	private String[] list() {
		String[] r = new String[file().getSize()];
		// Entries are trimmed so that they compare equal to bare names such as "MODELL".
		for (int i = 0; i < r.length; i++) r[i] = String.valueOf(file().getElementAt(i)).trim();
		return r;
	}

	private String[] tabs() {
		String[] r = new String[main.register.getTabCount()];
		for (int i = 0; i < r.length; i++) r[i] = main.register.getTitleAt(i);
		return r;
	}

	/** Right-click on a list entry, as a user opens its popup. */
	private void popup(Object entry) throws Exception {
		Gui.run(() -> {
			int i = 0;
			while (file().getElementAt(i) != entry) i++;
			Rectangle r = main.listFolder.getCellBounds(i, i);
			// The last argument marks the press as a popup trigger, and the point lies 2 pixels
			// inside the entry's cell. The tests follow this with mDel or mRename for that entry.
			main.popupListFolder(new MouseEvent(main.listFolder, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true));
			// Closes the popup menu that was just opened, so that no menu stays on screen between
			// steps.
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
	}

	private void click(Object entry) throws Exception {
		Gui.run(() -> {
			main.listFolder.setSelectedValue(entry, false);
			// The handler is passed a null event, so it works from the list's selection alone.
			main.listFolder_mouseClicked(null);
		});
	}

	private void simulation(ModelFolder mf) throws Exception {
		Models.decay(mf);
		Gui.answer(SimChooser.class, null, "OK");
		Gui.run(() -> mf.createNewSimulation());
	}

	private boolean modelButtons() {
		// True only if the new-simulation button is both visible and enabled and the model menu is
		// enabled; a report tab turns this off.
		return main.buttonNeuSim.isVisible() && main.buttonNeuSim.isEnabled() && main.pModell.isEnabled();
	}

	@Test
	public void newModelReportAndMappe() throws Exception {
		Gui.run(() -> main.pNeuModell_actionPerformed(null));
		// The new model becomes the second folder and is the one shown.
		assertEquals(2, file().countModelFolders());
		assertSame(file().getModelFolder(1), current());
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung"}, tabs());

		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		// A report replaces the model tabs with a single BerichtPanel, and the model controls go
		// off.
		assertEquals(1, main.register.getTabCount());
		assertTrue(main.register.getComponentAt(0) instanceof BerichtPanel);
		assertFalse(modelButtons());

		Gui.run(() -> main.pNeuModell_actionPerformed(null));
		assertTrue("model buttons after a report", modelButtons());

		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		// Answers the question that pNeu asks, so that the new mappe replaces the current one.
		Gui.answer(MessageDialog.class, null, "Ja, alles ist gespeichert");
		Gui.run(() -> main.pNeu_actionPerformed(null));
		// A new mappe holds a single model and the headings for diagrams and reports again.
		assertArrayEquals(new String[] {"Modelle:", "MODELL", "Zeitdiagramme:", "Berichte:"}, list());
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung"}, tabs());
		assertTrue(modelButtons());
	}

	@Test
	public void mappeDiagramCanBeCopiedRightAfterStart() throws Exception {
		// Answers the diagram's property dialog in advance, so the copy can run on a diagram made
		// just after start.
		Gui.answer(GraphicPropertyDialog.class, null, "OK");
		Gui.run(() -> main.pNeuGrafik_actionPerformed(null));
		assertTrue(main.register.getComponentAt(0) instanceof GraphicPanel);
		Gui.run(() -> main.pCopy_actionPerformed(null));
		assertTrue(java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
	}

	@Test
	public void saveAndOpenAMappe() throws Exception {
		// Builds a simulation, a diagram, a second model and a report, so that the saved mappe
		// holds each kind of entry.
		simulation(current());
		Gui.answer(GraphicPropertyDialog.class, null, "OK");
		Gui.run(() -> current().createNewTimeDiagram());
		Gui.run(() -> main.pNeuModell_actionPerformed(null));
		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		String[] before = list();
		File f = File.createTempFile("mappe", ".dyn");
		// Only the temp file's name is kept, so save-as writes a new file and asks no overwrite
		// question.
		f.delete();
		Gui.chooseFile(f);
		Gui.run(() -> main.pSaveAs_actionPerformed(null));
		assertTrue(f.length() > 0);

		Gui.answer(MessageDialog.class, null, "Ja, alles ist gespeichert");
		Gui.run(() -> main.pNeu_actionPerformed(null));
		// The callback arranges the file chooser answer, because the chooser opens only after the
		// question has been answered.
		Gui.answer(MessageDialog.class, d -> Gui.chooseFile(f), "Ja, alles ist gespeichert");
		Gui.run(() -> main.buttonOpen_actionPerformed(null));
		assertArrayEquals(before, list());
		// The opened mappe shows its first model, together with that model's simulation and
		// diagram tabs.
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung", "SIMULATION", "ZEITDIAGRAMM"}, tabs());
		assertTrue(modelButtons());
		f.delete();
	}

	@Test
	public void failedOpenLeavesANewMappe() throws Exception {
		File f = File.createTempFile("notizen", ".dyn");
		// The file holds plain text, so loading it as a mappe fails.
		Files.writeString(f.toPath(), "keine Mappe");
		Gui.answer(MessageDialog.class, d -> Gui.chooseFile(f), "Ja, alles ist gespeichert");
		Gui.run(() -> main.buttonOpen_actionPerformed(null));
		assertArrayEquals(new String[] {"Modelle:", "MODELL", "Zeitdiagramme:", "Berichte:"}, list());
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung"}, tabs());
		assertTrue(modelButtons());
		// The later save opens a chooser, which is cancelled; the file's unchanged content shows
		// that the failed file was not kept as the save target.
		Gui.answerChooser(fc -> fc.cancelSelection());
		Gui.run(() -> main.pSave_actionPerformed(null));
		assertEquals("keine Mappe", Files.readString(f.toPath()));
		f.delete();
	}

	@Test
	public void refusedOverwriteIsNeverWritten() throws Exception {
		File f = File.createTempFile("alt", ".dyn");
		Files.writeString(f.toPath(), "alt");
		Gui.answerChooser(fc -> {
			// Set up inside the chooser callback, because the overwrite question appears only
			// after approveSelection.
			Gui.answer(MessageDialog.class, null, "Abbrechen");
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		Gui.run(() -> main.pSaveAs_actionPerformed(null));
		Gui.answerChooser(fc -> fc.cancelSelection());
		// Save asks for a file again, so the refused name was not kept; cancelling leaves "alt"
		// untouched.
		Gui.run(() -> main.pSave_actionPerformed(null));
		assertEquals("alt", Files.readString(f.toPath()));
		f.delete();
	}

	@Test
	public void copyModelKeepsTheOriginalsIdentity() throws Exception {
		ModelFolder orig = current();
		Models.decay(orig);
		Gui.run(() -> main.pModellKopieren_actionPerformed(null));
		ModelFolder copy = current();
		assertEquals(2, file().countModelFolders());
		assertTrue(copy != orig);
		// Each folder's id must point back to its own folder, both for the original and for the
		// copy.
		assertSame(orig, orig.getId().getOwner());
		assertSame(copy, copy.getId().getOwner());
		// The copy must hold as many states, intermediate values and flows as the original, which
		// add up to 3 here.
		assertEquals(3, copy.getModel().getStateArray().length() + copy.getModel().getIntermediateValueArray().length()
				+ copy.getModel().getFlowArray().length());
		assertTrue(modelButtons());
	}

	@Test
	public void deleteAndRenameListEntries() throws Exception {
		ModelFolder first = current();
		Gui.run(() -> main.pNeuModell_actionPerformed(null));
		ModelFolder second = current();
		// The second model gets a simulation, so deleting it must also remove that simulation's
		// tab.
		simulation(second);

		popup(second);
		Gui.answer(MessageDialog.class, null, "Ja, Modell löschen");
		Gui.run(() -> main.mDel_actionPerformed(null));
		assertEquals(1, file().countModelFolders());
		assertSame(first, current());
		// After the deletion the first model is shown with its three tabs, and no simulation tab
		// remains.
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung"}, tabs());

		Gui.run(() -> main.pNeuBericht_actionPerformed(null));
		Bericht b = file().getBericht(0);
		popup(b);
		// Writes the new name into the rename dialog's only JTextField and confirms with OK.
		Gui.answer(IDElementRenameDialog.class, d -> ((JTextField) Gui.find(d.getContentPane(), JTextField.class, null)).setText("Bericht_A"), "OK");
		Gui.run(() -> main.mRename_actionPerformed(null));
		assertEquals("Bericht_A", b.getId().getName());
		assertTrue(java.util.Arrays.asList(list()).contains("Bericht_A"));

		popup(b);
		Gui.answer(MessageDialog.class, null, "Ja, Bericht löschen");
		Gui.run(() -> main.mDel_actionPerformed(null));
		// Deleting the last report brings back the model tabs and the model controls.
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung"}, tabs());
		assertTrue(modelButtons());
	}

	@Test
	public void fourSplitShowsTheCurrentModelsPanels() throws Exception {
		ModelFolder a = current();
		simulation(a);
		// The second model has no simulation, so the split dialog must have no simulation panel
		// and no graphic panel for it.
		Gui.run(() -> main.pNeuModell_actionPerformed(null));
		ModelFolder b = current();
		Gui.run(() -> main.button4Fenster_actionPerformed(null));
		Dialog4Components d4c = null;
		// Searches every window for a showing Dialog4Components; the last one found wins.
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof Dialog4Components && w.isShowing()) d4c = (Dialog4Components) w;
		assertNotNull(d4c);
		assertSame(b.getModel(), d4c.mp.getModel());
		assertNull(d4c.sp);
		assertNull(d4c.grp);
		// An effectively final copy, so the lambdas can use it.
		Dialog4Components shown = d4c;
		Gui.run(() -> shown.closeMe());
		assertArrayEquals(new String[] {"Modell", "Gleichungen", "Beschreibung"}, tabs());
		click(a);
		Gui.run(() -> main.button4Fenster_actionPerformed(null));
		// The dialog from the first opening is shown again, now with the first model's simulation.
		assertSame(a.getSimulationArray().getAll()[0], shown.sp.getSimulation());
		Gui.run(() -> shown.closeMe());
		// Closing the dialog returns the panels to the register: three model tabs plus the
		// simulation tab.
		assertEquals(4, main.register.getTabCount());
	}
}
