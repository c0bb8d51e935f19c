package valvaria.dynamic.formula.numeric;

/**
 * Verwaltung der simulierten Werte. 
 * <br><br>
 * <table>
 * 	<tr>
 *  	<td>
 * 			ATTRIBUT 
 *  	</td>
 *  	<td>
 *  		BESCHREIBUNG
 *  	</td>
 * 	</tr>
 * 	<tr>
 *  	<td>
 * 			/
 * 			<br><br>
 * 			simValues = zweidimensionales Array in dem alle simulierten Daten abgespeichert werden<br><br>
 *    		<table border>
 *    			<tr><td>Z/E</td><td>Zelle 0</td><td>Zelle 1</td><td>Zelle ...</td><td></td><td></td></tr>
 *    			<tr><td>Zeit  </td><td><br></td><td></td><td></td><td></td></tr>
 *    			<tr><td>Zustand 0</td><td></td><td></td><td></td><td></td><td></td></tr>
 *    			<tr><td>Zustand 1</td><td></td><td></td><td></td><td></td><td></td></tr>
 *    			<tr><td>... </td>    <td></td><td></td><td></td><td></td><td></td></tr>
 *    			<tr><td>Schnittstellenfluss 0</td><td></td><td></td><td></td><td></td><td></td></tr>
 *    			<tr><td>Schnittstellenfluss 1</td><td></td><td></td><td></td><td></td><td></td></tr>
 *    			<tr><td>... </td>    <td></td><td></td><td></td><td></td><td></td></tr>
 *			</table>
 *  	</td>
 *  	<td>
 *  		simValues 
 *  	</td>
 *  </tr>
 *  <tr>
 *  	<td>
 *  		/
 *  	</td>
 *  	<td>
 *  		zweidimensionales Array in dem alle simulierten Daten abgespeichert werden   
 *  	</td>
 *  </tr>
 * 
 *  </table>
 * 
 */
public class SimValueSaver {

	/**
	 * Rows are time, states, then interface flows; columns are stored steps. Each saver holds
	 * ARR_LEN steps and links back to the earlier, full savers.
	 */
	private double simValues[][];
	private int timelen;
	private int timepos;
	private int statelen;
	private int statepos;
	private int flowinterlen;
	private int flowinterpos;
	private int arr_pos;
	private Simulator simulator;
	private SimValueSaver ancestor = null;

	public static final int STATE  = 0;
	public static final int FLOW   = 1;

	/**
	 * Capacity of one saver in steps; when full a successor is chained in instead of copying.
	 */
	private static final int ARR_LEN   = 100;

	/**
	 * Konstruktor
	 * @param sim			Simulator, dem bei vollem Speicher ein Nachfolger gesetzt wird
	 * @param timelen		Anzahl der Zeitzeilen
	 * @param statelen		Anzahl der Zustände
	 * @param flowinterlen	Anzahl der Schnittstellenflüsse
	 */
	public SimValueSaver(Simulator sim, int timelen, int statelen, int flowinterlen) {
		this.simulator  = sim;
		this.timelen    = timelen;
		this.statelen   = statelen;
		this.flowinterlen = flowinterlen;

		this.timepos    = 0;
		this.statepos   = this.timelen;
		this.flowinterpos = this.timelen + this.statelen;

		arr_pos = 0;
		// Platz für simulierte Werte anlegen
		simValues = new double[this.timelen + this.statelen + this.flowinterlen][ARR_LEN];
	}


	/**
	 * Vorbereiten für nächsten Simulationsschritt.
	 * Ist der Speicher voll, wird dem Simulator ein neuer SimValueSaver
	 * mit diesem als Vorgänger gesetzt.
	 */
	public void finishStep() {
		// After the 100th step this saver is full; the simulator gets a successor and writes after
		// this call must go to the simulator's new saver.
		arr_pos++;
		if (arr_pos >= ARR_LEN) {
			SimValueSaver svs = new SimValueSaver(simulator, timelen, statelen, flowinterlen);
			svs.setAncestor(this);
			simulator.setSimValueSaver(svs);
		}
	}


	/**
	 * Eingabe der Zeit
	 */
	public void addTimeValue(int pos, double val) {
		simValues[pos+timepos][arr_pos] = val;
	}


	/**
	 * Eingabe eines Zustandes
	 */
	public void addStateValue(int pos, double val) {
		simValues[pos+statepos][arr_pos] = val;
	}


	/**
	 * Eingabe eines Schnittstellenflusses
	 */
	public void addInterFlowValue(int pos, double val) {
		simValues[pos+flowinterpos][arr_pos] = val;
	}


	public void setAncestor(SimValueSaver ancestor) {
		this.ancestor = ancestor;
	}


	public SimValueSaver getAncestor() {
		return ancestor;
	}


	/**
	 * @return Anzahl der gespeicherten Schritte einschließlich aller Vorgänger
	 */
	public int getLength() {
		if (ancestor != null) {
			// Steps are counted recursively over the ancestor chain, e.g. two full savers plus 7
			// steps give 207.
			return ancestor.getLength() + arr_pos;
		} else {
			return arr_pos;
		}
	}


	public void println() {
	}


