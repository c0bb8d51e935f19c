package valvaria.dynamic.constants;

/**
 * Static store of user-facing texts, looked up by the index constants below.
 */
public abstract class Languages{

	/**
	 * Used as the index into the language list; it stays 0 because setLanguage changes nothing.
	 */
	private static int language = 0;

	public static final int C_MSG_P = 0;
	/**
	 * Each P and P_L pair gives the first index and the number of texts of one group in TEXT; no
	 * code reads them.
	 */
	public static final int C_MSG_P_L = 3;

	//	Allgemeine Texte
	public static final int TXT_PRINT = 0;
	public static final int TXT_COPY = 1;
	public static final int TXT_CLEAR = 2;

	//	Texte des Modells
	public static final int C_MOD_P = 3;
	public static final int C_MOD_P_L = 7;
	/**
	 * These values must match the position of each entry in TEXT; inserting an entry shifts every
	 * index after it.
	 */
	public static final int TXT_STATE = 3;
	public static final int TXT_FLOW = 4;
	public static final int TXT_CONNECTION = 5;
	public static final int TXT_INTERMEDIATEVALUE = 6;
	public static final int TXT_RUBBER = 7;
	public static final int TXT_MOVER = 8;
	public static final int TXT_MOUSE = 9;

	private static final String TEXT[] = {
		//	Allgemeine Texte
		/*TXT_PRINT*/"Drucken",
		/*TXT_COPY*/"Kopieren",
		/*TXT_CLEAR*/"Löschen",

		//	Texte des Modells
		/*TXT_STATE*/"Zustand",
		/*TXT_FLOW*/"Fluss",
		/*TXT_CONNECTION*/"Verbindung",
		/*TXT_INTERMEDIATEVALUE*/"Zwischenwert",
		/*TXT_RUBBER*/"Löschen",
		/*TXT_MOVER*/"Verschieben",
		/*TXT_MOUSE*/"Bearbeiten"
	};

	//	Nur eine Sprache vorhanden, daher ohne Wirkung
	public static void setLanguage(final int lang){
	}

	public static int getLanguage(){
		return language;
	}

	public static String getLanguageText(){
		return getLanguageList()[language]; 
	}

	/**
	 * Returns a new array on every call, so callers can change it without affecting this class.
	 */
	public static String[] getLanguageList(){
		final String[] names = {"Deutsch"};
		return names;
	}

	/**
	 * Returns null for any index outside TEXT instead of throwing, so callers must handle null.
	 */
	public static String getText(final int param){
		if((param >= 0) && (param < TEXT.length)){
			return TEXT[param];
		}

		return null;
	}

}
