/*
 * Checks that Message.write reaches a new MessagePanel with a newline added, that copy puts that
 * text on the system clipboard, and that clear empties it.
 */
package valvaria.dynamic.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import valvaria.dynamic.Gui;

public class MessagesTest {

	@Test
	public void messagePanelShowsCopiesAndClears() throws Exception {
		MessagePanel p = Gui.edt(() -> new MessagePanel());
		Gui.run(() -> Message.write("Hallo Welt"));
		assertEquals("Hallo Welt\n", p.jTextArea1.getText());
		Gui.run(() -> p.copyButton_actionPerformed(null));
		assertEquals("Hallo Welt\n", Gui.clipboard());
		Gui.run(() -> p.clearButton_actionPerformed(null));
		assertEquals("", p.jTextArea1.getText());
	}
}
