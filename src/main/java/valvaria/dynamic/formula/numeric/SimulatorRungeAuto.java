/*
 * Advances a model's states with an embedded Runge-Kutta scheme whose step adapts to a per-step
 * error estimate, and records time, states and inter-flow values into a SimValueSaver. Every step
 * is a span diff divided by a power of two, so accepted steps land exactly on save-interval
 * boundaries. A rejected step restores the step-start values and retries with half the step.
 * getOldValue reads saved rows back during the run, and at the end the rows plus a matching ID
 * list go to the Simulation.
 */
package valvaria.dynamic.formula.numeric;

import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElementFunction;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.array.EFlowArray;
import valvaria.dynamic.model.array.EStateArray;
import valvaria.dynamic.model.id.IDElement;

public class SimulatorRungeAuto extends Simulator {
	// property names and their default values, in matching order
	public static final String[] neededValues = { STR_START, STR_STOP,
			STR_SPEICHERINTERVALL, STR_MAXRELERROR };
	public static final double[] neededValuesStandard = { 0, 10, 0.1, 0.0001 };
	private double actualtime;

	private ModelElementFunction[] funArr;
	private EStateArray stateArr;

	/**
	 * Delay is measured back from actualtime. States are looked up by array index, and other IDs
	 * by a reference scan of the inter-flow functions.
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

	// Runge-Kutta-Fehlberg with adaptive step size
	@Override
	public void simulate(Model model, Simulation s) {

		model.setSimulator(this);

		double startZeit = simProperties.getValue(STR_START);// startTime
		double stopZeit = simProperties.getValue(STR_STOP);// stopTime
		actualtime = startZeit;
		double relError = simProperties.getValue(STR_MAXRELERROR);// max. relative error
		double interVall = simProperties.getValue(STR_SPEICHERINTERVALL);// saveIntervall
		int stepCount = 1;
		if (interVall <= 0)
			interVall = 0;

		double h = interVall;
		if (h <= 0)
			h = 0.1;
		double diff;
		// Without a save interval, diff spans the whole run split into 1024 steps, so start 0 and
		// stop 10 give h of about 0.0098. Otherwise diff is one save interval, and the first step
		// tries all of it.
		if (interVall <= 0) {
			diff=stopZeit-startZeit;
			stepCount = stepCount << 10;
			h=diff/stepCount;
		}else {
			diff=interVall;
		}
		// Progress is counted in units of diff, and whole numbers mark save-interval boundaries.
		double schritte = 0;

		stateArr = model.getStateArray();
		stateArr.resetFlows();
		EFlowArray flowArr = model.getFlowArray();
		flowArr.activateSimulation();

		funArr = model.getSortetInterFlowElements();
		simValueSaver = new SimValueSaver(this, 1, stateArr.length(), funArr.length);

		model.setTime(actualtime);
		stateArr.setAllToStartValue();

		for (int i = 0; i < funArr.length; ++i)
			funArr[i].reeval();

		simValueSaver.addTimeValue(0, actualtime);
		for (int i = 0; i < stateArr.length(); ++i)
			simValueSaver.addStateValue(i, stateArr.getElement(i).getValue());
		for (int i = 0; i < funArr.length; ++i)
			simValueSaver.addInterFlowValue(i, funArr[i].getValue());
		simValueSaver.finishStep();

		EState[] states = stateArr.getAll();

		// Per state, slot 0 keeps the step-start value, slots 1 to 6 hold the stage slopes and
		// slot 7 holds the error estimate.
		double[][] k = new double[states.length][8];

		boolean finished = false;
		while (!finished) {
			for (int j = 0; j < states.length; ++j)
				k[j][0] = states[j].getValue();

			stateArr.resetGradient();
			flowArr.setGradient();
			// Each stage sets trial states from the step-start value, then moves the time (to
			// 2h/9, h/3, 3h/4, h and 5h/6) and reevaluates the functions before reading the next
			// slopes.
			for (int j = 0; j < states.length; ++j) {
				k[j][1] = states[j].getGradient();
				states[j].setValue(k[j][0] + ((2 * h / 9) * k[j][1]));
			}

			model.setTime(actualtime + (2 * h / 9));
			for (int j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();
			for (int j = 0; j < states.length; ++j) {
				k[j][2] = states[j].getGradient();
				states[j].setValue(k[j][0] + (h / 12 * (k[j][1] + 3 * k[j][2])));
			}

			model.setTime(actualtime + (h / 3));
			for (int j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();
			for (int j = 0; j < states.length; ++j) {
				k[j][3] = states[j].getGradient();
				states[j].setValue(k[j][0] + (3 * h / 128 * (23 * k[j][1] - 81 * k[j][2] + 90 * k[j][3])));
			}

			model.setTime(actualtime + (3 * h / 4));
			for (int j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();

			for (int j = 0; j < states.length; ++j) {
				k[j][4] = states[j].getGradient();
				states[j].setValue(
						k[j][0] + (-h / 60 * (85 * k[j][1] - 405 * k[j][2] + 324 * k[j][3] - 64 * k[j][4])));
			}

			model.setTime(actualtime + h);
			for (int j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();

			for (int j = 0; j < states.length; ++j) {
				k[j][5] = states[j].getGradient();
				states[j].setValue(k[j][0] + (h / 432 * (65 * k[j][1] - 135 * k[j][2] + 351 * k[j][3]
						+ 64 * k[j][4] + 15 * k[j][5])));
			}

			model.setTime(actualtime + h * 5 / 6);
			for (int j = 0; j < funArr.length; ++j)
				funArr[j].reeval();

			stateArr.resetGradient();
			flowArr.setGradient();

			for (int j = 0; j < states.length; ++j) {
				k[j][6] = states[j].getGradient();

				// This is the difference between the two embedded solutions for this state, which
				// serves as the step's error estimate.
				k[j][7] = h / 300
						* (-2 * k[j][1] + 9 * k[j][3] - 64 * k[j][4]	- 15 * k[j][5] + 72 * k[j][6]);
			}

			// Fehleranalyse :
			double maxError = relError/100;
			// The largest absolute estimate over all states, never below relError/100, decides
			// whether the step is kept; it is compared directly with relError.
			for (int j = 0; j < states.length; ++j) {
				if (Math.abs(k[j][7]) > maxError)
					maxError = Math.abs(k[j][7]);
			}

			// Schrittweitenadaption

			if (maxError >= relError) {
				// Rejected: doubling stepCount halves h, so diff 0.1 with stepCount 2 becomes 4
				// and h 0.025. Time and functions are reset too, so the retry starts from the same
				// point.
				stepCount = stepCount << 1;
				h = diff / stepCount;

				// altes w wiederherstellen
				for (int j = 0; j < states.length; ++j) {
					states[j].setValue(k[j][0]);
				}

				model.setTime(actualtime);
				for (int j = 0; j < funArr.length; ++j)
					funArr[j].reeval();
			} else

			{
				// Accepted: each state moves by the weighted slopes of stages 1, 3, 4 and 5.
				for (int j = 0; j < stateArr.length(); ++j) {
					states[j].setValue(k[j][0] + (h * (20 * k[j][1] + 81 * k[j][3] + 64 * k[j][4] + 15 * k[j][5]) / 180));
				}

				// counted in save intervals (h = diff / stepCount, stepCount a power of two, so the
				// sum is exact), so the time lands exactly on the stop time, as in the other simulators
				schritte += 1.0 / stepCount;
				// With diff 0.1 and stepCount 4, each accepted step adds 0.25 to schritte and
				// 0.025 to the time.
				actualtime = startZeit + schritte * diff;

				model.setTime(actualtime);
				for (int j = 0; j < funArr.length; ++j)
					funArr[j].reeval();

				// Very small errors double the step, but never beyond one full diff, since
				// stepCount stays at least 1, and only where the doubled step keeps the grid.
				if ((maxError < (relError/10)) && ((schritte * stepCount) % 2 == 0)) {
					// With schritte 0.5 and stepCount 4 the product is 2, which is even, so
					// stepCount drops to 2 and h doubles. With schritte 0.75 the product is 3, and
					// the step is kept.
					stepCount = stepCount >> 1;
					if (stepCount <= 1)
						stepCount = 1;
					h = diff / stepCount;
				}

				// Saves on each interval boundary, after every step if there is no interval, and at
				// the end.
				if ((interVall <= 0) || (schritte == Math.rint(schritte)) || (actualtime >= stopZeit)) {
					// finished is set only inside this save branch, so the last step is always
					// recorded. When the run is not a whole number of save intervals, the final
					// time passes stopZeit.
					if (actualtime >= stopZeit)
						finished = true;
					simValueSaver.addTimeValue(0, actualtime);
					for (int j = 0; j < stateArr.length(); ++j)
						simValueSaver.addStateValue(j, stateArr.getElement(j).getValue());
					for (int j = 0; j < funArr.length; ++j)
						simValueSaver.addInterFlowValue(j, funArr[j].getValue());
					simValueSaver.finishStep();
				}
			}
		}

		flowArr.deactivateSimulation();

		// Slot 0 is null for the time column, followed by state IDs and then inter-flow IDs in the
		// saver's column order.
		IDElement[] idArr = new IDElement[1 + stateArr.length() + funArr.length];
		idArr[0] = null;
		for (int i = 0; i < stateArr.length(); ++i)
			idArr[1 + i] = stateArr.getElement(i).getId();
		for (int i = 0; i < funArr.length; ++i)
			idArr[1 + stateArr.length() + i] = funArr[i].getId();

		s.setIDList(idArr);
		s.setValuesList(simValueSaver.getValArray());
		simValueSaver = null;

	}
}
