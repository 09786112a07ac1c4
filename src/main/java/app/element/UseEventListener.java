package app.element;

public class UseEventListener extends com.esotericsoftware.spine.a_2.c_2 {
	
	public final Runnable action;
	public UseEventListener(UsableElement element,Runnable action_) {
		action=action_;
	}

	@Override
	public void event(com.esotericsoftware.spine.a_2.g_2 entry, rig.AnimEvent event) {
		// Only events named use run the action, and a null action is ignored. The element argument
		// is not stored.
		if(event.data.name.equals("use")){
			if(action!=null)
				action.run();
		}
	}
}
