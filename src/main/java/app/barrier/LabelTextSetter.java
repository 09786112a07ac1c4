/*
 * Writes a prefix and a number into a label and leaves the caller's builder as it was.
 */
package app.barrier;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Sets a label to a prefix followed by a number.
 */
public class LabelTextSetter {

	public static void setNumberText(StringBuilder prefix, int number, Label label) {
		int length = prefix.length();
		label.setText(prefix.append(number));
		// Cutting back to the saved length lets one builder be reused, e.g. "Moves: " stays
		// "Moves: " after showing "Moves: 5".
		prefix.setLength(length);
	}
}
