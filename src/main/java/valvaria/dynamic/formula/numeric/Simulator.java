package valvaria.dynamic.formula.numeric;

import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.Simulation;
import valvaria.dynamic.model.id.IDElement;

/**
* Abstrakte Oberklasse, um verschiedene Algorithmen zu implementieren.
 * 
 */
public abstract class Simulator {

	// Einstellungsnamen, auf die andere Klassen zugreifen können,
	// aber unterschiedliche Algorithmen beachten müssen
	public static final String STR_START           = "Startzeit";
	public static final String STR_STOP            = "Stopzeit";
	public static final	String STR_SCHRITTWEITE    = "Schrittweite";
	public static final	String STR_SPEICHERINTERVALL 	= "Speicherintervall";
	public static final String STR_MAXRELERROR     = "max. rel. Fehler";
	
	protected SimProperties simProperties;
	protected StringBuffer errorMessages = new StringBuffer();
	/**
	 * The saver currently written to; it is replaced when full via setSimValueSaver.
	 */
	protected SimValueSaver simValueSaver;
	protected double nowTime;

	public abstract double getOldValue(IDElement val, double delay, double defaultValue);

	/**
	 * Gets the simProperties.
	 * @return Returns a SimProperties
	 */
	public SimProperties getSimProperties() {
		return simProperties;
	}

	/**
	 * Sets the simProperties.
	 * @param simProperties The simProperties to set
	 */
	public void setSimProperties(SimProperties simProperties) {
		this.simProperties = simProperties;
	}

	/**
	 * Gibt an, ob die Modell-Beschreibung für einen Algo in Ordnung ist
	 * @return true, wenn die Modell-Beschreibung in Ordnung ist
	 */
	public abstract boolean isValid();

	public String getErrorMessages() {
		return errorMessages.toString();
	}

	public void setSimValueSaver(SimValueSaver saver) {
		this.simValueSaver = saver;
	}

	public SimValueSaver getSimValueSaver() {
		return simValueSaver;
	}

	public abstract void simulate(Model model, Simulation sim);

}
