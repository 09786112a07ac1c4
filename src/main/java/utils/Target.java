/*
 * A plain holder of two untyped references, set by the constructor and open to change afterwards.
 */
package utils;

/**
 * A place a flying booster could land: the element it would land on and the booster's magic.
 */
public class Target {
	public Object element;
	public Object target;

	public Target(Object element, Object target) {
		this.element = element;
		this.target = target;
	}
}
