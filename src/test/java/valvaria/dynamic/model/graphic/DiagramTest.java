/*
 * Exercises time, phase and Mappe diagrams end to end, through their dialogs, panels and save
 * format. Each instance gets the decay model in a fresh folder, a tab pane that serves as the
 * register, and a text area that receives program messages, so tests can check what was reported.
 * Dialogs are driven by arming Gui.answer off the event thread, then running the action that opens
 * them on the event thread. Several tests save to a byte buffer and load again to check what
 * survives.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Locale;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.formula.numeric.SimChooser;
import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Graphic;
import valvaria.dynamic.model.Line;
import valvaria.dynamic.model.LineProperties;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.table.JTableM;

public class DiagramTest {

	private final MainFrame frame = new MainFrame();
	private final ModelFolder mf = Models.folder();
	private final JTabbedPane register = new JTabbedPane();
	private final JTextArea messages = new JTextArea();

	public DiagramTest() throws Exception {
		Message.setTextArea(messages);
		Models.decay(mf);
		mf.setFrame(frame);
		mf.getModelFile().setFrame(frame);
		Gui.run(() -> mf.setRegister(register));
		// The SimChooser answer is armed before createNewSimulation, so its modal settings dialog
		// closes with OK and leaves a simulation of the decay model to plot.
		Gui.answer(SimChooser.class, null, "OK");
		Gui.run(() -> mf.createNewSimulation());
	}

	/** Answers the next property dialog: adds the preselected line in the add dialog, then OK. */
	static void addLineAndOk(Class<?> addDialog) {
		// Nested answers: the inner answer is armed before Wert hinzufügen is clicked, because
		// that click opens the add dialog modally and blocks. The add dialog then gets Hinzufügen
		// and Fertig, and the property dialog gets OK.
		Gui.answer(GraphicPropertyDialog.class, d -> {
			Gui.answer(addDialog, d2 -> Gui.click(d2, "Hinzufügen"), "Fertig");
			Gui.click(d, "Wert hinzufügen");
		}, "OK");
	}

	private Graphic newDiagram(boolean time) throws Exception {
		addLineAndOk(time ? GraphicAddLineDialog.class : GraphicAddLinePhaseDialog.class);
		// The diagram is created on the event thread after arming, so the modal property dialog is
		// answered. The new diagram's panel is taken to be the selected tab.
		Gui.run(() -> { if (time) mf.createNewTimeDiagram(); else mf.createNewPhaseDiagram(); });
		return ((GraphicPanel) register.getSelectedComponent()).getGraphic();
	}

	/**
	 * Gives the diagram a size as its panel does, zooms into a corner, fits the size as
	 * "Größe anpassen" does, and paints: no line is refused and the lines are seen.
	 */
	private void assertDrawsLines(Graphic g, GraphicPanel gp) throws Exception {
		messages.setText("");
		for (Line l : g.getLineArray().getAll())
			l.getLineProperties().setValueAt(Color.red, 0, 1);
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Gui.run(() -> {
			g.setSize(400, 300);
			// The value rectangle is narrowed to 0..0.5 on both axes, so buttonFitSize must widen
			// it again to show the whole curve.
			g.setRectValues(new java.awt.geom.Rectangle2D.Double(0, 0, 0.5, 0.5));
			g.recalculateCoordinates();
			gp.buttonFitSize_actionPerformed(null);
			g.draw2D(img.createGraphics(), null);
		});
		// The messages must not contain the phrase kann nicht mehr, which this check treats as a
		// refused line.
		assertFalse(messages.getText(), messages.getText().contains("kann nicht mehr"));
		int red = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.red.getRGB()) red++;
		// More than 150 of the 400 x 300 = 120000 pixels must be red, so a few stray pixels do not
		// pass.
		assertTrue("line drawn: " + red, red > 150);
	}

	/**
	 * Round-trips through the binary save format in memory, so no file on disk is touched.
	 */
	private ModelFile saveAndLoad(ModelFile file) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		file.save(new DataOutputStream(out));
		ModelFile loaded = new ModelFile();
		loaded.load(new DataInputStream(new ByteArrayInputStream(out.toByteArray())));
		return loaded;
	}

	@Test
	public void timeAndPhaseDiagramShowTheirLinesAtOnce() throws Exception {
		Graphic time = newDiagram(true);
		assertEquals(1, time.getLineArray().length());
		// A positive width shows the diagram got its value range at creation, not only after a
		// later refresh.
		assertTrue(time.getRectValues().width > 0);
		assertDrawsLines(time, (GraphicPanel) register.getSelectedComponent());
		Graphic phase = newDiagram(false);
		assertFalse(phase.isTimeDiagram());
		assertEquals(1, phase.getLineArray().length());
		assertDrawsLines(phase, (GraphicPanel) register.getSelectedComponent());
	}

	@Test
	public void phaseDiagramsGetFreePhaseNames() throws Exception {
		Graphic p1 = newDiagram(false);
		Graphic p2 = newDiagram(false);
		// Both phase diagrams must carry the PHASENDIAGRAMM prefix yet differ, and no rename
		// notice may be written.
		assertTrue(p1.getId().getName().startsWith("PHASENDIAGRAMM"));
		assertTrue(p2.getId().getName().startsWith("PHASENDIAGRAMM"));
		assertNotEquals(p1.getId().getName(), p2.getId().getName());
		assertFalse(messages.getText().contains("Umbenennen"));
	}

	@Test
	public void phaseDiagramStaysPhaseAndDeletedStaysDeletedAfterLoad() throws Exception {
		Graphic kept = newDiagram(false);
		Graphic deleted = newDiagram(false);
		// After one diagram is deleted, the register is torn down and rebuilt from the folder.
		// Only the kept diagram may get a GraphicPanel tab.
		mf.removeGraphic(deleted);
		Gui.run(() -> { mf.removeRegister(); register.removeAll(); mf.setRegister(register); });
		int phaseTabs = 0;
		for (int i = 0; i < register.getTabCount(); i++)
			if (register.getComponentAt(i) instanceof GraphicPanel) {
				phaseTabs++;
				assertSame(kept, ((GraphicPanel) register.getComponentAt(i)).getGraphic());
			}
		assertEquals(1, phaseTabs);

		// After a round trip, the single panel tab must still be a phase diagram with the kept
		// name and its one line. The null check catches a second panel.
		ModelFolder loaded = saveAndLoad(mf.getModelFile()).getModelFolder(0);
		JTabbedPane reg = new JTabbedPane();
		Gui.run(() -> loaded.setRegister(reg));
		Graphic g = null;
		for (int i = 0; i < reg.getTabCount(); i++)
			if (reg.getComponentAt(i) instanceof GraphicPanel) {
				assertEquals(null, g);
				g = ((GraphicPanel) reg.getComponentAt(i)).getGraphic();
			}
		assertFalse(g.isTimeDiagram());
		assertEquals(kept.getId().getName(), g.getId().getName());
		assertEquals(1, g.getLineArray().length());
	}

	@Test
	public void mappeSavedWhileItsModelIsInvalidOpensAndShowsValuesOnceValid() throws Exception {
		newDiagram(true);
		newDiagram(false);
		ModelFile file = mf.getModelFile();
		Graphic mappe = new Graphic(file);
		file.addGraphic(mappe);
		EState x = mf.getModel().getStateArray().getElement(0);
		// The Mappe line plots x from the first simulation. A new flow into x without a formula
		// then makes the model invalid before saving.
		mappe.addLine(mf.getSimulationArray().getAll()[0].getId(), x.getId());
		mf.getModel().putNewFlow(null, x.getId(), new java.awt.geom.Point2D.Double(10, 300), x.getCentre());
		assertFalse(mf.getModel().isValid());

		ModelFile loaded = saveAndLoad(file);
		assertEquals(1, loaded.getGraphic(0).getLineArray().length());
		ModelFolder lf = loaded.getModelFolder(0);
		JTabbedPane reg = new JTabbedPane();
		Gui.run(() -> lf.setRegister(reg));
		// The last two tabs are taken to be the time and phase diagrams made by newDiagram.
		Graphic tg = ((GraphicPanel) reg.getComponentAt(reg.getTabCount() - 2)).getGraphic();
		Graphic pg = ((GraphicPanel) reg.getComponentAt(reg.getTabCount() - 1)).getGraphic();
		Line time = tg.getLineArray().getAll()[0];
		Line phase = pg.getLineArray().getAll()[0];
		// The loaded line already has a value range: x starts at 1 and only decays, so its maximum
		// is 1.
		assertEquals(1.0, time.getMaxVal(), 0);
		messages.setText("");
		Gui.run(() -> {
			for (Graphic g : new Graphic[] {tg, pg}) {
				g.setSize(400, 300);
				g.draw2D(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).createGraphics(), null);
			}
		});
		// Drawing the loaded diagrams of the invalid model must write no message.
		assertEquals("", messages.getText());

		// The constant inflow 2 makes the model valid and gives x' = 2 - x from x = 1, so x(10) =
		// 2 - e^-10, within 1e-3 of 2. On the phase line x is on the horizontal axis, so its
		// getMaxTime is near 2 as well.
		Models.formula(lf.getModel().getFlowArray().getElement(1), "2");
		lf.simulateAll();
		lf.reloadAllGraphics();
		assertEquals(10.0, time.getMaxTime(), 1e-9);
		assertEquals(2.0, time.getMaxVal(), 1e-3);
		assertEquals(2.0, phase.getMaxTime(), 1e-3);
	}

	@Test
	public void mappeDiagramShowsAxesAndLineAtOnce() throws Exception {
		// Starts the whole program through Start.main and works on the first folder of its main
		// window's list.
		MainFrame main = (MainFrame) Gui.start();
		ModelFolder folder = ((ModelFile) main.listFolder.getModel()).getModelFolder(0);
		Models.decay(folder);
		Gui.answer(SimChooser.class, null, "OK");
		Gui.run(() -> folder.createNewSimulation());
		Message.setTextArea(messages);
		// A diagram made from the main window belongs to the file, so the file-level add dialog is
		// answered. The diagram must have its line and a non-empty range at once.
		addLineAndOk(GraphicAddLineDialogModelFile.class);
		Gui.run(() -> main.pNeuGrafik_actionPerformed(null));
		Graphic g = ((GraphicPanel) main.register.getComponentAt(0)).getGraphic();
		assertEquals(1, g.getLineArray().length());
		assertTrue(g.getRectValues().width > 0 && g.getRectValues().height > 0);
	}

	@Test
	public void addLineDialogsWithoutSimulationListNothing() throws Exception {
		// This folder has no simulation. The file-level add dialog must list no simulations or
		// elements for it, Hinzufügen must add no line, and clicking with the selection cleared
		// must not fail.
		ModelFile file = mf.getModelFile();
		ModelFolder empty = new ModelFolder(file);
		file.addModelFolder(empty);
		Graphic g = new Graphic(file);
		file.addGraphic(g);
		GraphicPropertyDialog gpd = Gui.edt(() -> new GraphicPropertyDialog(frame, "E", false, g));
		GraphicAddLineDialogModelFile d = Gui.edt(() -> new GraphicAddLineDialogModelFile(frame, "L", false));
		Gui.run(() -> {
			d.show(g, gpd);
			d.listModels.setSelectedValue(empty, false);
			d.listModels_mouseClicked(null);
			d.buttonAdd_actionPerformed(null);
			d.listModels.clearSelection();
			d.listModels_mouseClicked(null);
			d.dispose();
		});
		assertEquals(0, d.listSims.getModel().getSize());
		assertEquals(0, d.listElements.getModel().getSize());
		assertEquals(0, g.getLineArray().length());

		// The same must hold for the time and phase add dialogs of a diagram that belongs to the
		// empty folder.
		Graphic local = new Graphic(empty);
		GraphicAddLineDialog dt = Gui.edt(() -> new GraphicAddLineDialog(frame, "L", false));
		GraphicAddLinePhaseDialog dp = Gui.edt(() -> new GraphicAddLinePhaseDialog(frame, "L", false));
		Gui.run(() -> {
			dt.show(local, gpd);
			dt.buttonAdd_actionPerformed(null);
			dt.dispose();
			dp.show(local, gpd);
			dp.buttonAdd_actionPerformed(null);
			dp.dispose();
		});
		assertEquals(0, local.getLineArray().length());
	}

	@Test
	public void constantVariationChangesTheCurveOnAGermanSystem() throws Exception {
		// The German locale uses a comma as decimal separator, so 0,3 and 2,5 must be read as 0.3
		// and 2.5. The finally block restores the locale and the digit count for later tests.
		Locale old = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			JTableM.getDoubleRenderer().setDigitsAfterComma(3);
			Graphic g = newDiagram(true);
			GraphicPanel gp = (GraphicPanel) register.getSelectedComponent();
			Simulation s = mf.getSimulationArray().getAll()[0];
			double before = Models.last(s, mf.getModel().getStateArray().getElement(0));
			EIntermediateValue k = mf.getModel().getConstants()[0];
			String[] afterMin = new String[1];
			Gui.run(() -> {
				gp.buttonKonstVar_actionPerformed(null);
				ConstantVariationDialog cvd = shownVariationDialog();
				cvd.textMin.setText("0,3");
				// An Enter key event is built by hand and passed straight to the handler, as a key
				// press in the field would be.
				cvd.textMin_keyPressed(new java.awt.event.KeyEvent(cvd.textMin, java.awt.event.KeyEvent.KEY_PRESSED,
						0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
				afterMin[0] = k.getFunctionString().getHumanString();
				cvd.textMax.setText("2,5");
				cvd.textMax_keyPressed(new java.awt.event.KeyEvent(cvd.textMax, java.awt.event.KeyEvent.KEY_PRESSED,
						0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
				// The slider at its maximum sets k to the new upper bound 2.5 and reruns the
				// simulation. The expected e^-25 is e^(-2.5*10), a run to time 10.
				cvd.jSlider1.setValue(cvd.jSlider1.getMaximum());
				cvd.dispose();
			});
			// a new minimum alone leaves the constant as it was
			assertEquals("1", afterMin[0]);
			assertEquals("2.5", k.getFunctionString().getHumanString());
			double after = Models.last(s, mf.getModel().getStateArray().getElement(0));
			assertEquals(Math.exp(-25), after, 1e-3);
			assertNotEquals(before, after, 1e-6);
			assertEquals(1, g.getLineArray().length());
		} finally {
			Locale.setDefault(old);
			JTableM.getDoubleRenderer().setDigitsAfterComma(3);
		}
	}

	private static ConstantVariationDialog shownVariationDialog() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof ConstantVariationDialog && w.isShowing()) return (ConstantVariationDialog) w;
		return null;
	}

	@Test
	public void constantVariationReRunsTheYSimulationOfAPhaseLine() throws Exception {
		Graphic g = newDiagram(false);
		GraphicPanel gp = (GraphicPanel) register.getSelectedComponent();
		// A separately run simulation supplies the y values of a phase line. The slider must rerun
		// it too, so its final x changes.
		Simulation s2 = Models.simulate(mf, 0, 0.1, 10);
		mf.getSimulationArray().addElement(s2);
		EState x = mf.getModel().getStateArray().getElement(0);
		g.addLine(mf.getSimulationArray().getAll()[0].getId(), x.getId(), s2.getId(), x.getId());
		double before = Models.last(s2, x);
		Gui.run(() -> {
			gp.buttonKonstVar_actionPerformed(null);
			ConstantVariationDialog cvd = shownVariationDialog();
			cvd.jSlider1.setValue(cvd.jSlider1.getMaximum());
			cvd.dispose();
		});
		assertNotEquals(before, Models.last(s2, x), 1e-6);
	}

	@Test
	public void lineStyleReachesThatLineOnly() throws Exception {
		Graphic g = newDiagram(true);
		// The diagram has two lines. Styles edited while the first line's properties are shown
		// must not reach the second.
		g.addLine(mf.getSimulationArray().getAll()[0].getId(), mf.getModel().getIntermediateValueArray().getElement(0).getId());
		Line[] lines = g.getLineArray().getAll();
		LineProperties a = lines[0].getLineProperties();
		LineProperties b = lines[1].getLineProperties();
		GraphicPropertyDialog gpd = Gui.edt(() -> new GraphicPropertyDialog(frame, "E", false, g));
		Gui.run(() -> {
			gpd.show();
			gpd.tableLineProps.setModel(a);
			// The combo editors set dash type 2 in row 1 and thickness type 3 in row 2 on line a.
			// Starting the next edit commits the one before.
			gpd.tableLineProps.editCellAt(1, 1);
			((javax.swing.JComboBox<?>) gpd.tableLineProps.getEditorComponent()).setSelectedIndex(2);
			gpd.tableLineProps.editCellAt(2, 1);
			((javax.swing.JComboBox<?>) gpd.tableLineProps.getEditorComponent()).setSelectedIndex(3);
			// the table ends an edit itself when the line changes
			gpd.tableLineProps.editCellAt(1, 1);
			gpd.tableLineProps.setModel(b);
			gpd.tableLineProps.editCellAt(1, 1);
			// b's editor must start at index 0, so nothing from a's edits leaked into it.
			assertEquals(0, ((javax.swing.JComboBox<?>) gpd.tableLineProps.getEditorComponent()).getSelectedIndex());
			gpd.tableLineProps.editCellAt(2, 1);
			// JTable.removeEditor discards the open edit without committing it, so b keeps
			// thickness 0.
			gpd.tableLineProps.removeEditor();
			gpd.dispose();
		});
		assertEquals(2, a.getDash().getType());
		assertEquals(3, ((valvaria.dynamic.table.LineThickness) a.getValueAt(2, 1)).getType());
		assertEquals(0, b.getDash().getType());
		assertEquals(0, ((valvaria.dynamic.table.LineThickness) b.getValueAt(2, 1)).getType());
	}

	@Test
	public void deletingWhatADiagramPlotsRemovesItsLines() throws Exception {
		// c is simulated before the diagram plots it, so a line for it can be added.
		EIntermediateValue c = Models.inter(mf.getModel(), "c", "2");
		mf.simulateAll();
		Graphic g = newDiagram(true);
		Simulation s = mf.getSimulationArray().getAll()[0];
		g.addLine(s.getId(), c.getId());
		g.addLine(s.getId(), mf.getModel().getFlowArray().getElement(0).getId());
		ModelFile file = mf.getModelFile();
		Graphic mappe = new Graphic(file);
		file.addGraphic(mappe);
		mappe.addLine(s.getId(), mf.getModel().getStateArray().getElement(0).getId());
		ModelFolder other = new ModelFolder(file);
		file.addModelFolder(other);

		// Killing c on the event thread removes its line: the lines for x, c and the flow become
		// two.
		Gui.run(() -> c.kill());
		assertEquals(2, g.getLineArray().length());
		mf.reloadAllGraphics();

		// A second simulation that is plotted and then removed must take its line with it, again
		// leaving two lines, and these survive a save and load.
		Simulation s2 = Models.simulate(mf, 0, 0.1, 1);
		mf.getSimulationArray().addElement(s2);
		g.addLine(s2.getId(), mf.getModel().getStateArray().getElement(0).getId());
		mf.removeSimulation(s2);
		assertEquals(2, g.getLineArray().length());
		mf.reloadAllGraphics();
		JTabbedPane reg = new JTabbedPane();
		ModelFolder reloaded = saveAndLoad(file).getModelFolder(0);
		Gui.run(() -> reloaded.setRegister(reg));
		assertEquals(2, ((GraphicPanel) reg.getComponentAt(reg.getTabCount() - 1)).getGraphic().getLineArray().length());

		// Removing the whole folder empties the Mappe diagram that plotted its state. The file
		// saved afterwards holds the other folder and a Mappe without lines.
		file.removeModelFolder(mf);
		assertEquals(0, mappe.getLineArray().length());
		ModelFile loaded = saveAndLoad(file);
		assertEquals(1, loaded.countModelFolders());
		assertEquals(0, loaded.getGraphic(0).getLineArray().length());
	}
}
