/*
 * Passes mouse clicks in the tree on to the dialog, which treats a double click as confirming the
 * selection.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BerichtAddObjectDialog_jTree1_mouseAdapter extends MouseAdapter
{
	BerichtAddObjectDialog adaptee;
	BerichtAddObjectDialog_jTree1_mouseAdapter(BerichtAddObjectDialog adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.jTree1_mouseClicked(e);
	}
}
