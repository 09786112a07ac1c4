/*
 * A two-hit board obstacle whose hit flag is copied along with hp and cleared on every hit. Each
 * hit plays sound and effect before lowering hp. The first hit therefore loops the hurt animation,
 * and the second hides the cell and sends an explode-then-idle sprite flying off the stage.
 */
package app.barrier;

import app.element.AnimatedSprite;
import app.element.GhostElement;
import app.game.view.GameView;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import app.ui.actor.SpineActor;
import board.BoardContext;
import board.EffectLoader;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import account.AccountManager;

public class GhostBarrier extends GameElement {
	public boolean hit;
	public int hp;
	
	public GhostBarrier(int x, int y, ElementType eltType, BoardContext l_Model){
		super(x,y,eltType,l_Model);
		hp = 2;
	}
	
	/**
	 * Copy-only constructor: it has no board and hp stays 0 until createCopy sets both.
	 */
	public GhostBarrier(int x, int y, ElementType eltType){
		this.setGridPosition(x, y);
		this.type = eltType;
	}
	
	@Override
	public void createView() {
		this.view = new GhostElement(this);
	}
	
	@Override
	public GameElement createCopy() {
		GhostBarrier copy = new GhostBarrier (this.posX,this.posY,this.type);
		copy.setBoard(this.board);
		copy.hp = this.hp;
		copy.hit = this.hit;
		copyStateFrom(this, copy);
		return copy;
	}
	
	@Override
	public void onHit() {
		playSound();
		playEffect();
		this.hp--;
		this.hit = false;
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.devourer.crush");
	}
	
	@Override
	public void playEffect() {
		AnimatedSprite view = (GhostElement)this.view;
		if(this.hp == 2) {
			SpineActor animation = view.actor;
			animation.skeleton.setToSetupPose();
			animation.animationState.setAnimation(0, "hurt", true);
		}else {
			setVisible(false);
			Vector2 pos = ((GameView)this.board).cellCenterOnStage(this.posX, this.posY);
			// Cells left of the stage middle fly to x -200, and others to 100 past the right edge.
			// y drops by a random 300 to 600; for example, a cell at y 900 lands between 300 and
			// 600.
			float destX = -200;
			if(pos.x > this.board.getStage().getWidth()/2) {
				destX = this.getStage().getWidth() + 100;
			}
			float destY = pos.y + MathUtils.random(-600, -300);
			float duration = 1f;
			float speed = 500f;
			SpineActor spineActor = EffectLoader.loadSpine("game/eleGhost", "explode", false);
			spineActor.addAnimation(0, "idle", true, 0f);
			spineActor.setPosition(pos.x, pos.y);
			this.board.getStage().addActor(spineActor);
			Action move = AccountManager.moveToAction(destX, destY, speed, duration, Interpolation.pow2In);
			// Removing the actor after the move keeps the flown sprite from staying on the stage.
			SequenceAction seq = Actions.sequence(move, Actions.removeActor());
			spineActor.addAction(seq);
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
		// Reports destroyed once hp is 1, which is after the first hit.
		return this.hp <= 1;
	}

}
