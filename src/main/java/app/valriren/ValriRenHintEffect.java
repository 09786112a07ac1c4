/*
 * A game view that uses ValriRenRuleController as its input listener and a GroupPicker with a
 * TargetScorer as its auto-solver. It adds a floating count label above the element in play.
 * showHintAt places the label 150 units above an element's centre and pops it in, but only when
 * the board is locked, a current task exists and the count is positive. hideHint fades and shrinks
 * the label away. The hiding flag records whether the latest animation is a hide, and the rule
 * controller reads it to choose between showing the label again and sliding it.
 */
package app.valriren;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.game.scoring.GroupPicker;
import app.game.scoring.TargetScorer;
import app.game.view.GameView;
import cn.lorrolix.roleui.CountLabelGroup;
import board.GameContext;
import board.GameElement;
import pk.elvivik.TargetPair;

public class ValriRenHintEffect extends GameView {
	public CountLabelGroup effectActor;
	public Vector2 effectPosition = new Vector2();
	public boolean hiding;
 
	public ValriRenHintEffect(GameContext game) {
		super(game);
	}

	@Override
	public void initElementConnector() {
		playerEventListener = new ValriRenRuleController(this);
	}

	@Override
	public void initAutoSolver() {
		autoSolver = new GroupPicker(board.matchFinder,new TargetScorer(board));
	}

	/** The count label goes on the stage, so it is made once the board is on one. */
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null && effectActor == null)
			setupEffectActor();
	}

	public void setupEffectActor() {
		effectActor = new CountLabelGroup();
		effectActor.setVisible(false);
		// The origin is centred horizontally and 10 units up, so scaling grows and shrinks the
		// label from near its bottom centre.
		effectActor.setOrigin(effectActor.getWidth()/2F, 10);
		effectActor.setScale(0);
		getStage().addActor(effectActor);
		
	}
	
	public void hideHint(){
		hiding = true;
		effectActor.addAction(Actions.sequence(
				Actions.parallel(
						Actions.alpha(0, 0.2f,Interpolation.pow2Out),
						Actions.scaleTo(0, 0, 0.3f,Interpolation.swingIn)
				),
				Actions.alpha(0),
				Actions.visible(false)
		));
	}
	
	public void showHintAt(GameElement ge){
		ValriRenView valriRenView = (ValriRenView) ValriRenHintEffect.this.context.getRuleHandler();
		TargetPair target = valriRenView.getCurrentLevel();
		if(board.locked && target!=null && board.idleTicks>0){
			effectPosition = ge.localToStageCoordinates(
					effectPosition.set(ge.getWidth()/2F, 150));
			effectActor.setPosition(effectPosition.x, effectPosition.y, Align.center);
			effectActor.setProgress(target.targetCount, board.idleTicks);
			// Clearing pending actions stops a running hide from finishing and making the label
			// invisible after it has been shown.
			effectActor.clearActions();
			hiding = false;
			effectActor.addAction(Actions.sequence(
					Actions.alpha(0),
					Actions.visible(true),
					Actions.parallel(
							Actions.alpha(1.0f,0.2f,Interpolation.pow2In),
							Actions.scaleTo(1, 1,0.3f,Interpolation.swingOut)
					)
			));
		}
	}
	
}
