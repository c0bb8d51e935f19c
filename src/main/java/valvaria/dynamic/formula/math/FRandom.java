/*
 * Draws a uniform random number between the values of its two sub-terms. The generator is one
 * Random shared by every instance. eval is overridden so that each call draws afresh.
 */
package valvaria.dynamic.formula.math;

import java.util.Random;

/**
 * Zufallszahl
 */
public class FRandom
	extends Function2
{
	/**
	 * This field is static, so the seeded constructor replaces the generator for all instances.
	 */
	private static Random random = new Random(System.currentTimeMillis());
	private static final String[] options = {"Random()", "Random(gr\u00f6sster Wert)", "Random(kleinster Wert; gr\u00f6sster Wert)"};

	public FRandom() {
		initialized = true;
	}

	public FRandom(long seed) {
		this();
		random = new Random(seed);
	}

	protected double operation(double a, double b) {
		if(a>b) {
			// The order of the bounds does not matter; a=5 and b=2 give 2 + r*3, which lies in
			// [2,5).
			return random.nextDouble() * (a-b) + b;
		} else if(a<b) {
			return random.nextDouble() * (b-a) + a;
		} else { // a==b
			return a;
		}
	}

	public double eval() {
		// Skips Function2's caching, so unchanged bounds still yield a new number each time.
		if(term1 != null && term2 != null) {
			return operation(term1.eval(), term2.eval());
		} else {
			return 0.0;
		}
	}
	
	public String className() {
		return "FRandom";
	}

	public String toString() {
		return "Random";
	}

	public String[] getOptions() {
		return options;
	}
}
