/*
 * Builds test models with the program's own Model methods, in the order the editor uses. An
 * element is placed, and the newest element of its array is fetched and named. Connections from
 * its inputs are added next, and only then is the formula set, because formula hands the sources
 * of incoming connections to setFunctionString. folder starts each test with a fresh ModelFile and
 * ends dialog answers still waiting. simulate picks the algorithm by its index in the factory
 * list, and last reads the final stored value.
 */
package valvaria.dynamic;

import java.awt.geom.Point2D;

import valvaria.dynamic.formula.numeric.SimulatorFactory;
import valvaria.dynamic.model.EConnection;
import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElement;
import valvaria.dynamic.model.ModelElementFunction;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.id.IDElement;

/** Test helper: builds models through the program's own Model methods. */
public final class Models {
	private Models() {}

	public static ModelFolder folder() {
		// Raises Gui's generation, so dialog answers left waiting by an earlier test stop before
		// this folder is built.
		Gui.reset();
		return new ModelFile().getModelFolder(0);
	}

	public static EState state(Model m, String name, double start) {
		// Places states in a row 90 apart. With two states already there, the third goes to x = 40
		// + 90*2 = 220, y = 40.
		m.putNewState(40 + 90 * m.getStateArray().length(), 40);
		// The new state is read as the last element of the state array, which relies on
		// putNewState appending it.
		EState s = m.getStateArray().getElement(m.getStateArray().length() - 1);
		s.getId().setName(name);
		s.setStartValue(start);
		s.doValidation();
		return s;
	}

	public static EIntermediateValue inter(Model m, String name, String formula, ModelElement... inputs) {
		m.putNewIntermediateValue(40 + 60 * m.getIntermediateValueArray().length(), 200);
		EIntermediateValue v = m.getIntermediateValueArray().getElement(m.getIntermediateValueArray().length() - 1);
		v.getId().setName(name);
		// Connections come before the formula, because formula collects the sources of incoming
		// connections as the names the text may use.
		for (ModelElement in : inputs)
			m.putNewConnection(in, v);
		formula(v, formula);
		return v;
	}

	/** A flow from a state (or the environment: null) to a state (or null). */
	public static EFlow flow(Model m, String name, EState from, EState to, String formula, ModelElement... inputs) {
		// A null end means the environment: no id is passed, and a fixed point, (10, 300) or (400,
		// 300), is used instead of a state's centre.
		m.putNewFlow(from == null ? null : from.getId(), to == null ? null : to.getId(),
				from == null ? new Point2D.Double(10, 300) : from.getCentre(),
				to == null ? new Point2D.Double(400, 300) : to.getCentre());
		EFlow f = m.getFlowArray().getElement(m.getFlowArray().length() - 1);
		f.getId().setName(name);
		for (ModelElement in : inputs)
			m.putNewConnection(in, f);
		formula(f, formula);
		return f;
	}

	/** Sets a formula as the property dialogs do on OK; returns what setFunctionString returns. */
	public static boolean formula(ModelElementFunction e, String text) {
		// Gathers the source id of every connection into e, in array order. setFunctionString
		// receives these as the names the text may reference.
		EConnection[] c = e.getModel().getConnectionArray().getAllTo(e.getId());
		IDElement[] ids = new IDElement[c.length];
		for (int i = 0; i < c.length; i++)
			ids[i] = c[i].getFrom();
		boolean r = e.getFunctionString().setFunctionString(text, ids);
		e.doValidation();
		return r;
	}

	/** x' = -k*x with x(0) = 1 and k = 1. */
	public static Model decay(ModelFolder mf) {
		Model m = mf.getModel();
		EState x = state(m, "x", 1);
		EIntermediateValue k = inter(m, "k", "1");
		// The flow reads both k and x, so both get connections before its formula k*x is set.
		flow(m, "abfluss", x, null, "k*x", k, x);
		return m;
	}

	/** Runs a simulation of the folder's model with algorithm number algo. */
	public static Simulation simulate(ModelFolder mf, int algo, double step, double stop) {
		Simulation s = new Simulation(mf.getModel());
		// Loads the default properties of the algo-th simulator, then overrides stop time, step
		// width and save interval. The save interval equals the step, so step 0.1 with stop 1
		// keeps eleven points.
		SimulatorFactory.getPropertiesFor(SimulatorFactory.getSimulatorListe()[algo], s.getSimProperties());
		s.getSimProperties().setValue("Stopzeit", stop);
		s.getSimProperties().setValue("Schrittweite", step);
		s.getSimProperties().setValue("Speicherintervall", step);
		s.simulate();
		return s;
	}

	public static double last(Simulation s, ModelElement e) {
		double[] v = s.getElementValues(e.getId());
		// Returns the value at the last saved time. An empty value array would make the index -1
		// and throw.
		return v[v.length - 1];
	}
}
