/*
 * Turns a formula text into a tree of IFunction nodes, with ILFunction trees for conditions. parse
 * first marks unary signs, then swaps each numeric literal for a "$C<n>$" marker backed by an
 * FConstant in numberarr, then hands the text to doParse. doParse splits at the loosest operator
 * outside brackets and recurses, leaving markers and named calls to doFunctionParse, whose
 * condition arguments go through doLogicParse. parse sets numberarr, model and elementarr, and
 * every later step reads them. Text that cannot be read yields FUnparsable or LUnparsable, which
 * callers check and pass upward.
 */
package valvaria.dynamic.formula.parser;

import valvaria.dynamic.formula.logic.ILFunction;
import valvaria.dynamic.formula.logic.LAnd;
import valvaria.dynamic.formula.logic.LBigger;
import valvaria.dynamic.formula.logic.LBiggerEqual;
import valvaria.dynamic.formula.logic.LConstant;
import valvaria.dynamic.formula.logic.LEqual;
import valvaria.dynamic.formula.logic.LNand;
import valvaria.dynamic.formula.logic.LNor;
import valvaria.dynamic.formula.logic.LNot;
import valvaria.dynamic.formula.logic.LOr;
import valvaria.dynamic.formula.logic.LSmaller;
import valvaria.dynamic.formula.logic.LSmallerEqual;
import valvaria.dynamic.formula.logic.LUnequal;
import valvaria.dynamic.formula.logic.LUnparsable;
import valvaria.dynamic.formula.logic.LXor;
import valvaria.dynamic.formula.math.FACos;
import valvaria.dynamic.formula.math.FACotan;
import valvaria.dynamic.formula.math.FASin;
import valvaria.dynamic.formula.math.FATan;
import valvaria.dynamic.formula.math.FAddition;
import valvaria.dynamic.formula.math.FConstant;
import valvaria.dynamic.formula.math.FCos;
import valvaria.dynamic.formula.math.FCosh;
import valvaria.dynamic.formula.math.FCotan;
import valvaria.dynamic.formula.math.FDivision;
import valvaria.dynamic.formula.math.FExp;
import valvaria.dynamic.formula.math.FIf;
import valvaria.dynamic.formula.math.FLn;
import valvaria.dynamic.formula.math.FLogBase;
import valvaria.dynamic.formula.math.FModulo;
import valvaria.dynamic.formula.math.FMultiplication;
import valvaria.dynamic.formula.math.FNegative;
import valvaria.dynamic.formula.math.FOldValue;
import valvaria.dynamic.formula.math.FOwnTable;
import valvaria.dynamic.formula.math.FPower;
import valvaria.dynamic.formula.math.FRandom;
import valvaria.dynamic.formula.math.FRoot;
import valvaria.dynamic.formula.math.FSin;
import valvaria.dynamic.formula.math.FSinh;
import valvaria.dynamic.formula.math.FSquareRoot;
import valvaria.dynamic.formula.math.FSubtraction;
import valvaria.dynamic.formula.math.FTan;
import valvaria.dynamic.formula.math.FTime;
import valvaria.dynamic.formula.math.FUnparsable;
import valvaria.dynamic.formula.math.IFunction;
import valvaria.dynamic.message.Message;
import valvaria.dynamic.model.FunctionString;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElementValue;
import valvaria.dynamic.model.id.IDElement;

import java.util.StringTokenizer;

/**
 * The type codes, automaton tables, keyword tables and character lists used unqualified below come
 * from ParserConstants.
 */
public class Parser implements ParserConstants
{
	/**
	 * One shared instance. parse overwrites the instance fields on every call, so it is
	 * synchronized to keep concurrent users of this instance from mixing their number tables and
	 * ids.
	 */
	private static Parser standardParser = new Parser();

	/**
	 * Ids that "$E<n>$" markers are matched against in doFunctionParse, taken from the
	 * FunctionString at the start of parse.
	 */
	private IDElement[] elementarr;
	/**
	 * Constants pulled out of the text by replaceNumbers; index n holds the value behind the
	 * marker "$C<n>$".
	 */
	private IFunction[] numberarr;
	/**
	 * Current capacity of numberarr, grown in steps of 10 by resizeNumberArr.
	 */
	private int numberarr_size;
	/**
	 * Next free slot in numberarr, which is also the count of numbers stored so far in this parse.
	 */
	private int numberarr_pos;
	/**
	 * Model handed to the FTime, FOldValue and FOwnTable nodes built during the current parse.
	 */
	private Model model;

	public static Parser getStandardParser()
	{
		return standardParser;
	}

	/**
	 * numberarr is rebuilt empty, so marker indices start at 0 for every formula. The steps then
	 * run in order. For "-2*$E5$" the first step gives "~2*$E5$". If '~' may precede a number, the
	 * second step gives "~$C0$*$E5$" with 2.0 at index 0. doParse then splits at '*' into a
	 * negated constant times element 5. Replacing numbers before doParse keeps the '-' inside a
	 * literal such as 1e-5 from being split as an operator.
	 */
	public synchronized void parse(FunctionString f)
	{
		numberarr_size = 10;
		numberarr_pos = 0;
		numberarr = new IFunction[numberarr_size];

		model = ((f.getModelElement()).getModel());
		elementarr = f.getIds();

		f.setFunction(doParse(replaceNumbers(replaceUnarySigns(f.
			getParserString()))));
	}

