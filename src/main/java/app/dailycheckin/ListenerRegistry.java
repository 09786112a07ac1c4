/*
 * One global Listener slot, initially null; the Listener interface declares no methods.
 */
package app.dailycheckin;

public class ListenerRegistry {
	public interface Listener {
	}

	public static Listener listener;
}
