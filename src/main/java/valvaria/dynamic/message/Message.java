package valvaria.dynamic.message;

import java.applet.Applet;
import java.applet.AudioClip;

import javax.swing.JTextArea;

/**
 * Diese Klasse dient zur Ausgabe von Meldungen. In eine einstellbare JTextArea können hier beliebig
 * Meldungen ausgegeben werden. Beim Schreiben einer Error-Meldung wird automatisch ein Signalton ausgegeben.
 */
public class Message {

	/**
	 * usable mirrors whether this is non-null; setTextArea and removeTextArea keep the two in
	 * step.
	 */
	private static JTextArea textArea;
	private static boolean usable;

	/**
	 * Stays null if loading the sound fails. playSound then ends up in the caught exception and
	 * stays silent.
	 */
	private static AudioClip errorSound;

	/**
	 * Only this value makes playSound play anything; every other value is ignored.
	 */
	public static final int ERROR = 154;

	static {
		// The sound is loaded as a class-path resource. Any failure here is ignored, so errors are
		// simply reported without sound.
		try {
			//Signalton für Error
			errorSound = Applet.newAudioClip(Message.class.getResource("/valvaria/dynamic/sounds/error.wav"));
		} catch (Exception e) {}
	}

	/**
	 * Pfeift, wenn ein Fehler gemeldet wird!
	 * @param soundConst Wird z.B. benötigt, um einen Fehler zu melden
	 */
	public static void playSound(int soundConst) {
		if (soundConst == ERROR) {
			try {
				// A null clip or a play failure is caught, so reporting an error never fails
				// because of the sound.
				errorSound.play();
			} catch (Exception e) {}
		}
	}

	/** Zum setzten der TextArea, in diese wird die Meldung geschrieben */
	public static void setTextArea(JTextArea textArea) {
		Message.textArea = textArea;
		if (Message.textArea != null) {
			usable = true;
		} else {
			usable = false;
		}
	}

	/** Gibt die TextArea zurück */
	public static JTextArea getTextArea() {
		return textArea;
	}

	/** Dieses entfernt die textArea des Programms; danach innerhalb des Programms nicht mehr beschreibbar */
	public static void removeTextArea() {
		textArea = null;
		usable = false;
	}

	/** Diese Methode löscht die textArea, damit keine Meldungen mehr vorhanden sind */
	public static void clearTextArea() {
		// Without a text area there is nothing to clear; console output cannot be removed.
		if (usable) {
			textArea.selectAll();
			textArea.replaceSelection(""); //Löscht die TextArea
		}
	}

	/** Schreibt die Meldung in die TextArea.
	 * @param text Zu schreibende Meldung
	 */
	public static void write(String text) {
		// A null text throws here, before any output. The beep only depends on the exact uppercase
		// prefix "ERROR".
		if (text.startsWith("ERROR")) playSound(ERROR); //Ist der erste Teil ERROR, dann Signalton
		if (usable) {
			textArea.append(text+"\n");
		} else {
			// Messages written before a MessagePanel sets its text area, or after removeTextArea,
			// go to standard output.
			System.out.println(text); //Ausgabe in die Konsole, falls keine Text-Area verfügbar ist.
		}
	}
}