	/**
	 * Tells whether the first '(' and the last ')' are a matching pair. Depth starts at 1 after
	 * the opening bracket, and reaching 0 before the last character means that bracket closed
	 * early. "(a)+(b)" hits 0 at index 2 and gives false, while "((a)+(b))" stays at 1 or more and
	 * gives true.
	 */
	private boolean outerBrackets(String s)
	{
		if(s == null || s.length() <= 0) return false;
		if(s.charAt(0) != '(' || s.charAt(s.length() - 1) != ')') return false;
		int counter = 1;
		for(int i = 1; i < s.length() - 1; i++)
		{
			switch(s.charAt(i))
			{
			case '(':
				counter++;
				break;
			case ')':
				counter--;
				break;
			}
			if(counter <= 0) return false;
		}
		return true;
	}

	/**
	 * Trims whitespace at both ends, then peels one enclosing bracket pair at a time and trims
	 * again, so " ( (a+b) ) " becomes "a+b". Blank input returns "".
	 */
	private String removeOuterSpaceAndBrackets(String r)
	{
		while(r.length() > 0 && Character.isWhitespace(r.charAt(0)))
			r = r.substring(1,r.length());
		while(r.length() > 0 && Character.isWhitespace(r.charAt(r.length()-1)))
			r = r.substring(0,r.length()-1);

		while(r.length() > 0 && outerBrackets(r))
		{
			r = r.substring(1,r.length()-1);
			while(r.length() > 0 && Character.isWhitespace(r.charAt(0)))
				r = r.substring(1,r.length());
			while(r.length() > 0 && Character.isWhitespace(r.charAt(r.length()-1)))
				r = r.substring(0,r.length()-1);
		}

		return r;
	}

	// operator priority classes: 1 unary minus, 2 power, 3 point, 4 line, 5 separator
	private int getCharType(char c)
	{
		// Both ';' and ',' map to TYPE_BREAK, the separator class that divideIntoParts also splits
		// on.
		switch(c)
		{
		case '+':
		case '-':
			return TYPE_PLUS_MINUS;
		case '*':
		case '/':
		case '%':
			return TYPE_MULT_DIV;
		case '~':
			return TYPE_UNARY_SIGN;
		case '^':
			return TYPE_POWER;
		case ';':
		case ',':
			return TYPE_BREAK;
		default:
			return -1;
		}
	}

	/**
	 * The flag picks the scan direction in doParse. True scans from the end, so the rightmost
	 * operator of the class becomes the split point; false uses the leftmost. A rightmost split
	 * turns "a-b-c" into (a-b)-c, and a leftmost split turns "a^b^c" into a^(b^c).
	 */
	private boolean getAssoz(int i)
	{
		switch(i)
		{
		case TYPE_POWER:
		case TYPE_UNARY_SIGN:
			return RIGHT_ASSOZ;
		default:
			return LEFT_ASSOZ;
		}
	}

	/**
	 * Builds the tree by recursive descent. It looks for an operator outside brackets, class by
	 * class from plus/minus down to power, and the first one found becomes the root with both
	 * sides parsed recursively. So "a+b*c" yields an addition whose right side is b*c. A leading
	 * '~' and then doFunctionParse are tried only when no binary operator remains.
	 */
	private IFunction doParse(String r)
	{
		int currentCharacterType;
		int i;
		int startP;
		int endP;
		int step;
		int bracketCounter;

		r = removeOuterSpaceAndBrackets(r);

		// The loop runs only if TYPE_PLUS_MINUS is not below TYPE_POWER, and it visits every class
		// value from the first down to the second.
		for(int type = TYPE_PLUS_MINUS; type >= TYPE_POWER; type--)
		{
			if(getAssoz(type))
			{
				startP = r.length()-1;
				endP = -1;
				step = -1;
			}
			else
			{
				startP = 0;
				endP = r.length();
				step = 1;
			}

			bracketCounter = 0;
			// Depth works in both scan directions. Scanning backwards, a ')' lowers the counter
			// and its matching '(' brings it back to 0, so a zero counter means outside all
			// brackets. Bracket characters themselves are never tested as operators.
			for(i = startP; i!=endP; i+=step)
			{
				if(r.charAt(i) == ')') bracketCounter--;
				else if(r.charAt(i) == '(') bracketCounter++;
				else if(bracketCounter == 0)
				{
					currentCharacterType = getCharType(r.charAt(i));
					if(currentCharacterType == type)
					{
						// r1 and r2 are the operand texts without the operator character. An empty
						// side, as in "a*", reaches doFunctionParse as an empty string.
						String r1 = r.substring(0,i);
						String r2 = r.substring(i+1,r.length());
						// A class holds several operators, so the character is checked again here.
						// A character of the current class that is not listed falls through, and
						// the scan goes on.
						switch(r.charAt(i))
						{
						case '*':
						{
							IFunction f1 = doParse(r1);
							IFunction f2 = doParse(r2);
							// Both operands are parsed before the check, so messages from both
							// sides are written. Any unparsable operand discards the node.
							if((f1 instanceof FUnparsable)
							|| (f2 instanceof FUnparsable)) return new FUnparsable();
							FMultiplication f = new FMultiplication();
							f.setTerm(f1,f2);
							return f;
						} // case
						case '/':
						{
							IFunction f1 = doParse(r1);
							IFunction f2 = doParse(r2);
							if((f1 instanceof FUnparsable)
							|| (f2 instanceof FUnparsable)) return new FUnparsable();
							FDivision f = new FDivision();
							f.setTerm(f1,f2);
							return f;
						} // case
						case '%':
						{
							IFunction f1 = doParse(r1);
							IFunction f2 = doParse(r2);
							if((f1 instanceof FUnparsable)
							|| (f2 instanceof FUnparsable)) return new FUnparsable();
							FModulo f = new FModulo();
							f.setTerm(f1,f2);
							return f;
						} // case
						// '-' is only binary here, because signs in unary position were turned
						// into '~' before parsing. "a-~b" splits into a and the negation ~b.
						case '+':
						{
							IFunction f1 = doParse(r1);
							IFunction f2 = doParse(r2);
							if((f1 instanceof FUnparsable)
							|| (f2 instanceof FUnparsable)) return new FUnparsable();
							FAddition f = new FAddition();
							f.setTerm(f1,f2);
							return f;
						} // case
						case '-':
						{
							IFunction f1 = doParse(r1);
							IFunction f2 = doParse(r2);
							if((f1 instanceof FUnparsable)
							|| (f2 instanceof FUnparsable)) return new FUnparsable();
							FSubtraction f = new FSubtraction();
							f.setTerm(f1,f2);
							return f;
						} // case
						case '^':
						{
							IFunction f1 = doParse(r1);
							IFunction f2 = doParse(r2);
							if((f1 instanceof FUnparsable)
							|| (f2 instanceof FUnparsable)) return new FUnparsable();
							FPower f = new FPower();
							f.setTerm(f1,f2);
							return f;
						} // case
						} // switch
					} // if
				} // if
			} //for
		} // for type

		// Negation is applied only when no binary operator at depth 0 remains. "~a^b" therefore
		// parses as ~(a^b). An unparsable term stays unparsable.
		if(r.startsWith("~"))
		{
			FNegative fn = new FNegative();
			IFunction f1 = doParse(r.substring(1,r.length()));
			if(f1 instanceof FUnparsable) return f1;
			fn.setTerm(f1);
			return fn;
		}

		// Text with no top-level operator and no leading '~' must be a marker or a function call.
		return doFunctionParse(r);
	}

