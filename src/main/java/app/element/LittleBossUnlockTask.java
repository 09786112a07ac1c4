/*
 * Runnable that clears bubbleHidden, so the boss's count label can show again while count is
 * positive.
 */
package app.element;

/**
 * 小Boss
 */
public class LittleBossUnlockTask implements Runnable {
 
	public final LittleBossElement owner;
	public LittleBossUnlockTask(LittleBossElement owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		owner.bubbleHidden=false;
	}
}
