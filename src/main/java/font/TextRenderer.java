/*
 * Draws a text in the given style into a new pixmap.
 */
package font;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Draws a text into a pixmap in a style; the Android side (app.platform.FontRenderer) draws it
 * with the platform's fonts.
 */
public interface TextRenderer {
	Pixmap renderText(String label, FontStyle info);
}
