/*
 * Starts the main frame and checks its opening state: three named tabs, the list headed "Modelle:"
 * followed by "MODELL", and a "dynasimData" folder in the home folder whose path is stored in the
 * property user.home.dynasim.
 */
package valvaria.dynamic.model.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import valvaria.dynamic.Gui;

public class MainFrameTest {

	@Test
	public void startShowsFirstModelWithItsTabs() throws Exception {
		MainFrame mf = (MainFrame) Gui.start();
		// The assertions run inside Gui.run, so the tabs and the list are read on the event
		// thread.
		Gui.run(() -> {
			assertEquals(3, mf.register.getTabCount());
			assertEquals("Modell", mf.register.getTitleAt(0));
			assertEquals("Gleichungen", mf.register.getTitleAt(1));
			assertEquals("Beschreibung", mf.register.getTitleAt(2));
			assertEquals("Modelle:", String.valueOf(mf.listFolder.getModel().getElementAt(0)));
			assertEquals("MODELL", String.valueOf(mf.listFolder.getModel().getElementAt(1)).trim());
		});
		// the data folder is made inside the home folder
		java.io.File data = new java.io.File(System.getProperty("user.home"), "dynasimData");
		assertTrue(data.isDirectory());
		assertEquals(data.getPath(), System.getProperty("user.home.dynasim"));
	}
}
