/*
 * VGame.goScreen sets loadScreen right after building the loading screen and before showing it.
 */
package cn.lorrolix.frame;

/**
 * The screen shown while the resources of loadScreen load; it switches to loadScreen itself.
 */
public abstract class VLoadingScreen extends VScreen {
	public VScreen loadScreen;

	public VLoadingScreen(VGame game) {
		super(game);
	}
}