	/**
	 * Looks up the name case-insensitively in FT_NAMES and stops at the first match. FT_NAME_TYPE
	 * then maps that index to a function type, so several names can share one type. FT_UNKNOWN
	 * serves as the not-found marker, so it must not equal a valid index of FT_NAMES.
	 */
	private int getFunctionType(String r)
	{
		int counter = 0;
		int typeNumber = FT_UNKNOWN;
		while(counter < FT_NAMES.length && typeNumber == FT_UNKNOWN)
		{
			if(r.equalsIgnoreCase(FT_NAMES[counter])) typeNumber = counter;
			counter++;
		}
		if(typeNumber != FT_UNKNOWN) return FT_NAME_TYPE[typeNumber];
		return typeNumber;
	}

	/**
	 * Returns a new array one longer with s appended. arr itself is left unchanged, so callers
	 * must keep the returned array.
	 */
	private String[] addString(String[] arr, String s)
	{
		String[] ret;
		ret = new String[arr.length+1];
		for(int i = 0; i < arr.length; i++)
			ret[i] = arr[i];
		ret[arr.length] = s;
		return ret;
	}

	/**
	 * Strips the enclosing brackets, then splits at ',' or ';' outside nested brackets. "(a,
	 * max(b;c); d)" gives "a", " max(b;c)" and " d". The parts keep their spaces, which doParse
	 * trims later.
	 */
	private String[] divideIntoParts(String r)
	{
		r = removeOuterSpaceAndBrackets(r);
		char c;
		String s;
		String[] ret = new String[0];
		int bracketCounter = 0;
		int startPoint = 0;
		for(int i = 0; i < r.length(); i++)
		{
			c = r.charAt(i);
			switch(c)
			{
			case ',':
			case ';':
				if(bracketCounter == 0)
				{
					s = r.substring(startPoint,i);
					ret = addString(ret,s);
					startPoint = i+1;
				}
				break;
			case '(':
				bracketCounter++;
				break;
			case ')':
				bracketCounter--;
				break;
			}
		}
		// A trailing separator adds no empty part, and an empty argument list gives zero parts;
		// the zero-argument cases FT_RANDOM and FT_TIME rely on this.
		if(r.length()>0)
		{
			s = r.substring(startPoint,r.length());
			ret = addString(ret,s);
		}
		return ret;
	}

