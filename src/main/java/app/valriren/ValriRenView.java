/*
 * Battle layout for a mode where only one task is active at a time. The task list comes from the
 * first pass-condition target of the level, read in initProperties. That same target builds the
 * CardStack, which initUI adds to the third bound actor. getCurrentLevel returns the data of the
 * single active task, or null, and the rule controller combines it with updateCountLabel to show
 * progress. When the layout is hidden, it waits 1.5 seconds and then plays the CardStack's intro.
 */
package app.valriren;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import app.barrier.LabelTextSetter;
import app.pk.battle.BattleLayout;
import app.resource.UiLoader;
import app.ui.MenuPanelBinder;
import board.GameContext;
import cn.lorrolix.roleui.CardStack;
import cn.lorrolix.roleui.CounterActor;
import cn.lorrolix.roleui.TargetActor;
import pk.elvivik.TargetPair;

public class ValriRenView extends BattleLayout {
	public TargetPair levelConfig;
	public CardStack boardView;
	public MenuPanelBinder uiBinder = new MenuPanelBinder(2);
	/**
	 * One slot at the origin is returned for every enter direction, and activateNext then moves
	 * the actor to the given position and starts its enter animation.
	 */
	public static final Vector2[] defaultPoints = new Vector2[]{new Vector2(0,0)};
	
	public ValriRenView(GameContext game) {
		super(game);
	}
	
	@Override
	public TargetActor activateNext(Vector2 actor_next_position) {
		TargetActor pair_view = super.activateNext(actor_next_position);
		pair_view.setPosition(actor_next_position.x, actor_next_position.y);
		pair_view.onEnter();
		return pair_view;
	}

	@Override
	public Vector2[] getSlotPositions(int enterDirction) {
		return defaultPoints;
	}

	/**
	 * A task is one link: only a link that holds the task's count of its colour (board.gameOver)
	 * sends its pieces to the task; a shorter one counts nothing.
	 */
	@Override
	public int findGoal(String type) {
		return context.gameOver ? super.findGoal(type) : 0;
	}

	@Override
	public List<TargetPair> getEntries() {
		return levelConfig.sequenceList;
	}
	
	public TargetPair getCurrentLevel(){
		if(active.size()>0){
			return active.get(0).data;
		}
		return null;
	}
	
	@Override
	public TargetActor createActor(TargetPair data) {
		TargetActor pair_view = new CounterActor(data);
		pair_view.setup();
		pair_view.topView=this;
		return pair_view;
	}

	@Override
	public int getMaxActive() {
		return 1;
	}
	
	@Override
	public void onHide() {
		addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				boardView.playIntro();
			}
		})));
	}
	
	public void updateCountLabel(int idleTicks){
		if(active.size()>0){
			CounterActor levelGroup = (CounterActor) active.get(0);
			Label countLabel = (Label) levelGroup.roleHolder.labelActor;
			// The label receives the count followed by a slash, plus the target count; a count of
			// 3 passes "3/" and the task's targetCount to LabelTextSetter.
			LabelTextSetter.setNumberText(new StringBuilder().append(idleTicks).append("/"), levelGroup.data.targetCount, countLabel);
		}
	}

	@Override
	public void bindUI() {
		UiLoader.bind(this, "valriRenView");
		
		uiBinder.bindActors(this);
		// Fields take actors by slot position from the "valriRenView" layout. Reordering the layout
		// changes which actor each field gets.
		targetsGroup = (Group) uiBinder.sixth;
		rightGroup = (Group) uiBinder.fourth;
		moveGroup = (Group) uiBinder.fifth;
		
		settingButton = (ImageButton) uiBinder.seventh;
		moveLabel = (Label) uiBinder.second;
		levelLabel = (Label) uiBinder.first;
		
	}
	
	@Override
	public void initProperties() {
		super.initProperties();
		// initProperties must run before initUI, since the CardStack is built from levelConfig.
		levelConfig = levelData.getPassCondition().getTargets().get(0);
	}
	
	@Override
	public void initUI() {
		super.initUI();
		boardView = new CardStack(levelConfig);
		((Group) uiBinder.third).addActor(boardView);
	}

}
