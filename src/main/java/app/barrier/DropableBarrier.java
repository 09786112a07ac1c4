/*
 * A barrier with levels 1 to 3, set from its type, that loses one level per hit. getCurrentType
 * maps the level back to the matching type, so the reported kind follows the damage, while
 * getTypeName stays fixed.
 */
package app.barrier;

import level.data.ActorFactory;
import app.element.DropableElement;
import app.resource.SoundManager;
import app.resource.UiUtils;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DropableBarrier extends AbstractElement{
	
	public int level;
	
	public DropableBarrier(int x, int y, ElementType eltType, BoardContext l_Model){
		super(x,y,eltType,l_Model);
		if(eltType == ElementType.dropableBarrier) {
			this.level = 1;
		}else if(eltType == ElementType.dropableBarrier2) {
			this.level = 2;
		}else if(eltType == ElementType.dropableBarrier3) {
			this.level = 3;
		}
	}
	
	@Override
	public Actor createActor() {
		Actor actor = ActorFactory.getImage("dropableBarrier");
		// Sized to one cell with its origin centered, so scaling or rotation pivots on the middle
		// of the cell.
		actor.setSize(GameElement.cellWidth, GameElement.cellHeight);
		UiUtils.setCenterOrigin(actor);
		return actor;
	}
	
	@Override
	public void createView() {
		this.view = new DropableElement(this);
	}
	
	@Override
	public GameElement createCopy() {
		GameElement copy = new DropableBarrier(this.posX,this.posY,this.type);
		copy.setBoard(this.board);
		GameElement.copyStateFrom(this, copy);
		((DropableBarrier)copy).level = this.level;
		return copy;
	}
	
	/**
	 * This constructor leaves level at 0; createCopy copies it and takes the rest of the state
	 * from copyStateFrom.
	 */
	public DropableBarrier(int x, int y, ElementType eltType){
		super(x,y,eltType);
	}
	
	@Override
	public ElementType getCurrentType() {
		// Falls back to the constructed type when the level is outside 1 to 3, for example 0 from
		// the copy-only constructor before createCopy sets it.
		ElementType result = this.type;
		if(this.level == 1) {
			result = ElementType.dropableBarrier;
		}else if(this.level == 2) {
			result = ElementType.dropableBarrier2;
		}else if(this.level == 3) {
			result = ElementType.dropableBarrier3;
		}
		return result;
	}
	
	@Override
	public boolean isDestroyed() {
		// Trace: a dropableBarrier3 reports level 3. After one hit it is level 2 and
		// dropableBarrier2; after a second hit it is level 1 and destroyed.
		return this.level <= 1;
	}
	
	@Override
	public void onHit() {
		playSound();
		playEffect();
		this.level--;
		// Unscoreable hits keep it visible while still lowering the level.
		if(this.scoreable) {
			setVisible(false);
		}
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.drop.barrier.crush");
	}
	
	@Override
	public void playEffect() {
		showFloatingText("dropableBarrier");
	}
	
	@Override
	public boolean accepts(GameElement element) {
		return true;
	}
	
	@Override
	public String getTypeName() {
		return "dropableBarrier";
	}

}
