/*
 * Extends the element connector for the target-colour mode, keeping the view's count hint and the
 * task's count label in step as the player links elements. refreshConnections counts the linked
 * elements that carry the current task's colour. It stores that count in model.idleTicks and sets
 * model.gameOver once the count reaches the task's target count. onHit and onMiss use these values
 * to show, move or hide the hint, and onFinish hides it and resets the label to zero.
 */
package app.valriren;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.fill.ElementConnector;
import app.game.view.GameView;
import app.hint.ValriRenEndAction;
import board.ColorElement;
import board.GameElement;
import board.MixedElement;
import pk.elvivik.TargetPair;

import java.util.ArrayList;
import java.util.List;

public class ValriRenRuleController extends ElementConnector {
	public ValriRenHintEffect view;

	public ValriRenRuleController(GameView view) {
		super(view);
		// The view must be a ValriRenHintEffect; any other GameView throws ClassCastException here.
		this.view=(ValriRenHintEffect) view;
	}

	@Override
	public void onHit(GameElement ce) {
		super.onHit(ce);
		// Only elements already in the selection touch the hint and label; the label shows
		// model.idleTicks against the task's target.
		if(model.selectedItems.contains(ce)){
			view.showHintAt(ce);
			((ValriRenView)game.context.getRuleHandler()).updateCountLabel(model.idleTicks);
		}
	}

	@Override
	public void onMiss(GameElement ce) {
		super.onMiss(ce);
		if(model.selectedItems.contains(ce)){
			ValriRenView valriRenView = (ValriRenView) ValriRenRuleController.this.view.context.getRuleHandler();
			TargetPair target = valriRenView.getCurrentLevel();
			if(view.board.locked && target!=null && view.board.idleTicks>0){
				// A hidden or fading hint is shown fresh. A visible one slides over 0.2s to the new
				// element, 150 units above its centre.
				if(!view.effectActor.isVisible() || view.hiding){
					view.showHintAt(ce);
				}else{
					//更新位置
					view.effectPosition = ce.localToStageCoordinates(
							view.effectPosition.set(ce.getWidth()/2F, 150));
					view.effectActor.setProgress(target.targetCount, ValriRenRuleController.this.view.board.idleTicks);
					view.effectActor.addAction(Actions.moveToAligned(view.effectPosition.x, view.effectPosition.y, Align.center, 0.2f, Interpolation.exp5));
				}
			}else{
				// The hint is hidden when the board is unlocked, no task is active, or the count
				// has dropped to zero.
				view.hideHint();
			}
			((ValriRenView)game.context.getRuleHandler()).updateCountLabel(model.idleTicks);
		}
	}

	@Override
	public void onFinish(GameElement ce) {
		super.onFinish(ce);
		view.hideHint();
		((ValriRenView)game.context.getRuleHandler()).updateCountLabel(0);
	}

	@Override
	public void addEndActions() {
		((List) actionQueue.payload).add(new ValriRenEndAction(game));
		super.addEndActions();
	}

	@Override
	public List<GameElement> refreshConnections() {
		List<GameElement> possibleItems =  super.refreshConnections();
		// The count covers the base class's candidates plus the selected elements, each counted
		// once, but the caller still receives only the base list.
		List<GameElement> allItems = new ArrayList<>(possibleItems);
		for(GameElement ge : model.selectedItems){
			if(!allItems.contains(ge)){
				allItems.add(ge);
			}
		}

		//重新计算
		ValriRenView valriRenView = (ValriRenView) game.context.getRuleHandler();
		TargetPair target = valriRenView.getCurrentLevel();
		// With no task or an empty selection, idleTicks and gameOver keep their previous values.
		if(target!=null && model.selectedItems.size()>0){
			int idleTicks = 0;
			for(GameElement ge : allItems){
				if(ge instanceof ColorElement){
					ColorElement ce = (ColorElement) ge;
					// A ColorElement counts when its type code equals the task type, and a
					// MixedElement counts once even if several of its types match.
					if(ce.getElementType().code.equals(target.type)){
						idleTicks++;
					}
				}else if(ge instanceof MixedElement){
					MixedElement me = (MixedElement) ge;
					for(ElementType et : me.getElementTypes()){
						if(et.code.equals(target.type)){
							idleTicks++;
							break;
						}
					}
				}
			}
			model.idleTicks = idleTicks;
			// With a target count of 5, four matching elements leave gameOver false, and a fifth
			// sets it true.
			if(idleTicks>=target.targetCount){
				model.gameOver = true;
			}else{
				model.gameOver = false;
			}
		}

		return possibleItems;
	}

}
