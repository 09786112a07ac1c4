/*
 * Reports a notch-free screen, with zero insets and no notch image.
 */
package desktop;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

import cn.lorrolix.frame.VGameListener;

/**
 * A desktop window has no notch: no insets, no notch image.
 */
public class DesktopGameListener implements VGameListener {
	@Override
	public Pixmap getIphoneXPixmap(String name) {
		return null;
	}

	@Override
	public Rectangle getSafeAreaInsets() {
		return new Rectangle();
	}
}
