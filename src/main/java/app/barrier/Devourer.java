/*
 * A board obstacle with one or two hit points, chosen by its type, whose hit animation depends on
 * the points left. Each hit plays sound and effect before lowering hp, so the effect sees the
 * pre-hit value. Taking part in a combo also flags the grid as holding a devourer.
 */
package app.barrier;

import app.element.AnimatedSprite;
import app.element.DevourerElement;
import app.game.view.GameView;
import app.resource.EffectPlayer;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.Vector2;

public class Devourer extends GameElement {
	
	public int hp;
	
	public Devourer(int x, int y, ElementType eltType, BoardContext l_Model){
		super(x,y,eltType,l_Model);
		// Types other than devourer and devourer2 leave hp at 0.
		if(eltType == ElementType.devourer) {
			hp =1;
		} else if(eltType == ElementType.devourer2) {
			hp = 2;
		}
	}
	/**
	 * Copy-only constructor: it sets no board and no hp, and createCopy fills in both.
	 */
	public Devourer(int x, int y, ElementType eltType){
		this.setGridPosition(x, y);
		this.type = eltType;
	}
	
	@Override
	public void createView() {
		this.view = new DevourerElement(this);
	}
	
	@Override
	public GameElement createCopy() {
		GameElement copy = new Devourer (this.posX,this.posY,this.type);
		copy.setBoard(this.board);
		copyStateFrom(this, copy);
		((Devourer)copy).hp = this.hp;
		return copy;
	}
	
	@Override
	public void onHit() {
		playSound();
		playEffect();
		hp--;
		if(this.scoreable) {
			setVisible(false);
		}
	}
	
	@Override
	public void prepareCombo() {
		super.prepareCombo();
		this.grid.hasDevourer = true;
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.devourer.crush");
	}
	
	@Override
	public void playEffect() {
		// Trace: a devourer2 hit first sees hp 2, replays create and then loops idle, and drops to
		// 1. The next hit sees 1 and plays the explode effect at the cell center.
		if(this.hp == 2) {
			AnimatedSprite view = (DevourerElement)this.view;
			SpineActor animation = view.actor;
			animation.skeleton.setToSetupPose();
			animation.animationState.setAnimation(0, "create", false);
			view.actor.addAnimation(0, "idle", true, 0f);
		}else {
			Vector2 pos = ((GameView)this.board).cellCenterOnStage(this.posX, this.posY);
			EffectPlayer.playEffect("game/eleDevourer", "explode", pos.x, pos.y, this.board.getStage());
		}
	}
	
	@Override
	public boolean accepts(GameElement element) {
		return true;
	}
	
	@Override
	public boolean isObstacle() {
		return true;
	}
	
	@Override
	public boolean isDestroyed() {
		return this.hp <= 1;
	}

}
