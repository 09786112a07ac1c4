package app.element;

/**
 * 小Boss
 */
public class LittleBossIdleListener extends com.esotericsoftware.spine.a_2.c_2 {
	
	public final LittleBossElement owner;
	public LittleBossIdleListener(LittleBossElement owner) {
		this.owner=owner;
	}

	@Override
	public void complete(com.esotericsoftware.spine.a_2.g_2 entry) {
		// Restarting the random idle on every completion keeps the boss idling indefinitely.
		owner.resetIdle2();
	}
}
