package valvaria.dynamic.formula.numeric;

/**
 * In dieser statischen Klasse wird festgelegt, wie die Simulationsalgorithmen 
 * erzeugt und ihre Einstellungen verwaltet werden
 * 
 */
public class SimulatorFactory {

	// eindeutige Nummern der Algorithmen
	private static final int ALGO_EULER               = 0;
	private static final int ALGO_RUNGEKUTTA          = 1;
	private static final int ALGO_RUNGEKUTTA_AUTOMATISCH = 2;
	
	// Namen der Algorithmen, der Index entspricht der Nummer des Algorithmus
	private static final String[] SIM_LISTE = {"Euler-Cauchy", "Runge-Kutta", "Runge-Kutta mit Schrittweitensteuerung"};

	public static String[] getSimulatorListe() {
		return SIM_LISTE;
	}

	public static Simulator getSimulatorInstance(SimProperties props) {
		// An unknown number yields null, and SimProperties.simulate would then fail on it.
		Simulator s = null;
		if (props.getSimulator() == ALGO_EULER) {
			s = new SimulatorEuler();
			s.setSimProperties(props);
		}
		if (props.getSimulator() == ALGO_RUNGEKUTTA) {
			s = new SimulatorRunge();
			s.setSimProperties(props);
		}
		if (props.getSimulator() == ALGO_RUNGEKUTTA_AUTOMATISCH) {
			s = new SimulatorRungeAuto();
			s.setSimProperties(props);
		}
		return s;
	}

	/**
	 * Stellt ein SimProperties auf die Einstellungen eines benannten Algorithmus
	 * ein. Fehlende Einstellungen werden mit Standardwerten ergänzt, bereits
	 * vorhandene Einstellungen bleiben erhalten.
	 *  
	 * @param props die Einstellungen, die angepasst werden
	 * @param name gibt an, welcher Algorithmus verwendet werden soll
	 */
	public static void getPropertiesFor(String name, SimProperties props) {
		// Names are compared with SIM_LISTE, so the list shown must come from getSimulatorListe. A
		// null name fails here.
		if (name.equals(SIM_LISTE[ALGO_EULER])) {
			props.setActualNeededValues(SimulatorEuler.neededValues, SimulatorEuler.neededValuesStandard);
			props.setSimulator(ALGO_EULER);
		}
		if (name.equals(SIM_LISTE[ALGO_RUNGEKUTTA])) {
			props.setActualNeededValues(SimulatorRunge.neededValues, SimulatorRunge.neededValuesStandard);
			props.setSimulator(ALGO_RUNGEKUTTA);
		}
		if (name.equals(SIM_LISTE[ALGO_RUNGEKUTTA_AUTOMATISCH])) {
			props.setActualNeededValues(SimulatorRungeAuto.neededValues, SimulatorRungeAuto.neededValuesStandard);
			props.setSimulator(ALGO_RUNGEKUTTA_AUTOMATISCH);
		}
	}
}
