/*
 * set puts the pair and returns the same map, so calls can be chained. A repeated key keeps its
 * last value.
 */
package cn.lorrolix.frame;

import java.util.HashMap;

/**
 * A context map for goScreen that can be filled in a chain: new VMap().set("type", 2).
 */
public class VMap extends HashMap<String, Object> {
	public VMap set(String key, Object value) {
		put(key, value);
		return this;
	}
}
