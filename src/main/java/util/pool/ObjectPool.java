/*
 * A plain mutable holder that pairs a size with an untyped data object.
 */
package util.pool;

/**
 * A holder for one candidate group a scorer rates (data = the group's pieces).
 */
public class ObjectPool {
	public int size;
	public Object data;

	public ObjectPool(int size) {
		this.size = size;
	}
}
