/*
 * Holds one parsed action node as plain data, with nested nodes forming a tree.
 */
package com.lorrolix.common.uiediter.entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of an action script: type is the element's tag (sequence, moveTo, run...), name its
 * name attribute, params its other attributes.
 */
public class ActionDefine {
	public String type;
	public String name;
	public Map<String, Object> params = new HashMap<>();
	/**
	 * These are the nested nodes of a container such as a sequence, kept in document order.
	 */
	public List<ActionDefine> children = new ArrayList<>();
}
