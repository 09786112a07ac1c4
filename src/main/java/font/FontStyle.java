/*
 * Describes text styling as plain mutable data.
 */
package font;

import com.badlogic.gdx.graphics.Color;

/**
 * How a text is drawn: the font file (without .ttf; "" for the default face), size in pixels,
 * bold and colour.
 */
public class FontStyle {
	public String fontFile = "";
	public int size;
	public boolean bold;
	/**
	 * This is the shared Color.WHITE instance, so assign a new Color instead of changing this one
	 * in place.
	 */
	public Color color = Color.WHITE;
}
