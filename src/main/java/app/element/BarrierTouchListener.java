/*
 * Clears the owner barrier's animating flag on completion of its track entry, the same behavior as
 * the reset listener.
 */
package app.element;

public class BarrierTouchListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {

	public final BarrierElement owner;

	public BarrierTouchListener(BarrierElement owner) {
		this.owner = owner;
	}

	@Override
	public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
		owner.animating=false;	
	}
}
