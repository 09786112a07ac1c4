/*
 * Spine listener that clears the owning barrier's animating flag when the entry it is attached to
 * completes.
 */
package app.element;

public class BarrierResetListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
	
	public final BarrierElement owner;
	public BarrierResetListener(BarrierElement owner) {
		this.owner=owner;
	}

	@Override
	public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
		owner.animating=false;	
	}
}
