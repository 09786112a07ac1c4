/*
 * Reads typed values from a string-keyed map, giving the caller's default when the map is null or
 * the value is not of the asked type.
 */
package cn.lorrolix.frame;

import java.util.Map;

/**
 * Typed reads from a context map; a null map, a missing key or a value of another type gives def.
 */
public class VUtil {
	@SuppressWarnings("unchecked")
	public static <T> T getObjectValue(Map<String, Object> map, String key, T def, Class<T> type) {
		if (map == null) {
			return def;
		}
		Object v = map.get(key);
		// isInstance is false for null, so a missing key gives def; a Long stored under an int key
		// also gives def.
		return type.isInstance(v) ? (T) v : def;
	}

	public static boolean getBooleanValue(Map<String, Object> map, String key, boolean def) {
		return getObjectValue(map, key, def, Boolean.class);
	}

	public static int getIntValue(Map<String, Object> map, String key, int def) {
		return getObjectValue(map, key, def, Integer.class);
	}

	public static String getStringValue(Map<String, Object> map, String key, String def) {
		return getObjectValue(map, key, def, String.class);
	}
}
