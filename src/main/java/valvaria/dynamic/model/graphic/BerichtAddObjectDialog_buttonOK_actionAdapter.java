/*
 * Forwards OK button clicks to the dialog's handler, which accepts the selected tree element only
 * if it is a TreeElement.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BerichtAddObjectDialog_buttonOK_actionAdapter implements ActionListener
{
	BerichtAddObjectDialog adaptee;

	BerichtAddObjectDialog_buttonOK_actionAdapter(BerichtAddObjectDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.buttonOK_actionPerformed(e);
	}
}