	/**
	 * Resolves text with no operator. A "$C<n>$" marker gives the stored constant, and a "$E<n>$"
	 * marker gives the owner of the id with that number. A name followed by an argument list
	 * becomes the matching function node once the argument count is checked. Failures write the
	 * error message with the text and return FUnparsable.
	 */
	private IFunction doFunctionParse(String r)
	{
		int i;

		if(r.startsWith("$C"))
		{
			int id = 0;
			try
			{
				// substring(2, length-1) drops the "$C" prefix and the closing '$', so "$C12$"
				// reads index 12. A non-numeric or out-of-range index is caught and reported.
				id = Integer.parseInt(r.substring(2,r.length()-1));
				return numberarr[id];
			}
			catch(Exception e)
			{
				Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
				return new FUnparsable();
			}
		}
		if(r.startsWith("$E"))
		{
			int id = 0;
			try
			{
				// Uses the same index extraction as for constants. The number is compared with
				// getId of each entry in elementarr, and the owner of the first match is returned
				// as the node. A bad number or failed cast is caught, and no match falls through
				// to the error below.
				id = Integer.parseInt(r.substring(2,r.length()-1));
				for(i = 0; i < elementarr.length; i++)
				{
					if(id == elementarr[i].getId())
					{
						return (IFunction)(elementarr[i].getOwner());
					}
				}
			}
			catch(Exception e)
			{
				Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
				return new FUnparsable();
			}
			Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
			return new FUnparsable();
		}

		// When isFunction accepts, the trimmed text before the returned index is the name and the
		// rest is the argument list. For "sin($C0$)" that gives the name "sin" and one part
		// "$C0$".
		if((i = isFunction(r)) != -1)
		{
			int type;
			String fName;
			String[] parts;

			fName = removeOuterSpaceAndBrackets(r.substring(0,i));
			parts = divideIntoParts(r.substring(i,r.length()));

			if((type = getFunctionType(fName)) != FT_UNKNOWN)
			{
				IFunction f;
				IFunction f1;
				IFunction f2;
				ILFunction f0;

				switch(type)
				{
				// Each one-argument function rejects any other part count and any unparsable
				// argument by breaking to the shared error message after the switch.
				case FT_SIN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FSin fs = new FSin();
					fs.setTerm(f);
					return fs;
				case FT_COS:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FCos fc = new FCos();
					fc.setTerm(f);
					return fc;
				case FT_TAN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FTan ft = new FTan();
					ft.setTerm(f);
					return ft;
				case FT_COTAN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FCotan fct = new FCotan();
					fct.setTerm(f);
					return fct;
				case FT_ASIN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FASin fas = new FASin();
					fas.setTerm(f);
					return fas;
				case FT_ACOS:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FACos faco = new FACos();
					faco.setTerm(f);
					return faco;
				case FT_ATAN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FATan fat = new FATan();
					fat.setTerm(f);
					return fat;
				case FT_ACOTAN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FACotan fact = new FACotan();
					fact.setTerm(f);
					return fact;
				case FT_SINH:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FSinh fsh = new FSinh();
					fsh.setTerm(f);
					return fsh;
				case FT_COSH:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FCosh fch = new FCosh();
					fch.setTerm(f);
					return fch;
				case FT_SQRT:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FSquareRoot fsr = new FSquareRoot();
					fsr.setTerm(f);
					return fsr;
				case FT_ROOT:
					// With one part, root means square root; with two, the parts go to FRoot in
					// the order written.
					if(parts.length == 1)
					{
						f = doParse(parts[0]);
						if((f instanceof FUnparsable)) break;
						FSquareRoot fsq = new FSquareRoot();
						fsq.setTerm(f);
						return fsq;
					}
					if(parts.length != 2) break;
					f1 = doParse(parts[0]);
					f2 = doParse(parts[1]);
					if((f1 instanceof FUnparsable)
					|| (f2 instanceof FUnparsable)) break;
					FRoot fr = new FRoot();
					fr.setTerm(f1,f2);
					return fr;
				case FT_EXP:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FExp fe = new FExp();
					fe.setTerm(f);
					return fe;
				case FT_LN:
					if(parts.length != 1) break;
					f = doParse(parts[0]);
					if((f instanceof FUnparsable)) break;
					FLn fl = new FLn();
					fl.setTerm(f);
					return fl;
				case FT_LOG:
					// One part gives the natural logarithm FLn, and two parts go to FLogBase in
					// the order written. Any other count is an error.
					if(parts.length == 1)
					{
						f = doParse(parts[0]);
						if((f instanceof FUnparsable)) break;
						FLn fln = new FLn();
						fln.setTerm(f);
						return fln;
					}
					else if(parts.length == 2)
					{
						f1 = doParse(parts[0]);
						f2 = doParse(parts[1]);
						if((f1 instanceof FUnparsable)
						|| (f2 instanceof FUnparsable)) break;
						FLogBase flb = new FLogBase();
						flb.setTerm(f1,f2);
						return flb;
					}
					break;
				// Missing bounds are filled with constants. No parts gives bounds 0.0 and 1.0, one
				// part f gives 0.0 and f, and two parts are used as written. Here an unparsable
				// argument returns FUnparsable without writing the shared message.
				case FT_RANDOM:
					if(parts.length == 0)
					{
						FRandom frnd = new FRandom();
						FConstant fc1 = new FConstant();
						FConstant fc2 = new FConstant();
						fc1.setValue(0.0);
						fc2.setValue(1.0);
						frnd.setTerm(fc1, fc2);
						return frnd;
					}
					else if(parts.length == 1)
					{
						f = doParse(parts[0]);
						if((f instanceof FUnparsable)) return new FUnparsable();
						FRandom frnd = new FRandom();
						FConstant fc1 = new FConstant();
						fc1.setValue(0.0);
						frnd.setTerm(fc1, f);
						return frnd;
					}
					else if(parts.length == 2)
					{
						f1 = doParse(parts[0]);
						f2 = doParse(parts[1]);
						if((f1 instanceof FUnparsable)
						|| (f2 instanceof FUnparsable)) return new FUnparsable();
						FRandom frnd = new FRandom();
						frnd.setTerm(f1,f2);
						return frnd;
					}
					break;
				// Accepts only an empty argument list; the node is given the current model.
				case FT_TIME:
					if(parts.length != 0) break;
					FTime ftt = new FTime();
					ftt.setModel(model);
					return ftt;
				// The first part is a condition and goes through doLogicParse; the other two are
				// value expressions. All three are parsed before any check.
				case FT_IF:
					if(parts.length != 3) break;
					f0 = doLogicParse(parts[0]);
					f1 = doParse(parts[1]);
					f2 = doParse(parts[2]);
					if((!(f1 instanceof FUnparsable))
					&& (!(f2 instanceof FUnparsable))
					&& (!(f0 instanceof LUnparsable)))
					{
						FIf fif = new FIf();
						fif.setTerm(f0,f1,f2);
						return fif;
					}
					break;
				// The first part must parse to a ModelElementValue, such as an element marker can
				// yield, and only its id is kept. The second part becomes the back time and the
				// third the zero value. A wrong first part writes its own message and then,
				// through break, the general one too.
				case FT_OLDVALUE:
					if(parts.length !=3) break;
					f = doParse(parts[0]);
					f1 = doParse(parts[1]);
					f2 = doParse(parts[2]);
					if(!(f instanceof ModelElementValue))
					{
						Message.write("ERROR: 1. Element von AlterWert() muss der Name eines Elementes sein");
					}
					else if((!(f1 instanceof FUnparsable))
					&& (!(f2 instanceof FUnparsable)))
					{
						FOldValue fov = new FOldValue();
						fov.setModel(model);
						fov.setElement(((ModelElementValue)f).getId());
						fov.setBacktime(f1);
						fov.setZeroValue(f2);
						return fov;
					}
					break;
				// The first part is a bracketed list of value pairs and needs at least two rows;
				// the second part is the expression fed into the table.
				case FT_OWNTABLE:
				{
					double[][] values;
					if(parts.length != 2) break;
					values = parseTableValues(parts[0]);
					if(values == null || values.length < 2) break;
					f = doParse(parts[1]);
					if((f instanceof FUnparsable)) break;
					FOwnTable fot = new FOwnTable();
					fot.setModel(model);
					fot.setOutValue(f);
					fot.setValues(values);
					return fot;
				}
				default:
					break;
				}
				Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
				return new FUnparsable();
			}
			Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
			return new FUnparsable();
		}

		Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
		return new FUnparsable();
	}

