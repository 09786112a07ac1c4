/*
 * A board covering that, when hit, plays its explode sound and floating text and, if scoreable,
 * queues itself on the grid's pending-removal list. A copy is built with the board-aware
 * constructor plus copyStateFrom.
 */
package app.barrier;

import app.resource.SoundManager;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

public class CoveringTile extends AbstractElement {
	
	public CoveringTile(int x, int y, ElementType eltType, BoardContext l_Model){
		super(x,y,eltType,l_Model);
	}
	
	@Override
	public GameElement createCopy() {
		GameElement copy = new CoveringTile(this.posX,this.posY,this.type,this.board);
		copyStateFrom(this, copy);
		return copy;
	}
	
	@Override
	public void onHit() {
		playSound();
		playEffect();
		// Unscoreable hits still play the sound and text but leave the tile in place.
		if(this.scoreable) {
			this.grid.pendingRemovals.add(this);
		}
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.covering.explode");
	}
	
	@Override
	public void playEffect() {
		showFloatingText("genTile");
	}
	
	@Override
	public boolean accepts(GameElement element) {
		return true;
	}
	
}
