package valvaria.dynamic.formula;

/** Diese Klasse definiert Elemente welche in ein Termfeld eingefügt
 * werden können
 */
public class FunctionList
{

	//Diese Liste muss saemtlichen Elementen enthalten, welche eingefuegt werden koennen.
	public static final String[] functionElements ={"ACos(_)","ACotan(_)",
					   "AlterWert(_;_;_)",
					   "ASin(_)","ATan(_)",		   
					   "Cos(_)","Cosh(_)","Cotan(_)",
					   "Exp(_)",
					   "Ln(_)","Log(_;_)",
					   "Random()","Random(_)","Random(_;_)",
					   "Root(_;_)",
					   "Sin(_)","Sinh(_)","Sqrt(_)",
					   "Tan(_)","Time()","If(_;_;_)",
					   "TRUE","FALSE","NOT","NAND","AND","XOR","NOR","OR",
					   "<=","<",">=",">","<>","!=","==","=","+","-","*","/","%","^"};

	//Beschreibungen zu den Elementen, in derselben Reihenfolge wie functionElements.
	public static final String[] functionDescription =
	{"ACos(X)\nArcusCosinus des Wertes X",
	 "ACotan(X)\nArcusCotangens des Wertes X",
	 "AlterWert(X;Y;Z)\nLiefert den Wert des Elementes X, welchen X vor der Zeit Y hatte. Der Wert Z wird zurückgegeben, falls seit Beginn der Simulation die Zeitspanne Y noch nicht verstrichen ist",
	 "ASin(X)\nArcusSinus von X",
	 "ATan(X)\nArcusTangens von X",
	 "Cos(X)\nCosinus von X",
	  "Cosh(X)\nCosinus Hyberbolicus von X",
	  "Cotan(X)\nCotangens von X",
	   "Exp(X)\nExponentialfunktion e^X",
	    "Ln(X)\nLogarithmus Naturalis von X",
	   "Log(X;Y)\nDer X-te Logarithmus von Y",
	   "Random()\nLiefert eine Zufallszahl zwischen 0 und 1",
	   "Random(X)\nLiefert eine Zufallszahl zwischen 0 und X",
           "Random(X;Y)\nLiefert eine Zufallszahl zwischen X und Y",
	   "Root(X;Y)\nDie X-te Wurzel aus Y",
	   "Sin(X)\nSinus von X",
	   "Sinh(X)\nSinus Hyperbolicus von X",
	   "Sqrt(X)\nDie Quadratwurzel aus X",
	    "Tan(X)\nDer Tangens von X",
	    "Time()\nLiefert die aktuelle Zeit der Simulation",
	    "If(X;Y;Z)\nLiefert den Wert Y, falls die Bedingung X zutrifft, sonst den Wert Z",
	    "TRUE\nLogischer Wert für WAHR",
	    "FALSE\nLogischer Wert für FALSCH",
	    "NOT\nLogische Negation",
	    "NAND\nLogischer NICHT-UND-Verknüpfung",
	    "AND\nLogische UND-Verknüpfung",
	    "XOR\nLogische Exklusives-Oder Verknüpfung",
	    "NOR\nLogische Nicht-Oder Verknüpfung",
	    "OR\nLogische oder Verknüfung",
	    "<=\nKleiner-Gleich",
	    "<\nKleiner",
	    ">=\nGrösser-Gleich",
	    ">\nGrösser",
	    "<>\nUngleich (äquivalent zu !=)",
	    "!=\nUngleich (äquivalent zu <>)",
	    "==\nTest auf Gleichheit (liefert TRUE oder FALSE)",
	    "=\nTest auf Gleichheit (liefert TRUE oder FALSE)",
	    "+\nAddition",
	    "-\nSubtraktion",
	    "*\nMultiplikation",
	    "/\nDivision",
	    "%\nModulo",
	    "^\nExponentialfunktion 2^3=8 (2 hoch 3)"
	    };
}
