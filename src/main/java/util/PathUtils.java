/*
 * String concatenation helpers. combinePath delegates to join, and neither one adds a separator,
 * so a directory without a trailing slash runs straight into the name.
 */
package util;

/**
 * Small string helpers for resource paths and labels.
 */
public class PathUtils {

	/**
	 * dir + name; dir ends with "/" where the callers pass it ("common/" + "head1").
	 */
	public static String join(String dir, String name) {
		return dir + name;
	}

	public static String combinePath(String dir, String name) {
		return join(dir, name);
	}

	public static String appendSuffix(String text, String suffix) {
		return text + suffix;
	}
}
