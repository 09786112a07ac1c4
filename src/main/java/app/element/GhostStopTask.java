/*
 * Runnable that clears the owner's animating flag when run.
 */
package app.element;

public class GhostStopTask implements Runnable{
	
	public final UsableElement owner;
	public GhostStopTask(UsableElement owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		owner.animating=false;
	}
}
