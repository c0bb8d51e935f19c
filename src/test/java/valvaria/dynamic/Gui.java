package valvaria.dynamic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Test helper: runs code on the event thread and answers modal dialogs. */
public final class Gui {
	private Gui() {}

	/**
	 * Must not be called on the event thread, where invokeAndWait throws. Exceptions from c are
	 * rethrown here unchanged; the arrays carry the result and the exception out of the lambda.
	 */
	public static <T> T edt(Callable<T> c) throws Exception {
		Object[] r = new Object[1];
		Exception[] ex = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { r[0] = c.call(); } catch (Exception e) { ex[0] = e; }
		});
		if (ex[0] != null) throw ex[0];
		@SuppressWarnings("unchecked") T t = (T) r[0];
		return t;
	}

	public static void run(Runnable r) throws Exception {
		edt(() -> { r.run(); return null; });
	}

	/** Starts the program as Start does and returns its main window. */
	public static Frame start() throws Exception {
		// Ends a former test's waiting answers before its windows go, so none of them presses a
		// button in the new window.
		reset();
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable()) f.dispose();
		// Start is in the default package, which a named package cannot import, so it is reached
		// by reflection.
		Class.forName("Start").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		// This finds the window only if main shows it before returning.
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getClass().getSimpleName().equals("MainFrame")) return f;
		throw new AssertionError("no main window");
	}

	/**
	 * Waits (off the event thread) for the next modal dialog, lets {@code act} work on it on the
	 * event thread, and then presses the button with the text {@code button} (null: none).
	 */
	public static void answer(Consumer<JDialog> act, String button) {
		answer(JDialog.class, act, button);
	}

	/** As above, for the next modal dialog of the given class. */
	public static void answer(Class<?> type, Consumer<JDialog> act, String button) {
		answer(w -> type.isInstance(w), act, button);
	}

	/** As above, for the next modal dialog that holds a file chooser. */
	public static void answerChooser(Consumer<JFileChooser> act) {
		// A Window is a Container, so the whole dialog is searched for the chooser.
		answer(w -> find((Container) w, JFileChooser.class, null) != null,
				d -> act.accept((JFileChooser) find(d.getContentPane(), JFileChooser.class, null)), null);
	}

	/** Ends the answers that a former test left waiting. */
	public static void reset() {
		generation++;
	}

	private static volatile int generation;

	/**
	 * Register before the code that opens the dialog; that code blocks on the modal dialog until
	 * this answer presses a button.
	 */
	private static void answer(java.util.function.Predicate<Window> which, Consumer<JDialog> act, String button) {
		int gen = generation;
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 20000;
			// Polls every 50 ms for up to 20 s and stops early once reset() changes the
			// generation; only the first matching dialog is answered.
			while (System.currentTimeMillis() < end && gen == generation) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && which.test(w)) {
						JDialog d = (JDialog) w;
						// invokeLater still runs while the dialog is open, because a modal dialog
						// keeps dispatching events.
						SwingUtilities.invokeLater(() -> {
							if (act != null) act.accept(d);
							if (button != null) click(d, button);
						});
						return;
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon the thread never keeps the test JVM alive when no dialog comes.
		t.setDaemon(true);
		t.start();
	}

	/** Clicks the button with the text below c. */
	public static void click(Container c, String text) {
		((AbstractButton) find(c, AbstractButton.class, text)).doClick();
	}

	/** First component of the type (with the text, if given) below c. */
	public static Component find(Container c, Class<?> type, String text) {
		// Depth first, in component order; when a text is given, only buttons can match.
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null
					|| (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))))
				return k;
			if (k instanceof Container) {
				Component r = find((Container) k, type, text);
				if (r != null) return r;
			}
		}
		return null;
	}

	/** Answers the next modal file chooser with the file f. */
	public static void chooseFile(java.io.File f) {
		answerChooser(fc -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
	}

	/** The text on the system clipboard. */
	public static String clipboard() throws Exception {
		return (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(java.awt.datatransfer.DataFlavor.stringFlavor);
	}
}