	/**
	 * Reads rows separated by ';', each row a pair split at ','. Numbers are markers by now, so
	 * "(($C0$,$C1$);($C2$,$C3$))" gives two rows, and each entry is evaluated once here.
	 * StringTokenizer ignores brackets, so an entry must not contain ';' or ','. A row with fewer
	 * than two entries throws and the result becomes null; extra entries in a row are ignored.
	 */
	private double[][] parseTableValues(String r)
	{
		String s;
		StringTokenizer st;
		StringTokenizer st1;
		double[][] values = null;

		try
		{
			r = removeOuterSpaceAndBrackets(r);
			st = new StringTokenizer(r, ";", false);
			values = new double[st.countTokens()][2];
			for(int i = 0; st.hasMoreTokens(); i++)
			{
				s = removeOuterSpaceAndBrackets(st.nextToken());
				st1 = new StringTokenizer(s, ",");
				values[i][0] = (doParse(st1.nextToken())).eval();
				values[i][1] = (doParse(st1.nextToken())).eval();
			}
		}
		catch(Exception e)
		{
			System.out.println("FEHLER: "+e.getMessage());
			values = null;
		}
		return values;
	}

	/**
	 * Maps a character to its column in the EMF table used by isFunction. Letters are tested
	 * before digits, and anything unlisted falls into EMF_REST.
	 */
	private int detectEMFType(char zeichen)
	{
		if(Character.isLetter(zeichen)) return EMF_LETTER;
		if(Character.isDigit(zeichen)) return EMF_DIGIT;
		if(Character.isWhitespace(zeichen)) return EMF_WHITESPACE;
		if(zeichen == '(') return EMF_OPEN_BRACKET;
		if(zeichen == ')') return EMF_CLOSING_BRACKET;
		if(zeichen == '_') return EMF_UNDERSCORE;
		return EMF_REST;
	}

	/**
	 * Runs the EMF automaton from the first character, one character per step. Running out of text
	 * in any state other than the accepting one returns -1.
	 */
	private int isFunction(String r)
	{
		int position = 0;
		int state = EMF_POS_START;
		while((position < r.length() )&& (state != EMF_POS_ERROR) && (state != EMF_POS_OK))
		{
			// The state machine stops in EMF_POS_OK or EMF_POS_ERROR. Reaching EMF_POS_OK marks a
			// function call, and position-1 is then the index where the argument list starts.
			state = ( EMF[ state ][ detectEMFType( r.charAt(position) ) ] );
			position++;
		}
		if(state == EMF_POS_OK) return position-1;
		return -1;
	}

