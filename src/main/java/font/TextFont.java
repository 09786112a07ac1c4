/*
 * Adds a hook for preparing glyphs before drawing, and this base version returns the text
 * unchanged.
 */
package font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A font whose glyphs are made for the text before it shows; the fonts freefonts.xml names make
 * their glyphs on demand, so prepare hands the text back as it is.
 */
public class TextFont extends BitmapFont {
	public String prepare(String text) {
		return text;
	}
}
