/*
 * A line width chosen by an index into a fixed table running from 1 to 10. A static array holds
 * one shared instance per width for use as combo-box items, and each item's position equals its
 * type.
 */
package valvaria.dynamic.table;

public class LineThickness 
{
	
	int type =0;
	private static final float[] thicks = {1f, 2f, 3f, 4f, 5f, 10f };
	private static LineThickness[] allThicks = new LineThickness[thicks.length];
	
	public LineThickness() 
	{
		this(0);
	}

	public LineThickness(int t) 
	{    		
		// No range check here, unlike setType; the caller must pass 0 to 5 or getThickness fails
		// later.
		type = t;
	}

	public void setType(int t) 
	{
		if (t >= 0 && t < thicks.length) 
		type = t;
	}

	public int getType() 
	{
		return type;
	}

	public float getThickness() 
	{		
		return thicks[type];
	}

	public static LineThickness[] getAllThicks() 
	{
		return allThicks;
	}

	static 
		{
		// Runs after allThicks is created because it is declared above this block.
		for (int i=0; i<thicks.length; i++) 
			allThicks[i] = new LineThickness(i);			
		}
}