	/**
	 * Finds the first occurrence of tofind at or after ii that lies outside all brackets. If
	 * tofind starts with a letter, the match must also not touch a letter, digit or '$' on either
	 * side; otherwise the search retries from the next index. For "OR" in "COLOR OR X", the match
	 * at 3 follows 'L' and is skipped, so 6 is returned. Returns -1 when no occurrence qualifies.
	 */
	private int findWordInStringWithoutBrackets(String s, String tofind,
		int ii)
	{
		char c;
		int returnValue = -1;
		int counter = 0;
		int pos = s.indexOf(tofind, ii);
		if(pos >= 0)
		{
			// Depth is counted over everything before the match; only a match at depth 0 is
			// accepted.
			for(int i = 0; i < pos; i++)
			{
				c = s.charAt(i);
				switch(c)
				{
				case '(':
					counter++;
					break;
				case ')':
					counter--;
					break;
				}
			}
			if(counter == 0)
			{
				boolean front;
				boolean back;
				if(pos > 0)
				{
					if( (Character.isLetter(tofind.charAt(0)))
					&& ((Character.isDigit(s.charAt(pos-1))) ||
					(Character.isLetter(s.charAt(pos-1))) ||
					s.charAt(pos-1) == '$') ) front = false;
						else front = true;
				}
				else front = true;
				// A character follows the match only when pos is below the length minus the word
				// length; otherwise the word ends the text and back is true.
				if(pos < s.length() - tofind.length())
				{
					if( (Character.isLetter(tofind.charAt(0)))
					&& ((Character.isDigit(s.charAt(pos+tofind.length()))) ||
					(Character.isLetter(s.charAt(pos+tofind.length()))) ||
					s.charAt(pos+tofind.length()) == '$') ) back = false;
						else back = true;
				}
				else back = true;
				if(front && back) returnValue = pos;
				else returnValue = findWordInStringWithoutBrackets(s, tofind,
					pos+1);
			}
			else
			{
				returnValue = findWordInStringWithoutBrackets(s, tofind,
					pos+1);
			}
		}
		return returnValue;
	}

