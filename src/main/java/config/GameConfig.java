/*
 * Exposes global, mutable settings as static fields, and the flags default to false.
 */
package config;

/**
 * Game-wide settings. width/height are the design (stage) size; the other size names are the same
 * values under the names some callers use.
 */
public class GameConfig {
	public static int width = 720;
	public static int height = 1280;
	/**
	 * These copies are taken once when the class initializes, so assigning width or height later
	 * does not change the worldWidth, worldHeight, screenWidth or screenHeight values.
	 */
	public static int worldWidth = width;
	public static int worldHeight = height;
	public static int screenWidth = width;
	public static int screenHeight = height;

	/** Prefix of the preference files. */
	public static String gameName = "match3";
	/**
	 * These also copy gameName at class initialization, so changing gameName later leaves appName
	 * and prefsPrefix at "match3".
	 */
	public static String appName = gameName;
	public static String prefsPrefix = gameName;

	public static boolean testMode;
	public static boolean editMode;
	public static boolean debugMode;
	public static boolean cheatMode;
	public static boolean unlockAll;
	public static boolean skipSignCheck;
	public static boolean levelEditMode;
	public static boolean grantDebugRewards;

	public static float topOffset;
	public static float topBarOffset;
	public static float slideOffset;
	public static float topY;
	public static float dialogY;
}
