/*
 * A spawner obstacle that starts as a one-shot create spine and runs an idle behavior. Its sound
 * and re-create animation fire only when comboIndex is above 0, while the connect sound always
 * plays. Its score value is the rule handler's goal lookup for its type code. It is never reported
 * destroyed.
 */
package app.barrier;

import app.element.AnimatedSprite;
import app.element.MilkElement;
import app.game.view.GameView;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import board.Behavior;
import board.BoardContext;
import board.EffectLoader;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import animation.IdleBehavior;

public class MilkSource extends GameElement {
	
	public MilkSource(int x, int y, ElementType type, BoardContext l_Model){
		super(x,y,type,l_Model);
	}
	
	@Override
	public Actor createActor() {
		return EffectLoader.loadSpine("game/imgSeed", "create", false);
	}
	
	@Override
	public void createView() {
		this.view = new MilkElement(this);
	}
	
	@Override
	public Behavior createAnimationRunner() {
		return new IdleBehavior();
	}
	
	@Override
	public GameElement createCopy() {
		GameElement copy = new MilkSource (this.posX,this.posY,this.type,this.board);
		copyStateFrom(this, copy);
		return copy;
	}
	
	@Override
	public void playEffect() {
		// With comboIndex 0, neither this method nor playSound does anything.
		if(this.comboIndex > 0) {
			AnimatedSprite view = (MilkElement)this.view;
			SpineActor animation = view.actor;
			animation.skeleton.setToSetupPose();
			animation.animationState.setAnimation(0, "create", false);
			// Queued after create with no delay, so idle loops once create finishes.
			view.actor.addAnimation(0, "idle", true, 0f);
		}
	}
	
	@Override
	public void playSound() {
		if(this.comboIndex > 0) {
			SoundManager.playSound("game/sound.create.milk");
		}
	}
	
	@Override
	public int getScoreValue() {
		return ((GameView)this.board).context.getRuleHandler().findGoal(this.type.code);
	}
	
	@Override
	public void playConnectSound() {
		SoundManager.playSound("game/sound.create.milk");
	}
	
	@Override
	public boolean accepts(GameElement element) {
		return true;
	}
	
	@Override
	public boolean isObstacle() {
		return true;
	}
	
	/**
	 * Together with isObstacle returning true, both obstacle checks agree that it is an obstacle.
	 */
	@Override
	public boolean isNotObstacle() {
		return false;
	}
	
	@Override
	public boolean isNotMovable() {
		return false;
	}
	
	@Override
	public boolean isDestroyed() {
		return false;
	}

}