	/**
	 * Parses a condition. Keywords are searched in an uppercased copy, while operands are cut from
	 * the original text at the same positions. Groups in LOGIC_PARSE are tried from last to first,
	 * and entries within a group in array order. The first qualifying match splits the text, so
	 * the group tried first ends up at the root. A match after position 0 is a binary operator,
	 * and a match at 0 is a constant or a prefix NOT. No match returns LUnparsable without a
	 * message.
	 */
	private ILFunction doLogicParse(String r)
	{
		r = removeOuterSpaceAndBrackets(r);

		String r2 = r.toUpperCase();
		int pos;

		IFunction fun1;
		IFunction fun2;
		ILFunction lfun1;
		ILFunction lfun2;

		for(int i = LOGIC_PARSE.length-1; i >= 0; i--)
		{
			for(int b = 0; b < LOGIC_PARSE[i].length; b++)
			{
				// The leftmost qualifying match is used, so with an operator op found twice, "x op
				// y op z" splits into x and "y op z".
				pos = findWordInStringWithoutBrackets(r2,
					LOGIC_PARSE[i][b],0);
				if(pos > 0)
				{
					switch(i)
					{
					// Comparisons have numbers on both sides, so both operands go through doParse.
					case LOGIC_POS_VGL:
						
						switch(b)
						{
						case LOGIC_VGL_SE:
							fun1 = doParse(r.substring(0,pos));
							fun2 = doParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							if(fun1 instanceof FUnparsable || fun2 instanceof FUnparsable) return new LUnparsable();
							LSmallerEqual lse = new LSmallerEqual();
							lse.setTerm(fun1,fun2);
							return lse;
						case LOGIC_VGL_S:
							fun1 = doParse(r.substring(0,pos));
							fun2 = doParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							if(fun1 instanceof FUnparsable || fun2 instanceof FUnparsable) return new LUnparsable();
							LSmaller ls = new LSmaller();
							ls.setTerm(fun1,fun2);
							return ls;
						case LOGIC_VGL_BE:
							fun1 = doParse(r.substring(0,pos));
							fun2 = doParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							if(fun1 instanceof FUnparsable || fun2 instanceof FUnparsable) return new LUnparsable();
							LBiggerEqual lbe = new LBiggerEqual();
							lbe.setTerm(fun1,fun2);
							return lbe;
						case LOGIC_VGL_B:
							fun1 = doParse(r.substring(0,pos));
							fun2 = doParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							if(fun1 instanceof FUnparsable || fun2 instanceof FUnparsable) return new LUnparsable();
							LBigger lb = new LBigger();
							lb.setTerm(fun1,fun2);
							return lb;
						// Equal and unequal first compare both sides as numbers. If either side is
						// not numeric, both sides are compared as conditions instead. Both
						// readings are parsed up front, so the reading that fails may still write
						// error messages.
						case LOGIC_VGL_UE1:
						case LOGIC_VGL_UE2:
							fun1 = doParse(r.substring(0,pos));
							fun2 = doParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							if((fun1 instanceof FUnparsable) || (fun2 instanceof FUnparsable))
							{
								if((lfun1 instanceof LUnparsable) || (lfun2 instanceof LUnparsable)) return new LUnparsable();
								LUnequal leu = new LUnequal();
								leu.setTerm(lfun1,lfun2);
								return leu;
							}
							LUnequal leu = new LUnequal();
							leu.setTerm(fun1,fun2);
							return leu;
						case LOGIC_VGL_E1:
						case LOGIC_VGL_E2:
							fun1 = doParse(r.substring(0,pos));
							fun2 = doParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),r.length()));
							if((fun1 instanceof FUnparsable) || (fun2 instanceof FUnparsable))
							{
								if((lfun1 instanceof LUnparsable) || (lfun2 instanceof LUnparsable)) return new LUnparsable();
								LEqual leq = new LEqual();
								leq.setTerm(lfun1,lfun2);
								return leq;
							}
							LEqual leq = new LEqual();
							leq.setTerm(fun1,fun2);
							return leq;
						}
						break;
					// Logical operators take conditions on both sides, each parsed recursively
					// with doLogicParse.
					case LOGIC_POS_AND:
						
						switch(b)
						{
						case LOGIC_AND_NAND:
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),
								r.length()));
							if((lfun1 instanceof LUnparsable)
							|| (lfun2 instanceof LUnparsable)) return new LUnparsable();
							LNand lna = new LNand();
							lna.setTerm(lfun1,lfun2);
							return lna;
						case LOGIC_AND_AND:
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),
								r.length()));
							if((lfun1 instanceof LUnparsable)
							|| (lfun2 instanceof LUnparsable)) return new LUnparsable();
							LAnd lao = new LAnd();
							lao.setTerm(lfun1,lfun2);
							return lao;
						}
						break;
					case LOGIC_POS_XOR:
						
						switch(b)
						{
						case LOGIC_XOR_XOR:
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),
								r.length()));
							if((lfun1 instanceof LUnparsable)
							|| (lfun2 instanceof LUnparsable)) return new LUnparsable();
							LXor lxo = new LXor();
							lxo.setTerm(lfun1,lfun2);
							return lxo;
						}
						break;
					case LOGIC_POS_OR:
						
						switch(b)
						{
						case LOGIC_OR_NOR:
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),
								r.length()));
							if((lfun1 instanceof LUnparsable)
							|| (lfun2 instanceof LUnparsable)) return new LUnparsable();
							LNor lno = new LNor();
							lno.setTerm(lfun1,lfun2);
							return lno;
						case LOGIC_OR_OR:
							lfun1 = doLogicParse(r.substring(0,pos));
							lfun2 = doLogicParse(r.substring(pos+LOGIC_PARSE[i][b].length(),
								r.length()));
							if((lfun1 instanceof LUnparsable)
							|| (lfun2 instanceof LUnparsable)) return new LUnparsable();
							LOr lor = new LOr();
							lor.setTerm(lfun1,lfun2);
							return lor;
						}
						break;
					default:
						Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
						return new LUnparsable();
					}
				}
				// A keyword at position 0 has no left operand. The constants return a fixed
				// LConstant, and NOT parses the rest as a condition. Any other group found at
				// position 0 is reported as an error.
				if(pos == 0)
				{
					switch(i)
					{
					case LOGIC_POS_CONST:
						
						switch(b)
						{
						case LOGIC_CONST_TRUE:
							LConstant lc0 = new LConstant();
							lc0.setValue(true);
							return lc0;
						case LOGIC_CONST_FALSE:
							LConstant lc1 = new LConstant();
							lc1.setValue(false);
							return lc1;
						}
						break;
					case LOGIC_POS_NOT:
						// The text after the keyword is parsed on its own, and the recursive call
						// strips its outer brackets and spaces.
						lfun1 = doLogicParse(r.substring(LOGIC_PARSE[i][b].length(),r.length()));
						if(lfun1 instanceof LUnparsable) return new LUnparsable();
						LNot ln = new LNot();
						ln.setTerm(lfun1);
						return(ln);
					default:
						Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r);
						return new LUnparsable();
					}
				}
			}
		}
		return new LUnparsable();
	}

	/**
	 * When the write position has reached the capacity, numberarr grows by 10 slots and the filled
	 * entries are copied over. insertNumber calls this before every store, so the write stays
	 * inside the array.
	 */
	private void resizeNumberArr()
	{
		int i;
		if(numberarr_pos >= numberarr_size)
		{
			numberarr_size+=10;
			IFunction[] new_arr = new IFunction[numberarr_size];
			for(i = 0; i < numberarr_pos; i++)
				new_arr[i] = numberarr[i];
			numberarr = new_arr;
		}
	}

	//Erstellt einen Verweis auf eine Zahl
	private String insertNumber(double d)
	{
		// Stores the value as a new FConstant at the next free index and returns its marker. The
		// third number of a formula goes to index 2 and yields "$C2$".
		String r = "";
		resizeNumberArr();
		FConstant c = new FConstant();
		c.setValue(d);
		numberarr[numberarr_pos] = c;
		r = "$C"+numberarr_pos+"$";
		numberarr_pos++;
		return r;
	}

	//Holt eine Zahl, auf die in this verwiesen wird
	private IFunction getNumber(String r)
	{
		// Uses the same marker layout as insertNumber: "$C7$" loses its first two and last
		// characters and reads index 7. If the text in between is not a number, index 0 is used.
		int id;
		r = r.substring(2,r.length()-1);
		id = 0;
		try
		{
			id = Integer.parseInt(r);
		}
		catch(Exception e){};
		return numberarr[id];
	}

	//Ersetzt alle Zahlen durch Verweise auf sie
	private String replaceNumbers(String r)
	{
		int pos = 1;
		int state;
		// Every literal that is found is replaced by a "$C<n>$" marker; the '$' before and after a
		// marker must not count as a character before a number.
		while((pos = findDoubleBegin(r))!= -1)
		{
			state = EMD_POS_START;
			int numberStart = pos;
			// When the automaton stops inside the text, the character that stopped it has already
			// been read; the else branch below steps pos back to point at that character.
			while(pos < r.length() && state != EMD_POS_ERROR && state != EMD_POS_OK)
			{
				state = EMD[state][detectEMDType(r.charAt(pos))];
				pos++;
			}
			// When the text ends in the middle of a literal, the automaton takes one final step on
			// EMD_REST, which stands for "any other character", so a number at the end can still be
			// accepted.
			if(pos >= r.length() && state != EMD_POS_ERROR && state != EMD_POS_OK) state = EMD[state][EMD_REST];
			else pos--;
			if(state == EMD_POS_OK)
			{
				// substring(numberStart,pos) is exactly the accepted literal, for example "2.5e3"
				// in "x*2.5e3+1". It is replaced by a marker, giving "x*$C0$+1", and the value
				// 2500.0 is stored at index 0.
				double d = Double.parseDouble(r.substring(numberStart,pos));
				String n = insertNumber(d);
				// The literal is cut out and replaced, and findDoubleBegin rescans the whole new
				// text on the next pass.
				String r2 = r.substring(0,numberStart);
				r2+=n;
				r2+=r.substring(pos,r.length());
				r = r2;
			}
			else
			{
				// A literal that the automaton rejects (for example "1.2.3" or "2e") makes the
				// whole expression unparsable.
				Message.write("ERROR: Folgender Ausdruck konnte nicht ausgewertet werden:\n    "+r.substring(numberStart,pos));
				// doParse then receives an empty text.
				return "";
			}
		}
		return r;
	}

	//durchsucht r nach Doublezahlen und liefert die Position, an der
	//diese beginnen.
	private int findDoubleBegin(String r)
	{
		//wenn die erste Stelle von r nicht Teil einer Zahl ist..
		if(r.length() == 0 || (!isDigit(r.charAt(0)) && r.charAt(0)!='.'))
		{
			// Stops one short of the end because each step checks the next character. A number is
			// recognized only right after a character in BEFORE_DOUBLE_CHARACTERS, so a digit
			// after a letter, as in a name, is left alone unless that letter is in the list. For
			// "a*12" with '*' in the list, 2 is returned.
			for(int i = 0; i < r.length()-1; i++) //durchsucht r
			{
				//Wenn ein Zeichen, das einer Zahl vorangehen kann,
				//gefunden wird, wird das folgende Zeichen auf eine Zahl hin
				//uberpruft.
				if(isBeforeDoubleCharacter(r.charAt(i)))
				{
					if(isDigit(r.charAt(i+1))||r.charAt(i+1)=='.')
					{
						return i+1;
					}
				}
			}
			return -1;
		}
		// A digit or '.' at index 0 starts a number with nothing before it.
		return 0;
	}

	//ueberprueft, ob ein zeichen vor einer Zahl stehen kann
	private boolean isBeforeDoubleCharacter(char c)
	{
		boolean back = false;
		for(int i = 0; i < BEFORE_DOUBLE_CHARACTERS.length && !back; i++)
		{
			if(c == BEFORE_DOUBLE_CHARACTERS[i])
			{
				back = true;
			}
		}
		return back;
	}

	//ueberprueft, ob ein Zeichen eine Ziffer ist
	private boolean isDigit(char c)
	{
		return Character.isDigit(c);
	}

	//zustand=EMD[zustand][EMDType(zeichen)]
	private int detectEMDType(char zeichen)
	{
		// Maps a character to its column in the EMD table: digits, a sign, the point, an exponent
		// letter in either case, and EMD_REST for all else. replaceNumbers also uses EMD_REST as
		// the end-of-text column.
		if(Character.isDigit(zeichen)) return EMD_DIGIT;
		if(zeichen == '+' || zeichen == '-') return EMD_SIGN;
		if(zeichen == '.') return EMD_POINT;
		if(zeichen == 'e' || zeichen == 'E') return EMD_EXP;
		return EMD_REST;
	}

	//ermittelt, ob ein Zeichen vor einem Vorzeichen stehen darf
	private boolean isBeforeUnaryCharacter(char c)
	{
		boolean b = false;
		for(int i = 0; i < BEFORE_UNARY_CHARACTERS.length && !b; i++)
		{
			if(c == BEFORE_UNARY_CHARACTERS[i]) b = true;
		}
		return b;
	}

	//Ersetzt unaere Vorzeichen durch executable Vorzeichen
	public String replaceUnarySigns(String r)
	{
		// a, the last character looked at, starts as the first before-unary character, so a sign
		// at the very start counts as unary and "-x" becomes "~x". A unary '+' becomes a blank and
		// a unary '-' becomes '~', and whitespace before the sign is skipped.
		char a = BEFORE_UNARY_CHARACTERS[0];
		char b;
		StringBuffer s = new StringBuffer(r);
		int i = 0;
		while(i < r.length())
		{
			// Advances until a is a character after which a sign counts as unary.
			while(i<r.length() && !isBeforeUnaryCharacter(a))
			{
				a = s.charAt(i);
				i++;
			}
			if(i<r.length())
			{
				b = s.charAt(i);
				i++;
				while(i<r.length() && Character.isWhitespace(b))
				{
					b = s.charAt(i);
					i++;
				}
				// A sign that is the last character is left unchanged, because i has already
				// reached the end after reading it.
				if(i<r.length())
				{
					if(b == '+') s.setCharAt(i-1,' ');
					if(b == '-') s.setCharAt(i-1,'~');
					// a becomes the character just checked. If it is itself in
					// BEFORE_UNARY_CHARACTERS, as '(' may be in "2*(-3)", the next character is
					// checked as well.
					a = b;
				}
			}
		}
		return s.toString();
	}
}
