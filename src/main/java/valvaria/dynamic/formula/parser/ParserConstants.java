package valvaria.dynamic.formula.parser;

/**
 * Diese Klasse dient dazu, die Konstanten, die bei der Zerlegung der BefehlsZeile benötigt werden, zu
 * definieren und übersichtlich darzustellen.
 * Unter Konstanten werden hier die folgenden Arten von Objekten verstanden:
 * <ul>
 * <li>Listen gültiger Zeichen
 * <li>EndlichenAutomaten
 * <li>Prioritätslisten
 * <li>Listen von verfügbaren FunktionsTypen
 * <li>Verknüpfungen der logischen Ausdrücke
 * </ul>
 * Die Werte der Felder sind nicht konstant, nur die Referenzen.<br />
 * Für die Endlichen Automaten gilt:
 * <ul>
 * <li>Die Konstanten haben die Präfixe EMF und EMD.
 * <li>Hinter EMF und EMD folgt ein Postfix, der bestimmt, welches Zeichen behandelt wird.
 * </ul>
 * Für die Tokentypen, Funktionstypen und die logischen Ausdrücke gilt:
 * <ul>
 * <li>Typen bekommen die Präfixe TYPE, FT oder LOGIC
 * <li>Hinter diese Präfixe folgt jeweils ein Postfix, der den Typen konkretisiert
 * </ul>
 */
public interface ParserConstants {

	/**
	 * Zeichen, die unmittelbar vor einer Zahl stehen dürfen:<br />
	 * Leerzeichen, Klammern, Rechenzeichen, '~', Vergleichszeichen, Strichpunkt und Komma.
	 */
	public static final char[] BEFORE_DOUBLE_CHARACTERS =   {' ', '(', ')', '+', '-', '*', '/','%', '^','~', '=', '<', '>', ';', ','};

	/**
	 * Verkürzte Liste: Zeichen, die vor einem unären Vorzeichen stehen dürfen.<br />
	 * Vorausgesetzt wird, dass vorne kein Ausdruck/Zahl mehr steht.
	 */
	public static final char[] BEFORE_UNARY_CHARACTERS =    {'+', '-', '*', '/','%', '^', '(', '=', '<', '>', ';', ','};

	/**
	 * Endlicher Automat zur Erkennung eines Funktionsaufrufs:
	 * ein Name (Buchstaben, Ziffern, Unterstrich), optional Leerzeichen, danach eine öffnende Klammer.
	 */
	public static final int[][]   EMF = {
			//0 Buchstabe; 1 Ziffer; 2 WhiteSpace; 3 offene Klammer; 4 geschl. Klammer; 5 Unterstrich; 6 Rest
			         {1,   4,   0,  4,  4,  1, 4}, //0: START
					 {1,   1,   2,  3,  4,  1, 4}, //1: im Namen
					 {4,   4,   2,  3,  4,  4, 4}, //2: Leerzeichen nach dem Namen
					 {3,   3,   3,  3,  3,  3, 3}, //3: OK
					 {4,   4,   4,  4,  4,  4, 4}, //4: ERROR
	};

	/** In EMF stehende Startposition */
	public static final int EMF_POS_START = 0;

	/** In EMF stehender erfolgreicher Abschluss */
	public static final int EMF_POS_OK = 3;

	/** In EMF stehender Fehler-Abschluss */
	public static final int EMF_POS_ERROR = 4;

	/** In EMF stehende Spalte fuer Buchstaben */
	public static final int EMF_LETTER = 0;

	/** In EMF stehende Spalte fuer Ziffern */
	public static final int EMF_DIGIT = 1;

	/** In EMF stehende Spalte fuer Leerzeichen */
	public static final int EMF_WHITESPACE = 2;

	/** In EMF stehende Spalte fuer oeffnende Klammer */
	public static final int EMF_OPEN_BRACKET = 3;

	/** In EMF stehende Spalte fuer schließende Klammer */
	public static final int EMF_CLOSING_BRACKET = 4;

	/** In EMF stehende Spalte fuer Unterstrich */
	public static final int EMF_UNDERSCORE = 5;

	/** In EMF stehende Spalte fuer den Rest */
	public static final int EMF_REST = 6;

	/**
	 * <b>SYNTAX: {0, 0, 0, 0, 0}</b>
	 * <ul>
	 * <li>0. Digit
	 * <li>1. Sign
	 * <li>2. Point
	 * <li>3. Exponent
	 * <li>4. Rest
	 * </ul>
	 * Endlicher Automat zur Erkennung einer Zahl, auch mit Nachkommastellen und Zehnerpotenz.
	 */
	public static final int[][]   EMD = {
			//0 Digit; 1 Sig; 2 Point; 3 Zehnerpotenz; 4 Rest
					{0,   0,   0,  0, 0}, //0: ERROR
					{3,   2,   5,  0, 0}, //1: START
					{3,   0,   4,  0, 0}, //2: nach Vorzeichen
					{3,   9,   4,  6, 9}, //3: Vorkommastellen
					{5,   9,   0,  6, 9}, //4: nach Punkt
					{5,   9,   0,  6, 9}, //5: Nachkommastellen
					{8,   7,   0,  0, 0}, //6: nach Zehnerpotenzzeichen
					{8,   0,   0,  0, 0}, //7: Vorzeichen des Exponenten
					{8,   9,   0,  0, 9}, //8: Ziffern des Exponenten
					{0,   0,   0,  0, 0}, //9: OK
	};

