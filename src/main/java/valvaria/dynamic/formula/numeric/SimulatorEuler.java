/*
 * Runs a fixed-step explicit Euler simulation using the start, stop, step and store interval
 * settings from simProperties. For each step it lets the flows act, applies them to the states and
 * reevaluates the sorted interface-flow functions at the new time. Samples go to a SimValueSaver,
 * and at the end the value matrix and the matching element IDs are passed to the Simulation.
 * getOldValue reads delayed values from that saver, so it works only while simulate runs.
 */
package valvaria.dynamic.formula.numeric;

import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElementFunction;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.array.EFlowArray;
import valvaria.dynamic.model.array.EStateArray;
import valvaria.dynamic.model.id.IDElement;

/**
 * Simulationsalgorithmus für das hier verwendete System.
 * 
 */ 
public class SimulatorEuler extends Simulator {


	public static final int MAX_STEPS       = 1000;

	// Namen der benötigten Einstellungen; jeder muss einer der Simulator-Schlüssel sein
	public static final String neededValues[] = { Simulator.STR_START,
											   Simulator.STR_STOP,
											   Simulator.STR_SPEICHERINTERVALL,
											   Simulator.STR_SCHRITTWEITE };
	// Optionale Standardwerte der benötigten Einstellungen (gleiche Reihenfolge wie neededValues)
	public static final double neededValuesStandard[] = { 0, 10, 0.1, 0.1 };

	/**
	 * Current simulation time; getOldValue subtracts the requested delay from it.
	 */
	private double actualtime;

	private ModelElementFunction funArr[];
	private EStateArray stateArr;

	/**
	 * Liefert den Wert eines Zustands oder Schnittstellenflusses zu einem
	 * um simtime zurückliegenden Zeitpunkt.
	 * @see valvaria.dynamic.formula.numeric.Simulator#getOldValue(IDElement, double, double)
	 */
	public double getOldValue(IDElement val, double simtime, double esDefault) {
		if (val.getOwner() instanceof EState) {
			int i = stateArr.getIndexOf(val);
			// For example, at time 2.0 with a delay of 0.5, the saver is asked for the state at
			// 1.5.
			return simValueSaver.oldValue(SimValueSaver.STATE, i, actualtime-simtime, esDefault);
		} else {
			int pos = -1;
			// Flows are matched by identity of their ID object, not by equals.
			for (int i = 0; i < funArr.length && pos == -1; i++) {
				if (funArr[i].getId() == val) {
					pos = i;
				}
			}
			return simValueSaver.oldValue(SimValueSaver.FLOW, pos, actualtime-simtime, esDefault);
		}
	}

	public boolean isValid() {
		boolean result = true;
		errorMessages.setLength(0);
		return result;
	}

	/**
	 * Hauptalgorithmus
	 * 
	 * @see valvaria.dynamic.formula.numeric.Simulator#simulate(Model, Simulation)
	 */
	public void simulate(Model model, Simulation sim) {
		model.setSimulator(this);

		// Start - und Endzeit
		double startsim = simProperties.getValue(STR_START);
		double stopsim  = simProperties.getValue(STR_STOP);
		actualtime = startsim;
		
		// Schrittweite
		double schrittweite = simProperties.getValue(STR_SCHRITTWEITE);	
		// Speicherintervall
		int    spint        = Math.round( ((float)(simProperties.getValue(STR_SPEICHERINTERVALL))) / ((float)schrittweite) );
		// The store interval in steps is rounded. 0.5 / 0.1 gives 5, so every fifth step is kept,
		// while 0.02 / 0.1 rounds to 0 and is raised to 1 here, which also keeps steps % spint
		// from dividing by zero.
		if (spint <= 0) spint = 1;
	
		stateArr = model.getStateArray();
		stateArr.resetFlows();

		EFlowArray flowArr = model.getFlowArray();
		flowArr.activateSimulation();

		funArr = model.getSortetInterFlowElements();
	
		// The rows are one time row, then state rows, then flow rows. With 3 states, flow 1 sits
		// in row 1*3 + 1 + 1 = 5, matching SimValueSaver.oldValue.
		simValueSaver  = new SimValueSaver(this,1, stateArr.length(), funArr.length);

		int i = 0;
		
		// Berechnung
		model.setTime(actualtime);
		stateArr.setAllToStartValue();
	
		for (i = 0; i < funArr.length; i++) {
			funArr[i].reeval();
		}

		simValueSaver.addTimeValue(0, actualtime);

		for (i = 0; i < stateArr.length(); i++) {
			simValueSaver.addStateValue(i, stateArr.getElement(i).getValue());
		}

		for (i = 0; i < funArr.length; i++) {
			simValueSaver.addInterFlowValue(i, funArr[i].getValue());
		}
	
		simValueSaver.finishStep();

		int steps = 0;

		while (actualtime < stopsim) {
			steps++;
			// Flows act over one step and are applied to the states before the clock advances and
			// the functions are reevaluated.
			flowArr.letItFlow(schrittweite);
			stateArr.approveFlows();
			// Time is computed from the step count rather than by repeated addition, so rounding
			// does not accumulate. With start 0, stop 0.25 and step 0.1, the loop runs 3 steps and
			// ends near 0.3, past stop.
			actualtime = startsim+steps*schrittweite;
			model.setTime(actualtime);
		
			for (i = 0; i < funArr.length; i++) {
				funArr[i].reeval();
			}
			
			// The final step is always stored, even when it falls off the interval.
			if (steps % spint == 0 || actualtime >= stopsim) {
				simValueSaver.addTimeValue(0, actualtime);
				for (i = 0; i < stateArr.length(); i++) {
					simValueSaver.addStateValue(i, stateArr.getElement(i).getValue());
				}
				for (i = 0; i < funArr.length; i++) {
					simValueSaver.addInterFlowValue(i, funArr[i].getValue());
				}
				simValueSaver.finishStep();
			}
		}
		flowArr.deactivateSimulation();
		// alle benötigten Werte mit Elementen dem Simulationsobjekt hinzufügen
		IDElement[] elemArr = new IDElement[1+stateArr.length()+funArr.length];
		// Slot 0 stands for the time row, so slot k names row k of the value array.
		elemArr[0] = null;
		for (i = 0; i < stateArr.length(); i++) {
			elemArr[1+i] = stateArr.getElement(i).getId();
		}
		for (i = 0; i < funArr.length; i++) {
			elemArr[1+stateArr.length()+i] = funArr[i].getId();
		}

		sim.setIDList(elemArr);
		sim.setValuesList(simValueSaver.getValArray());
		simValueSaver = null;
	}
}
