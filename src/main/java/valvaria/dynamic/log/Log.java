package valvaria.dynamic.log;

import java.io.FileWriter;
import java.io.Writer;

/**
 * Diese KLasse dient zum Loggen der Pogrammleistung.
 *
 */
abstract public class Log {

	/**
	 * Set only together with a non-null writer, so write() may use out without a null check while
	 * it is true.
	 */
	private static boolean usable;

	/**
	 * Only one writer is open at a time; setWriter and close close the old one before replacing it
	 * or stopping.
	 */
	private static Writer out;

	/**
	 * Counts written messages starting at 1. It only goes up after a write and flush succeed, so a
	 * failed write does not use up a number.
	 */
	private static int msgCounter = 1;

	/** Init */
	static {
		// If the file cannot be opened, for example because the logfile directory is missing,
		// logging stays switched off and no error reaches the caller.
		try {
			// The relative path resolves against the working directory. Opening it discards any
			// content left from the last run.
			out = new FileWriter("./logfile/logfile.txt");
			usable = true;
		} catch (Exception e) {
			// Later write calls then do nothing silently.
			usable = false;
		}
	}

	/**
	 * Setzt einen Writer, in den bei jedem Log geloggt wird.
	 * @param out Der Writer; wenn null dann stop
	 */
	public static void setWriter(Writer out) {
		// The old writer is closed even when the new one is the same object, so passing the
		// current writer again leaves a closed writer in use.
		try {
			// A close failure is ignored so that switching writers always goes ahead.
			if (Log.out != null) Log.out.close();
		} catch (Exception e) {};
		// A null writer only switches logging off. The closed old writer stays assigned.
		if (out != null) {
			Log.out = out;
			usable = true;
		} else {
			usable = false;
		}
	}

	/**
	 * Schließt den Writer, danach wird nicht mehr geloggt.
	 */
	public static void close() {
		try {
			// The field is not reset to null, so a later close or setWriter closes the same writer
			// again; close failures are ignored.
			if (out != null) out.close();
		} catch (Exception e) {};
		usable = false;
	}

	/**
	 * Schreibt ein Log mit der folgenden Meldung in den Writer.
	 * @param text String, der ins Log geschrieben werden soll
	 */
	public static void write(String text) {
		// Write failures are swallowed, and the counter then stays on the same number.
		if (usable)	{
			try {
				// Each message is one line, for example "Meldung Nr: 3: text".
				out.write("Meldung Nr: "+ msgCounter+ ": "+ text+ "\n");
				// Flushing after each message keeps the file current even if the program ends
				// without close().
				out.flush();
				msgCounter++;
			} catch (Exception e) {};
		}
	}

}
