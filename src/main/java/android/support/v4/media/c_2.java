package android.support.v4.media;

/**
 * Starts a StringBuilder with a text; the label setters append a number to it (a("X ") and 5
 * give "X 5").
 */
public class c_2 {

	public static StringBuilder a(String text) {
		return new StringBuilder(text);
	}
}
