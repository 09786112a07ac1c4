/*
 * Spine listener that restarts the owner's random idle cycle by calling resetIdle2 whenever the
 * entry it listens to completes.
 */
package app.element;

/**
 * 小Boss
 */
public class LittleBossIdleListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
	
	public final LittleBossElement owner;
	public LittleBossIdleListener(LittleBossElement owner) {
		this.owner=owner;
	}

	@Override
	public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
		owner.resetIdle2();
	}
}