	/**
	 * Kopiert die Werte aller Vorgänger und dieses Objekts hintereinander in tmp.
	 * @param tmp Zielarray
	 * @return Anzahl der bisher kopierten Schritte
	 */
	public int copyValues(double tmp[][]) {
		int len;
		if (ancestor != null) {
			// Ancestors copy first, so columns come out in time order; tmp needs at least
			// getLength() columns.
			len = ancestor.copyValues(tmp);
		} else {
			len = 0;
		}
		for (int i = 0; i < simValues.length; i++) {
			System.arraycopy(simValues[i], 0, tmp[i], len, arr_pos);
		}
		
		return len + arr_pos;
	}


	/**
	 * Gibt ein zweidimensionales double-Array zurück (Gesamtzeitraum).<br><br>
	 * <table>
	 * 	<tr>
	 *  	<td>
	 * 			/
	 * 			<br><br>
	 * 			result = zweidimensionales Array in dem alle simulierten Daten abgespeichert sind<br><br>
	 *    		<table border>
	 *    			<tr><td>Z/E</td><td>Zelle 0</td><td>Zelle 1</td><td>Zelle ...</td><td></td><td></td></tr>
	 *    			<tr><td>Zeit  </td><td><br></td><td></td><td></td><td></td></tr>
	 *    			<tr><td>Zustand 0</td><td></td><td></td><td></td><td></td><td></td></tr>
	 *    			<tr><td>Zustand 1</td><td></td><td></td><td></td><td></td><td></td></tr>
	 *    			<tr><td>... </td>    <td></td><td></td><td></td><td></td><td></td></tr>
	 *    			<tr><td>Schnittstellenfluss 0</td><td></td><td></td><td></td><td></td><td></td></tr>
	 *    			<tr><td>Schnittstellenfluss 1</td><td></td><td></td><td></td><td></td><td></td></tr>
	 *    			<tr><td>... </td>    <td></td><td></td><td></td><td></td><td></td></tr>
	 *			</table>
	 *  	</td>
	 *  	<td>
	 *  		result 
	 *  	</td>
	 *  </tr>
	 *  <tr>
	 *  	<td>
	 *  		/
	 *  	</td>
	 *  	<td>
	 *  		zweidimensionales Array in dem alle simulierten Daten abgespeichert sind   
	 *  	</td>
	 *  </tr>
	 * 
	 *  </table>
	 * @return result 
	 * 			zweidimensionales Array in dem alle simulierten Daten abgespeichert sind 
	 */
	public double[][] getValArray() {
		double result[][] = new double[timelen+statelen+flowinterlen][getLength()];
		copyValues(result);
		return result;
	}


	/**
	 * Ermittelt durch lineare Interpolation den Wert einer Zeile zu einem
	 * zurückliegenden Zeitpunkt, ggf. über die Vorgänger hinweg.
	 * @param moduleNr		Zeile in simValues
	 * @param simTimeLater	Zeit des nächst späteren Wertes (bei Aufruf aus einem Nachfolger)
	 * @param simValLater	nächst späterer Wert (bei Aufruf aus einem Nachfolger)
	 * @param simTimeNow	gesuchter Zeitpunkt
	 * @param searchStartsHere		true, wenn die Suche in diesem Objekt beginnt
	 * @param esValue		Wert, falls kein früherer Wert existiert
	 * @return interpolierter Wert
	 */
	public double getOldValue(int moduleNr, double simTimeLater, double simValLater, double simTimeNow, boolean searchStartsHere, double esValue) {
		// Walks back from the newest step to the first one at or before simTimeNow and
		// interpolates linearly towards the next later point.
		int pos = arr_pos-1;

		// An empty saver defers to its ancestor with a fresh search.
		if (pos < 0 && searchStartsHere) {
			if (ancestor != null) {
				return ancestor.getOldValue(moduleNr, 0, 0, simTimeNow, true, esValue);
			} else {
				return esValue;
			}
		}

		double t1 = 0;
		double v1 = 0;
		if (searchStartsHere) {
			t1 = simValues[0][pos];
			v1 = simValues[moduleNr][pos];
			pos--;
		} else {
			t1 = simTimeLater;
			v1 = simValLater;
		}

		while (pos >= 0 && simValues[0][pos] > simTimeNow) {
			t1 = simValues[0][pos];
			v1 = simValues[moduleNr][pos];
			pos--;
		}

		if (pos >= 0) {
			// If the newest stored time is already at or before simTimeNow, this extrapolates from
			// the last two points. Equal times divide by zero.
			return simValues[moduleNr][pos]+(v1-simValues[moduleNr][pos])/(t1-simValues[0][pos])*(simTimeNow-simValues[0][pos]);
		} else {
			if (ancestor != null) {
				return ancestor.getOldValue(moduleNr, t1, v1, simTimeNow, false, esValue);
			} else {
				// Before the first stored step the given default is returned.
				return esValue;
			}
		}		
	}

	/**
	 * @param kind			STATE, FLOW
	 * @param pos			Index innerhalb der Art
	 * @param simtime		gesuchter Zeitpunkt
	 * @param esValue		Wert, falls kein früherer Wert existiert
	 * @return interpolierter Wert
	 */
	public double oldValue(int kind, int pos, double simtime, double esValue) {
		// Row = kind*statelen + pos + 1 skips the single time row; e.g. with 3 states, flow 1 is
		// row 1*3+1+1 = 5. This assumes exactly one time row.
		return getOldValue(kind*statelen+pos+1, 0, 0, simtime, true, esValue);
	}
}
