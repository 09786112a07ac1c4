/*
 * Runnable that detaches the given TrailGroup from its parent when run.
 */
package cn.lorrolix.roleui;

public class ActorRemover implements Runnable{
	public final TrailGroup actor;
	
	public ActorRemover(TrailGroup actor){
		this.actor = actor;
	}

	@Override
	public void run() {
		actor.remove();
	}
}
