/*
 * A blocking box barrier that, when cleared while holding a drop, spawns an eleF element in its
 * own cell. The same drop check picks the explode2 effect instead of explode.
 */
package app.barrier;

import app.element.SecretBoxElement;
import app.game.view.GameView;
import app.resource.EffectPlayer;
import app.resource.SoundManager;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class SecretBox extends AbstractElement {
	
	public SecretBox(int x, int y, ElementType eltType, BoardContext l_Model){
		super(x,y,eltType,l_Model);
	}
	
	@Override
	public void createView() {
		this.view = new SecretBoxElement(this);
	}
	
	@Override
	public GameElement createCopy() {
		// Built with the board constructor, after which copyStateFrom fills in the rest of the
		// state.
		GameElement copy = new SecretBox(this.posX,this.posY,this.type,this.board);
		GameElement.copyStateFrom(this, copy);
		return copy;
	}
	
	@Override
	public void onClear() {
		// A drop exists when the state's drops list is non-empty or hasDrop is set. The new
		// element is created through GameView from an elements parameter that names eleF's code.
		if (this.state.drops.size() > 0 || this.state.hasDrop) {
			Map<String,String> params = new HashMap<String,String>();
			params.put("elements", ElementType.eleF.code);
			((GameView)this.board).createAndAddElement(this.posX, this.posY, params);
		}
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.barrier.crush");
	}
	
	@Override
	public void playEffect() {
		Vector2 pos = ((GameView)this.board).cellCenterOnStage(this.posX, this.posY);
		String type = "explode";
		if (this.state.drops.size() > 0 || this.state.hasDrop) {
			type  = "explode2";
		}
		EffectPlayer.playEffect("game/eleSecretBox", type, pos.x, pos.y, this.board.getStage());
	}
	
	@Override
	public boolean isBlocking() {
		return true;
	}
	
	@Override
	public boolean accepts(GameElement element) {
		return true;
	}

}
