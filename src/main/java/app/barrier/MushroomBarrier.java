/*
 * A color-bound barrier whose type names one basic color; the random variant is resolved to a
 * concrete mushroom at construction. It reports that color as its basic element, scores a base of
 * 2000, plays a skinned explode effect and defers swap checks to PieceHelper. When it is cleared
 * on a big-boss level while scoring is allowed, it credits the boss goal by 20 and sends a collect
 * effect flying to the boss.
 */
package app.barrier;

import app.dailycheckin.PieceHelper;
import app.element.TypeBarrierElement;
import app.game.view.GameView;
import bigboss.BigBossTopView;
import app.resource.EffectPlayer;
import app.resource.GameUtils;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import board.BoardContext;
import board.ColoredElement;
import board.GameElement;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class MushroomBarrier extends GameElement implements ColoredElement {
	public ElementType basicElement;
	
	public MushroomBarrier(int x, int y, ElementType type, BoardContext board) {
		super(x,y,type,board);
		if(this.type == ElementType.randomMushroom) {
			// Candidates are the mushrooms whose basic color has a non-null entry in the level's
			// element chance map. The choice replaces this.type, so copies made through the board
			// constructor keep the concrete kind.
			Map<String, Integer> basicElementChance = this.grid.levelData.getElementChance();
			Array<ElementType> temp = new Array<ElementType>();
			if(basicElementChance.get(ElementType.eleA.code) != null){
				temp.add(ElementType.mushroomA);
			}
			if(basicElementChance.get(ElementType.eleB.code) != null){
				temp.add(ElementType.mushroomB);
			}
			if(basicElementChance.get(ElementType.eleC.code) != null){
				temp.add(ElementType.mushroomC);
			}
			if(basicElementChance.get(ElementType.eleD.code) != null){
				temp.add(ElementType.mushroomD);
			}
			if(basicElementChance.get(ElementType.eleE.code) != null){
				temp.add(ElementType.mushroomE);
			}
			this.type = temp.random();
		}
		// A type outside mushroomA to mushroomE leaves basicElement null.
		if(this.type == ElementType.mushroomA) {
			this.basicElement = ElementType.eleA;
		} else if(this.type == ElementType.mushroomB) {
			this.basicElement = ElementType.eleB;
		} else if(this.type == ElementType.mushroomC) {
			this.basicElement = ElementType.eleC;
		} else if(this.type == ElementType.mushroomD) {
			this.basicElement = ElementType.eleD;
		} else if(this.type == ElementType.mushroomE) {
			this.basicElement = ElementType.eleE;
		}
	}
	
	@Override
	public void createView() {
		this.view = new TypeBarrierElement(this);
	}
	
	@Override
	public ElementType getBasicElement() {
		return this.basicElement;
	}
	
	@Override
	public GameElement createCopy() {
		GameElement result = new MushroomBarrier(this.posX,this.posY,this.type,this.board);
		copyStateFrom(this, result);
		return result;
	}
	
	@Override
	public void playEffect() {	
		Vector2 pos = ((GameView)this.board).cellCornerOnStage(this.posX, this.posY);
		// Centered horizontally on the cell but placed at the corner's y.
		EffectPlayer.playSkinEffect("game/eleTypeBarrier", 1, this.basicElement.code, "explode", pos.x+ GameElement.cellWidth/2f, pos.y, this.board.getStage());
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.typebarrier.crush");
	}
	
	@Override
	public int getBaseScore() {
		return 2000;
	}
	
	@Override
	public boolean canSwapWithItem(GameElement elt) {
		return PieceHelper.piecesCompatible(this, elt);
	}
	
	@Override
	public void onClear() {
		// No reward is given while the grid waits for pieces to fall or after the game has
		// finished.
		boolean award = this.scoreable && !this.grid.waitingForFall && !this.grid.finished;
		boolean bossCondition = award && this.grid.levelData.getPassCondition().getPassConditionType() == PassConditionType.bigBoss;
		if(award && bossCondition) {
			// The boss goal id is looked up by the bigBoss pass type, and that goal then changes
			// by 20.
			int eid = ((GameView)this.board).context.getRuleHandler().findGoal(PassConditionType.bigBoss.type);
			((GameView)this.board).context.getRuleHandler().onItemChanged(eid, 20);
			Vector2 pt = ((GameView)this.board).cellCenterOnStage(this.posX, this.posY);
			Vector2 bossPt = ((BigBossTopView)((GameView)this.board).context.getRuleHandler()).getBossPosition();
			// A jitter of up to 30 pixels on each axis spreads several flying effects around the
			// boss.
			bossPt.add(MathUtils.random(-30, 30), MathUtils.random(-30, 30));
			SpineActor effect = new SpineActor("game/eleTypeBarrier", 1f, GameHolder.get().skeletonRenderer);
			effect.setSkin(this.basicElement.code);
			effect.setAnimation("collect", false);
			effect.setPosition(pt.x, pt.y, Align.center);
			this.board.getStage().addActor(effect);
			BossFlyCallback callback = new BossFlyCallback(this, eid, bossPt);
			// The duration comes from distanceRatio over the cell-to-boss distance, with 1500
			// passed as its reference value.
			float duration = GameUtils.distanceRatio(pt.x, pt.y, bossPt.x, bossPt.y, 1500);
			System.out.println(">>>>>>>>>>>>>>>>>>t=" + duration);
			HashMap<String,Object> paramsMap = new HashMap<String,Object>();
			// Half the effect's size is subtracted so that a lower-left move target puts its
			// center on the boss point.
			paramsMap.put("mt.x", bossPt.x - effect.getWidth() / 2);
			paramsMap.put("mt.y", bossPt.y - effect.getHeight() / 2);
			paramsMap.put("mt.duration", duration);
			// Passed to the action template under r.runnable, together with the mt move keys.
			// BossFlyCallback receives this barrier, the goal id and the target point.
			paramsMap.put("r.runnable", callback);
			PreferencesUtil.applyAction(effect, "action_element/EleFlyBoss", paramsMap);
		}
	}
}
