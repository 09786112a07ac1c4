/*
 * A pop-up whose whole content comes from its XML layout; bindUI only loads that layout, and
 * nothing more is set up here.
 */
package app.dialog;

import app.resource.UiLoader;
import cn.lorrolix.frame.PopDialog;

/**
 * Tells the player that the installed package is not the published one; its button closes it.
 */
public class ApkCrackDialog extends PopDialog {

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/apk_crack_dialog.xml");
	}
}
