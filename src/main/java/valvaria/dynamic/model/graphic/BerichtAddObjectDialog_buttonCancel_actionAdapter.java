/*
 * Forwards Cancel button clicks to the dialog's handler, which clears the selection and closes the
 * dialog.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BerichtAddObjectDialog_buttonCancel_actionAdapter implements ActionListener
{
	BerichtAddObjectDialog adaptee;

	BerichtAddObjectDialog_buttonCancel_actionAdapter(BerichtAddObjectDialog adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.buttonCancel_actionPerformed(e);
	}
}
