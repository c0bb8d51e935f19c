/*
 * Checks the formula parser by building an intermediate value for each formula, simulating with
 * algorithm 0 and reading its final value. Two states, x = -2 and a = 3, serve as inputs, so
 * expected results can be worked out by hand. Formulas the parser refuses raise a modal warning.
 * Those tests arm Gui.answer before creating the element on the event thread, so the polling
 * thread can press the chosen button.
 */
package valvaria.dynamic.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.Models;
import valvaria.dynamic.formula.logic.LConstant;
import valvaria.dynamic.formula.logic.LEqual;
import valvaria.dynamic.formula.math.FConstant;
import valvaria.dynamic.model.EFlow;
import valvaria.dynamic.model.EIntermediateValue;
import valvaria.dynamic.model.EState;
import valvaria.dynamic.model.Model;
import valvaria.dynamic.model.ModelElement;
import valvaria.dynamic.model.ModelFile;
import valvaria.dynamic.model.ModelFolder;
import valvaria.dynamic.model.Simulation;

public class FormulaTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own folder and its own
	 * states x and a.
	 */
	private final ModelFolder mf = Models.folder();
	private final Model m = mf.getModel();
	private final EState x = Models.state(m, "x", -2);
	private final EState a = Models.state(m, "a", 3);

	/**
	 * Simulates to time 1 with step 0.5. No flow changes x or a, so the value stays constant and
	 * the last point equals the formula's result.
	 */
	private double value(String formula, ModelElement... inputs) {
		EIntermediateValue v = Models.inter(m, "v", formula, inputs);
		assertTrue(formula, v.isValid());
		Simulation s = Models.simulate(mf, 0, 0.5, 1);
		double r = Models.last(s, v);
		v.removeMe();
		return r;
	}

	/** Answers the parser's warning with "FUNKTION VERWERFEN" and tells whether it was shown. */
	private boolean rejected(String formula) throws Exception {
		boolean[] shown = new boolean[1];
		// The answer thread must start before the dialog appears, because it polls for the next
		// modal dialog. Its consumer only records that a dialog was seen.
		Gui.answer(d -> shown[0] = true, "FUNKTION VERWERFEN");
		// Built on the event thread, where the modal warning blocks until the helper presses
		// FUNKTION VERWERFEN. v is then removed like the others.
		EIntermediateValue v = Gui.edt(() -> Models.inter(m, "w", formula));
		v.removeMe();
		return shown[0];
	}

	@Test
	public void formulaIsParsedAndEvaluated() {
		assertEquals(7, value("1+2*3"), 0);
		assertEquals(9, value("(1+2)*3"), 0);
		// Left associativity: 10-4-5 is (10-4)-5 = 1, not 10-(4-5) = 11. Likewise 12/3/2 =
		// (12/3)/2 = 2.
		assertEquals(1, value("10-4-5"), 0);
		assertEquals(2, value("12/3/2"), 0);
		// % is the remainder: 7 = 2*3 + 1.
		assertEquals(1, value("7%3"), 0);
		assertEquals(1, value("sin(0)+cos(0)"), 1e-12);
		assertEquals(-6, value("x*a", x, a), 0);
		// With x = -2 and a = 3, x<a holds, so If takes its second argument. The arguments are
		// separated by semicolons.
		assertEquals(1, value("If(x<a;1;0)", x, a), 0);
		assertEquals(0, value("If(x>a;1;0)", x, a), 0);
		assertEquals(1, value("If(x<a and a>=3;1;0)", x, a), 0);
	}

	@Test
	public void unaryMinusAfterBracketOrOperator() {
		// A minus right after an opening bracket is read as a sign: 2*(-3) = -6 and 2^(-1) = 0.5.
		assertEquals(-6, value("2*(-3)"), 0);
		assertEquals(1, value("3+(-2)"), 0);
		assertEquals(0.5, value("2^(-1)"), 0);
		assertEquals(2, value("x*(-1)", x), 0);
		// A minus is also a sign after a comparison operator: a>=-1 compares 3 with -1.
		assertEquals(1, value("If(a>=-1;1;0)", a), 0);
		assertEquals(1, value("If(x==-2;1;0)", x), 0);
	}

	@Test
	public void unequalWithAngleBrackets() {
		assertEquals(1, value("If(a<>4;1;0)", a), 0);
		// x<>-2 is false for x = -2, so If yields 0.
		assertEquals(0, value("If(x<>-2;1;0)", x), 0);
	}

	@Test(timeout = 20000)
	public void malformedNumberEndsUnparsable() throws Exception {
		// Each malformed number must bring up the warning. The timeout bounds the wait if no
		// dialog appears.
		assertTrue(rejected("1.2.3"));
		assertTrue(rejected("2e"));
		assertTrue(rejected("2Exp(1)"));
	}

	@Test
	public void comparisonWritesTheOperandsItEvaluates() {
		// Logic operands are set first and numeric ones second. Both eval and writeFunction must
		// use the later pair, the constants 2.
		LEqual eq = new LEqual();
		LConstant wahr = new LConstant();
		wahr.setValue(true);
		eq.setTerm(wahr, wahr);
		FConstant zwei = new FConstant();
		zwei.setValue(2);
		eq.setTerm(zwei, zwei);
		assertTrue(eq.eval());
		assertTrue(eq.writeFunction(), eq.writeFunction().contains("FConstant(2.0)"));
	}

	@Test
	public void emptyFormulaIsInvalidWithoutThrowing() throws Exception {
		EIntermediateValue v = Models.inter(m, "leer", "1");
		// The answer accepts any warning the empty text raises. The element must then be invalid
		// and have no function.
		Gui.answer(null, "TROTZDEM ÜBERNEHMEN");
		Gui.edt(() -> Models.formula(v, ""));
		assertFalse(v.isValid());
		assertNull(v.getFunction());
	}

	@Test
	public void powerIsComputedDirectly() {
		assertEquals(4, value("(-2)^2"), 0);
		assertEquals(4, value("x^2", x), 0);
		// 0^0 must give 1, and a bracketed negative base works: (-2)^2 = 4.
		assertEquals(1, value("0^0"), 0);
		assertEquals(1, value("If(2^3==8;1;0)"), 0);
	}

	@Test
	public void acceptingUnbalancedBracketsUsesTheNewFormula() throws Exception {
		EIntermediateValue v = Models.inter(m, "v", "x*a", x, a);
		for (String text : new String[] {"2*(x*a", "x*a)+1"}) {
			// The old function object is kept to prove that accepting the unbalanced text replaced
			// it, instead of leaving the last valid one.
			Object old = v.getFunction();
			Gui.answer(null, "TROTZDEM ÜBERNEHMEN");
			Gui.edt(() -> Models.formula(v, text));
			assertEquals(text, v.getFunctionString().getHumanString());
			assertTrue(text, v.getFunction() != old);
		}
	}

	@Test(timeout = 20000)
	public void longEquationLineIsWrapped() {
		// Logistic growth gives an equation longer than 60 characters. The formula must still show
		// at least up to Kapaz, and every line must be at most 60 characters.
		EState b = Models.state(m, "Bevoelkerung", 10);
		EIntermediateValue g = Models.inter(m, "Geburtenrate", "0.1");
		EIntermediateValue k = Models.inter(m, "Kapazitaet", "100");
		Models.flow(m, "Geburten", null, b, "Geburtenrate*Bevoelkerung*(1-Bevoelkerung/Kapazitaet)", g, b, k);
		mf.doValidation();
		String text = mf.getGleichungen().getText();
		assertTrue(text, text.contains("Geburtenrate*Bevoelkerung*(1-Bevoelkerung/Kapaz"));
		for (String line : text.split("\n"))
			assertTrue(line, line.length() <= 60);
	}

	@Test
	public void formulaNamingADeletedElementLoads() throws Exception {
		ModelFolder other = Models.folder();
		Model d = Models.decay(other);
		// Killing k leaves the flow's formula naming a missing element. After saving and loading,
		// the flow must show the expected marker in place of k and be invalid.
		d.getIntermediateValueArray().getElement(0).kill();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		other.getModelFile().save(new DataOutputStream(out));
		ModelFile loaded = new ModelFile();
		loaded.load(new DataInputStream(new ByteArrayInputStream(out.toByteArray())));
		EFlow f = loaded.getModelFolder(0).getModel().getFlowArray().getElement(0);
		assertEquals("??????*x", f.getFunctionString().getHumanString());
		assertFalse(f.isValid());
	}
}
