/*
 * Lets shared game code ask the platform for a notch image by name and for the screen's safe-area
 * insets.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/**
 * What the platform hands to the game: the notch image and the safe-area insets
 * (x = left, y = bottom, width = right, height = top).
 */
public interface VGameListener {
	Pixmap getIphoneXPixmap(String name);

	Rectangle getSafeAreaInsets();
}
