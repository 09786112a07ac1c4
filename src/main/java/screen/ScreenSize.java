/*
 * Mutable static world size that starts at the 720 by 1280 design size.
 */
package screen;

/**
 * Size of the stage's world, the design size extended to the window's aspect ratio; VGame.initHWRatio sets it.
 */
public class ScreenSize {
	public static float width = 720;
	public static float height = 1280;
}
