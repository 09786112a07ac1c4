/*
 * Spine listener that runs the stored action when an animation fires an event named use. Other
 * events, or a null action, do nothing.
 */
package app.element;

public class UseEventListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
	
	public final Runnable action;
	public UseEventListener(UsableElement element,Runnable action_) {
		action=action_;
	}

	@Override
	public void event(com.esotericsoftware.spine.AnimationState.TrackEntry entry, com.esotericsoftware.spine.Event event) {
		if(event.getData().getName().equals("use")){
			if(action!=null)
				action.run();
		}
	}
}
