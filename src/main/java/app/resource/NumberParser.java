/*
 * Holds stateless static helpers; the parsers trim first and let the standard parse methods throw
 * on bad input.
 */
package app.resource;

import com.badlogic.gdx.Gdx;

/**
 * Text helpers for level, save and layout values. parseInt, parseNumber and parse are one parser;
 * hasValue, isNotEmpty and isValid are one check (not null and not blank).
 */
public class NumberParser {

	public static int parseInt(String s) {
		// Trimming lets " 12 " parse as 12; non-numeric text throws NumberFormatException, and
		// null throws NullPointerException at trim.
		return Integer.parseInt(s.trim());
	}

	public static int parseNumber(String s) {
		return parseInt(s);
	}

	public static int parse(String s) {
		return parseInt(s);
	}

	public static float parseFloat(String s) {
		return Float.parseFloat(s.trim());
	}

	public static long parseLong(String s) {
		return Long.parseLong(s.trim());
	}

	public static boolean hasValue(String s) {
		// Whitespace-only text counts as empty: "  " gives false.
		return s != null && !s.trim().isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return hasValue(s);
	}

	public static boolean isValid(String s) {
		return hasValue(s);
	}

	public static void copyToClipboard(String text) {
		// Needs a running application, because Gdx.app is used with no null check.
		Gdx.app.getClipboard().setContents(text);
	}
}
