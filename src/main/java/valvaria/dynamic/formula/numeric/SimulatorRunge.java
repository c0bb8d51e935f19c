/*
 * Advances a model's state values in time with the fixed-step classic Runge-Kutta scheme and
 * records time, states and inter-flow values into a SimValueSaver. simulate reads the start, stop,
 * save-interval and step-size properties, puts the model at its start values, and then takes one
 * step per loop pass. getOldValue reads saved rows back, measured from the current time. At the
 * end the rows and a matching ID list go to the Simulation.
 */
package valvaria.dynamic.formula.numeric;

import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElementFunction;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.array.EFlowArray;
import valvaria.dynamic.model.array.EStateArray;
import valvaria.dynamic.model.id.IDElement;

public class SimulatorRunge extends Simulator {
	// property names and their default values, in matching order
	public static final String[] neededValues = { STR_START, STR_STOP,
			STR_SPEICHERINTERVALL, STR_SCHRITTWEITE };
	public static final double[] neededValuesStandard = { 0, 10, 0.1, 0.1 };

	private double actualtime;

	private ModelElementFunction[] funArr;
	private EStateArray stateArr;

	/**
	 * Looks up the value at actualtime minus delay. A state is found by its index in the state
	 * array, and any other ID by a reference-identity scan of the inter-flow functions, where
	 * index stays -1 if nothing matches. It relies on fields that simulate sets up.
	 */
	public double getOldValue(IDElement varID, double delay, double defaultValue) {

		if (varID.getOwner() instanceof EState) {
			int index = stateArr.getIndexOf(varID);
			return simValueSaver.oldValue(SimValueSaver.STATE, index, actualtime - delay, defaultValue);
		} else {
			int index = -1;
			for (int i = 0; (i < funArr.length) && (index == -1); ++i) {
				if (funArr[i].getId() == varID)
					index = i;
			}
			return simValueSaver.oldValue(SimValueSaver.FLOW, index, actualtime - delay, defaultValue);
		}
	}

	@Override
	public boolean isValid() {
		return true;
	}

	// classic fourth-order Runge-Kutta with fixed step size
	@Override
	public void simulate(Model model, Simulation s) {
		int i, j;

		model.setSimulator(this);

		double startZeit = simProperties.getValue(STR_START);// startTime
		double stopZeit = simProperties.getValue(STR_STOP);// stopTime
		double interVall = simProperties.getValue(STR_SPEICHERINTERVALL);// saveIntervall
		actualtime = startZeit;
		double h = simProperties.getValue(STR_SCHRITTWEITE);// step size
		// Steps between saved rows: interval 0.5 with step 0.1 gives 5. An interval below half a
		// step rounds to 0 and is raised to 1, which saves every step.
		int stepFkt = Math.round((float) interVall / (float) h);
		if (stepFkt <= 0)
			stepFkt = 1;

		stateArr = model.getStateArray();
		stateArr.resetFlows();
		EFlowArray flowArr = model.getFlowArray();
		flowArr.activateSimulation();

		funArr = model.getSortetInterFlowElements();
		// One time column, then one column per state and one per inter-flow function, in the same
		// order as the ID list built at the end.
		simValueSaver = new SimValueSaver(this, 1, stateArr.length(), funArr.length);

		model.setTime(actualtime);
		stateArr.setAllToStartValue();

		for (i = 0; i < funArr.length; ++i)
			funArr[i].reeval();

		simValueSaver.addTimeValue(0, actualtime);
		for (i = 0; i < stateArr.length(); ++i)
			simValueSaver.addStateValue(i, stateArr.getElement(i).getValue());
		for (i = 0; i < funArr.length; ++i)
			simValueSaver.addInterFlowValue(i, funArr[i].getValue());
		simValueSaver.finishStep();

		EState[] states = stateArr.getAll();

		// Per state, slot 0 keeps the value at the step start and slots 1 to 4 hold the four slope
		// estimates.
		double[][] k = new double[states.length][5];

		int aktStep = 0;

		while (actualtime < stopZeit) {
			aktStep++;

			for (j = 0; j < states.length; ++j)
				k[j][0] = states[j].getValue();

			stateArr.resetGradient();
			flowArr.setGradient();
			for (j = 0; j < states.length; ++j) {
				k[j][1] = states[j].getGradient();
				states[j].setValue(k[j][0] + ((h / 2) * k[j][1]));
			}

			model.setTime(actualtime + (h / 2));
			for (j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();
			for (j = 0; j < states.length; ++j) {
				k[j][2] = states[j].getGradient();
				states[j].setValue(k[j][0] + ((h / 2) * k[j][2]));
			}

			// This stage stays at time t+h/2, but the functions still need reevaluating because
			// the states were moved to a new trial point.
			for (j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();
			for (j = 0; j < states.length; ++j) {
				k[j][3] = states[j].getGradient();
				states[j].setValue(k[j][0] + (h * k[j][3]));
			}

			model.setTime(actualtime + h);
			for (j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();
			// The final value is the step-start value plus h/6 times the slopes weighted 1:2:2:1.
			for (j = 0; j < states.length; ++j) {
				k[j][4] = states[j].getGradient();
				states[j].setValue(k[j][0] + ((h / 6) * (k[j][1] + 2 * k[j][2] + 2 * k[j][3] + k[j][4])));
			}

			// Time comes from the step count rather than from summing h, so rounding does not
			// build up. With start 0, stop 1 and h 0.3, the loop ends near 1.2, past the stop
			// time.
			actualtime = startZeit + (aktStep * h);

			model.setTime(actualtime);
			for (j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			// The last step is saved even when it falls between save intervals.
			if ((aktStep % stepFkt == 0) || (actualtime >= stopZeit)) {
				simValueSaver.addTimeValue(0, actualtime);
				for (j = 0; j < stateArr.length(); ++j)
					simValueSaver.addStateValue(j, stateArr.getElement(j).getValue());
				for (j = 0; j < funArr.length; ++j)
					simValueSaver.addInterFlowValue(j, funArr[j].getValue());
				simValueSaver.finishStep();
			}
		}

		flowArr.deactivateSimulation();

		// Slot 0 is null for the time column.
		IDElement[] idArr = new IDElement[1 + stateArr.length() + funArr.length];
		idArr[0] = null;
		for (i = 0; i < stateArr.length(); ++i)
			idArr[1 + i] = stateArr.getElement(i).getId();
		for (i = 0; i < funArr.length; ++i)
			idArr[1 + stateArr.length() + i] = funArr[i].getId();

		s.setIDList(idArr);
		s.setValuesList(simValueSaver.getValArray());
		simValueSaver = null;

	}
}
