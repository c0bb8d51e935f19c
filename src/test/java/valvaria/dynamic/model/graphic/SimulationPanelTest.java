/*
 * Checks the panel that creating a new simulation puts into the register: its data, its CSV export
 * and its clipboard copy. newSimulation loads the decay model, shares one frame between folder and
 * model file, sets the button for the dialog, then creates the simulation and returns the selected
 * tab.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;

public class SimulationPanelTest {

	private final ModelFolder mf = Models.folder();
	private final JTabbedPane register = new JTabbedPane();

	private SimulationPanel newSimulation(String button) throws Exception {
		Models.decay(mf);
		mf.setFrame(new MainFrame());
		mf.getModelFile().setFrame(mf.getFrame());
		Gui.run(() -> mf.setRegister(register));
		// The button is set before createNewSimulation runs, so it is ready when that call shows
		// its dialog.
		Gui.answer(null, button);
		Gui.run(() -> mf.createNewSimulation());
		return (SimulationPanel) register.getSelectedComponent();
	}

	@Test
	public void cancelledNewSimulationHasTheFirstAlgorithmsSettings() throws Exception {
		SimulationPanel sp = newSimulation("Abbrechen");
		Simulation s = sp.getSimulation();
		// Even after cancelling, the simulation has 101 rows ending at time 10.0; the copy test
		// shows that row 0 starts at time 0.0.
		assertEquals(101, s.getRowCount());
		assertEquals(10.0, s.getTimeAxe()[100], 1e-9);
	}

	@Test
	public void exportWritesHeaderAndOneLinePerRow() throws Exception {
		SimulationPanel sp = newSimulation("OK");
		File f = File.createTempFile("werte", ".csv");
		// Only the unique name is kept, so the export writes a new file and the lines read back
		// come from the export alone.
		f.delete();
		Gui.chooseFile(f);
		Gui.run(() -> sp.buttonExport_actionPerformed(null));
		List<String> lines = Files.readAllLines(f.toPath());
		Simulation s = sp.getSimulation();
		assertEquals(s.getRowCount() + 1, lines.size());
		// The export quotes the header cells and separates columns with semicolons, unlike the
		// tab-separated copy.
		assertEquals("\"Zeit\";\"x\";\"k\";\"abfluss\"", lines.get(0));
		assertEquals(4, lines.get(1).split(";").length);
		f.delete();
	}

	@Test
	public void copyPutsMarkedCellsOrTheWholeTableOnTheClipboard() throws Exception {
		SimulationPanel sp = newSimulation("OK");
		Gui.run(() -> {
			sp.jTable1.changeSelection(0, 0, false, false);
			// Extending the selection from (0,0) to (1,1) marks a 2x2 block, so the copy is a
			// header line plus two rows.
			sp.jTable1.changeSelection(1, 1, false, true);
			sp.copyContent();
		});
		String[] marked = Gui.clipboard().split("\n");
		assertEquals(3, marked.length);
		assertEquals("Zeit\tx", marked[0]);
		assertEquals("0.0\t1.0", marked[1]);
		Gui.run(() -> {
			sp.jTable1.clearSelection();
			sp.copyContent();
		});
		String[] all = Gui.clipboard().split("\n");
		assertEquals(sp.getSimulation().getRowCount() + 1, all.length);
		assertTrue(all[0].startsWith("Zeit\tx\tk"));
	}
}