	/** In EMD stehende Startposition */
	public static final int EMD_POS_START = 1;

	/** In EMD stehende Position fuer Fehlerabschluss */
	public static final int EMD_POS_ERROR = 0;

	/** In EMD stehende Position fuer Erfolgreichabschluss */
	public static final int EMD_POS_OK = 9;

	/** In EMD stehende Positionszahl fuer Transitionen mit Ziffer */
	public static final int EMD_DIGIT = 0;

	/** In EMD stehende Positionszahl fuer Transtionen mit + oder - */
	public static final int EMD_SIGN = 1;

	/** In EMD stehende Positionszahl fuer Transitionen mit Punkt */
	public static final int EMD_POINT = 2;
	/** In EMD stehende Positionszahl fuer Transitionen mit Zehnerpotenzzeichen */
	public static final int EMD_EXP = 3;

	/** In EMD stehende Positionszahl fuer Transitionen mit Rest */
	public static final int EMD_REST = 4;


	/** boolean-Konstante fuer Linksassoziativ */
	public static final boolean LEFT_ASSOZ = true;

	/** boolean-Konstante fuer Rechtsassoziativ */
	public static final boolean RIGHT_ASSOZ = false;



	/** Tokentypen der Operatoren, geordnet nach Priorität */
	public static final int TYPE_BREAK = 5;
	/**
	 * TYPE_PLUS_MINUS through TYPE_UNARY_SIGN follow the priority order, so a lower number binds
	 * tighter. Unary sign (1) binds tighter than power (2), and TYPE_BREAK (5) ranks below every
	 * operator. Renumbering these changes how expressions are grouped.
	 */
	public static final int TYPE_PLUS_MINUS = 4;
	/**
	 * Multiplication and division share one type, so they have equal priority among themselves.
	 */
	public static final int TYPE_MULT_DIV = 3;
	/**
	 * Power ranks between the unary sign and multiplication. With RIGHT_ASSOZ, a chain like 2^3^2
	 * can then group from the right.
	 */
	public static final int TYPE_POWER = 2;
	/**
	 * Because it ranks below power here, an unary minus before a power binds first.
	 */
	public static final int TYPE_UNARY_SIGN = 1;

	/** Namen der Funktionen; der Index entspricht der jeweiligen FT_... Konstante */
	public static final String[] FT_NAMES = {
			"ACos", "ACotan", "ASin", "ATan",
			"Cos", "Cosh", "Cotan",
			"Exp",
			"Ln", "Log",
			"Random", "Root",
			"Sin", "Sinh", "Sqrt",
			"Tan", "Time",
			"If", "AlterWert", "Tabelle"
	};

	/** Funktionstyp zu jedem Eintrag in FT_NAMES */
	public static final int [] FT_NAME_TYPE = {0, 1, 2, 3,
		                       4, 5, 6,
		                       7,
		                       8, 9,
		                       10, 11,
		                       12,13,14,
		                       15,16,17,18,19};

	/** Konstante für undefinierte Funktion */
	public static final int FT_UNKNOWN = -1;

	/** Konstante fuer ACOS() */
	public static final int FT_ACOS = 0;

	/** Konstante fuer ACOTAN() */
	public static final int FT_ACOTAN = 1;

	/** Konstante fuer ASIN() */
	public static final int FT_ASIN = 2;

	/** Konstante für ATAN() */
	public static final int FT_ATAN = 3;

	/** Kosntante für COS() */
	public static final int FT_COS = 4;

	/** Konstante für COSH() */
	public static final int FT_COSH = 5;

	/** Konstante fuer COTAN() */
	public static final int FT_COTAN = 6;

	/** Konstante fuer EXP() */
	public static final int FT_EXP = 7;

	/** Konstante fuer LN() */
	public static final int FT_LN = 8;

	/** Konstante fuer LOG() */
	public static final int FT_LOG = 9;

	/** Konstante für RANDOM() */
	public static final int FT_RANDOM = 10;

	/** Konstante fuer ROOT() */
	public static final int FT_ROOT = 11;

	/** Konstante fuer SIN() */
	public static final int FT_SIN = 12;

	/** Konstante fuer SINH() */
	public static final int FT_SINH = 13;

	/** Konstante fuer SQRT() */
	public static final int FT_SQRT = 14;

