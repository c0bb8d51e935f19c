/*
 * Forwards clicks on the preview button to the panel, which copies the edited text into the report
 * and lays out the preview again.
 */
package valvaria.dynamic.model.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BerichtPanel_button2_actionAdapter implements ActionListener
{
	BerichtPanel adaptee;

	BerichtPanel_button2_actionAdapter(BerichtPanel adaptee)
	{
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.button2_actionPerformed(e);
	}
}
