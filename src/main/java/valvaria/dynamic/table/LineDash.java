/*
 * A dash pattern chosen by an index into a fixed table of dash arrays, with index 0 meaning a
 * solid line. A static array holds one shared instance per pattern for use as combo-box items.
 * Because each item's position equals its type, editors can select an item by type.
 */
package valvaria.dynamic.table;

public class LineDash {
	int type = 0;
	/**
	 * The null entry gives BasicStroke no dash array, so the line is solid.
	 */
	private static final float dash[][] = 
	  { null,
	  	{10.0f, 5.0f, 5.0f, 5.0f},
	  	{3.0f, 3.0f},
	    {10.0f},
	    {6.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f},
	    {30.0f, 10.0f}};

	private static LineDash[] allDashes = new LineDash[dash.length];
	
	public LineDash() {
		this(0);
	}

	public LineDash(int t) {
		// An out-of-range index leaves type at 0 (solid).
		if (t >= 0 && t < dash.length)
			type = t;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int t) {
		if (t >= 0 && t < allDashes.length)
			type = t;
	}

	public float[] getDash() {
		return dash[type];
	}
	
	public static LineDash[] getDashTypes() {
		return allDashes;
	}

	// initialize the array of possible LineDash objects
	static {
		for (int i=0; i<dash.length; i++) {	
			// Runs after allDashes is created because the array is declared above this block.
			allDashes[i] = new LineDash(i);
		}		
	}
}
