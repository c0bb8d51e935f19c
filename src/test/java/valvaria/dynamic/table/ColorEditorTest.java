/*
 * Shows a table bound to a LineProperties in a visible frame, starts the colour editor in cell
 * (0,1) and answers its colour chooser twice. Pressing OK must write the chosen colour to the
 * line. Hiding the dialog without pressing a button must keep the earlier colour, and both ways
 * must end editing.
 */
package valvaria.dynamic.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.Test;

import valvaria.dynamic.Gui;
import valvaria.dynamic.model.LineProperties;

public class ColorEditorTest {

	@Test
	public void chosenColourReachesTheLineAndCancelKeepsIt() throws Exception {
		Gui.reset();
		LineProperties lp = new LineProperties();
		DynasimStdTable table = Gui.edt(() -> {
			DynasimStdTable t = new DynasimStdTable();
			t.setModel(lp);
			JFrame f = new JFrame();
			f.getContentPane().add(new JScrollPane(t));
			f.pack();
			f.setVisible(true);
			return t;
		});
		Color before = lp.getColor();
		// Picks a colour that differs from the current one, so the first assertion proves a real
		// change.
		Color chosen = before.equals(Color.magenta) ? Color.cyan : Color.magenta;
		Gui.answer(d -> ((JColorChooser) Gui.find(d.getContentPane(), JColorChooser.class, null)).setColor(chosen), "OK");
		Gui.run(() -> {
			table.editCellAt(0, 1);
			((ColorEditor) table.getEditorComponent()).doClick();
		});
		// The empty run lets work queued by the click finish before the assertions.
		Gui.run(() -> {});
		assertEquals(chosen, lp.getColor());
		assertFalse(table.isEditing());

		Gui.answer(d -> {
			((JColorChooser) Gui.find(d.getContentPane(), JColorChooser.class, null)).setColor(Color.orange);
			d.setVisible(false);
		}, null);
		Gui.run(() -> {
			table.editCellAt(0, 1);
			((ColorEditor) table.getEditorComponent()).doClick();
		});
		Gui.run(() -> {});
		assertSame(chosen, lp.getColor());
		assertFalse(table.isEditing());
	}
}
