/*
 * Runs the decay model x' = -x, x(0) = 1, with each of the three simulators picked by list index,
 * and compares x at the end with known values. check fixes step 0.1 and stop 1, so the time axis
 * must hold 11 points ending at 1. Further tests cover the error bound and save grid of algorithm
 * 2, and which properties the settings dialog writes into.
 */
package valvaria.dynamic.formula.numeric;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;

public class SimulationTest {

	private final ModelFolder mf = Models.folder();
	private final EState x;

	public SimulationTest() {
		Models.decay(mf);
		x = mf.getModel().getStateArray().getElement(0);
	}

	private void check(int algo, double expected, double delta) {
		Simulation s = Models.simulate(mf, algo, 0.1, 1);
		double[] t = s.getTimeAxe();
		assertEquals(11, t.length);
		assertEquals(1.0, t[t.length - 1], 1e-12);
		assertEquals(expected, Models.last(s, x), delta);
	}

	@Test
	public void euler() {
		// Euler multiplies x by 1 - 0.1 each step, so after 10 steps x = 0.9^10 ≈ 0.3487, exact up
		// to rounding.
		check(0, Math.pow(0.9, 10), 1e-12);
	}

	@Test
	public void rungeKutta() {
		// Algorithm 1 must match the exact e^-1 ≈ 0.3679 to within 1e-6.
		check(1, Math.exp(-1), 1e-6);
	}

	@Test
	public void rungeKuttaWithStepControlStopsAtTheStopTime() {
		// The last time point must still be 1, with the same accuracy as algorithm 1.
		check(2, Math.exp(-1), 1e-6);
	}

	@Test
	public void settingsDialogEditsThePropertiesSetLast() throws Exception {
		Simulation s = new Simulation(mf.getModel());
		// The dialog is built on the first property set and then handed a copy. After Stopzeit is
		// edited to 7 and OK is pressed, the copy must hold 7.
		SimProperties andere = new SimProperties();
		andere.takeThis(s.getSimProperties());
		SimChooser c = Gui.edt(() -> new SimChooser(null, "Einstellungen", false, s.getSimProperties(), s));
		Gui.run(() -> {
			c.setSimProperties(andere);
			for (int r = 0; r < c.tableProperties.getRowCount(); r++)
				if ("Stopzeit".equals(c.tableProperties.getValueAt(r, 0))) c.tableProperties.setValueAt(7.0, r, 1);
			c.buttonOK_actionPerformed(null);
		});
		assertEquals(7, andere.getValue("Stopzeit"), 0);
	}

	@Test
	public void rungeKuttaWithStepControlKeepsTheErrorBound() {
		Simulation s = new Simulation(mf.getModel());
		SimulatorFactory.getPropertiesFor(SimulatorFactory.getSimulatorListe()[2], s.getSimProperties());
		// Only the error bound and a save interval of 1 are set. With stop 1, the result must lie
		// within 0.002 of e^-1.
		s.getSimProperties().setValue("max. rel. Fehler", 0.002);
		s.getSimProperties().setValue("Speicherintervall", 1);
		s.getSimProperties().setValue("Stopzeit", 1);
		s.simulate();
		assertEquals(Math.exp(-1), Models.last(s, x), 0.002);
	}

	@Test
	public void rungeKuttaWithStepControlSavesOnTheIntervalGrid() {
		for (double fehler : new double[] { 1e-6, 1e-9 }) {
			Simulation s = new Simulation(mf.getModel());
			SimulatorFactory.getPropertiesFor(SimulatorFactory.getSimulatorListe()[2], s.getSimProperties());
			s.getSimProperties().setValue("max. rel. Fehler", fehler);
			// No stop time is set here, so the default from getPropertiesFor applies. 101 points
			// at 0.1 means a stop time of 10. Each saved time must lie on i*0.1, and x(10) must
			// match e^-10 within the error bound.
			s.getSimProperties().setValue("Speicherintervall", 0.1);
			s.simulate();
			double[] t = s.getTimeAxe();
			assertEquals(101, t.length);
			for (int i = 0; i < t.length; i++)
				assertEquals(i * 0.1, t[i], 1e-9);
			assertEquals(Math.exp(-10), Models.last(s, x), fehler);
		}
	}
}