	/** Konstante fuer TAN() */
	public static final int FT_TAN = 15;

	/** Konstante für TIME() */
	public static final int FT_TIME = 16;

	/** Konstante fuer IF() */
	public static final int FT_IF = 17;

	/** Konstante fuer ALTERWERT() */
	public static final int FT_OLDVALUE = 18;

	/** Konstante fuer TABELLE() */
	public static final int FT_OWNTABLE = 19;


	//--------------------------- Logik ---------------------------------------
	/** Grundkonstanten fuer logische Inhalte; TRUE oder FALSE */
	public static final String[] LOGIC_CONST = {"TRUE",
			"FALSE"};

	/** Grundkonstante für logische Verneinung */
	public static final String[] LOGIC_NOT = {"NOT"};

	/**
	 * Vergleichsgrundkonstanten, hier geht es nur um die Vergleiche der Werte!<br />
	 * Möglichkeiten der Vergleiche sind:<br />
	 * kleinergleich; ungleich; groessergleich; groesser; kleiner; ungleich; gleich; gleich<br />
	 * "&lt;&gt;" steht vor "&lt;" und "&gt;", damit es zuerst gefunden wird.
	 */
	public static final String[] LOGIC_VGL = {"<=", "<>", ">=", ">", "<", "!=", "==", "="};

	/**
	 * UND-Verknuepfungen, die wichtig sind<br />
	 * Verknuepfungen sind:<br />
	 * Nicht UND (nand), UND (and)
	 */
	public static final String[] LOGIC_AND = {"NAND", "AND"};

	/**
	 * Ausschliessendes Oder<br />
	 * Hier gibt es nur xor
	 */
	public static final String[] LOGIC_XOR = {"XOR"};

	/** Inklusiv Oder
	 * Verknüpfungen sind:<br />
	 * Nicht-Oder (nor), Oder (or)
	 */
	public static final String[] LOGIC_OR = {"NOR","OR"};

	/** Nummer der LOGIC_CONST = TRUE */
	public static final int LOGIC_CONST_TRUE = 0;

	/** Nummer der LOGIC_CONST = FALSE */
	public static final int LOGIC_CONST_FALSE = 1;


	/** Nummer der LOGIC_NOT = NICHT */
	public static final int LOGIC_NOT_NOT = 0;

	/** Nummer der LOGIC_VGL KLEINERGLEICH */
	public static final int LOGIC_VGL_SE = 0;

	/** Nummer der LOGIC_VGL KLEINER */
	public static final int LOGIC_VGL_S = 4;

	/** Nummer der LOGIC_VGL GROESSERGLEICH */
	public static final int LOGIC_VGL_BE = 2;

	/** Nummer der LOGIC_VGL GROESSER */
	public static final int LOGIC_VGL_B = 3;

	/** Nummer der LOGIC_VGL UNGLEICH1 */
	public static final int LOGIC_VGL_UE1 = 1;

	/** Nummer der LOGIC_VGL UNGLEICH2 */
	public static final int LOGIC_VGL_UE2 = 5;

	/** Nummer der LOGIC_VGL GLEICH1 */
	public static final int LOGIC_VGL_E1 = 6;

	/** Nummer der LOGIC_VGL GLEICH2 */
	public static final int LOGIC_VGL_E2 = 7;


	/** Nummer der LOGIC_AND NAND */
	public static final int LOGIC_AND_NAND = 0;

	/** Nummer der LOGIC_AND AND */
	public static final int LOGIC_AND_AND = 1;

	/** Nummer der LOGIC_XOR XOR */
	public static final int LOGIC_XOR_XOR = 0;

	/** Nummer der LOGIC_OR NOR */
	public static final int LOGIC_OR_NOR = 0;

	/** Nummer der LOGIC_OR OR */
	public static final int LOGIC_OR_OR = 1;

	/** Alle Listen logischer Ausdruecke, in der Reihenfolge der LOGIC_POS_... Konstanten */
	public static final String[][] LOGIC_PARSE = {LOGIC_CONST, LOGIC_NOT, LOGIC_VGL, LOGIC_AND, LOGIC_XOR, LOGIC_OR};

	/** Position der konstanten Objekte in LOGIC_PARSE */
	public static final int LOGIC_POS_CONST = 0;

	/** Position der Nicht-Verknuepfung in LOGIC_PARSE */
	public static final int LOGIC_POS_NOT = 1;

	/** Position des Vergleichefelds in LOGIC_PARSE */
	public static final int LOGIC_POS_VGL = 2;

	/** Position der UND-Verknuepfung in LOGIC_PARSE */
	public static final int LOGIC_POS_AND = 3;

	/** Position der ausschliessenden oder Verknuepfung in LOGIC_PARSE */
	public static final int LOGIC_POS_XOR = 4;

	/** Position der Inklusiv oder Verknuepfung in LOGIC_PARSE */
	public static final int LOGIC_POS_OR = 5;

}
