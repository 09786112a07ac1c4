package app.element;

/**
 * Named counterpart of the touch handler that clears owner.animating on completion.
 */
public class BarrierTouchListener extends com.esotericsoftware.spine.a_2.c_2 {

	public final BarrierElement owner;

	public BarrierTouchListener(BarrierElement owner) {
		this.owner = owner;
	}

	@Override
	public void complete(com.esotericsoftware.spine.a_2.g_2 entry) {
		owner.animating=false;	
	}
}
