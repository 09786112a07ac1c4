/*
 * Top bar for goal levels, built from the "goalTopView" layout through a LevelBarViews whose
 * actors are copied into the fields the parent layout uses. A Spine character in storySpine plays
 * enter, idle, happy and success animations, with a 0.2 second default mix between them.
 */
package goals;

import app.pk.battle.SingleSlotLayout;
import pk.elvivik.TargetPair;
import app.resource.UiLoader;
import app.ui.LevelBarViews;

import board.GameContext;

import cn.lorrolix.roleui.SimpleActor;
import cn.lorrolix.roleui.TargetActor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;

public class GoalTopPanel extends SingleSlotLayout{
	public LevelBarViews goalView = new LevelBarViews(2);
	public GoalTopPanel(GameContext context) {
		super(context);
	}

	@Override
	public void playSuccess() {
		goalView.storySpine.setAnimation("success", false);
	}

	@Override
	public void bindUI(){
		UiLoader.loadLayout(this, "goalTopView");
		goalView.bindActors(this);
		
		// These copies read goalView after loadLayout and bindActors have filled it, so that order
		// must stay.
		settingButton = goalView.settingButton;
		targetsGroup = goalView.targetsGroup;
		moveLabel = goalView.moveLabel;
		moveGroup = goalView.moveGroup;
		numGroup = goalView.numGroup;
		levelLabel = goalView.levelLabel;
		//默认动画过渡时间
		goalView.storySpine.stateData.setDefaultMix(0.2f);
	}

	@Override
	public void initProperties() {
		super.initProperties();
		long now = System.currentTimeMillis();
		long delay = MathUtils.random(10000, 25000);
	}

	@Override
	public void playEnter() {
		// The character stays hidden for one second, then plays enter once and loops idle after it
		// on track 0.
		goalView.storySpine.setVisible(false);
		goalView.storySpine.addAction(Actions.delay(1.0f, Actions.run(new Runnable() {
			@Override
			public void run() {
				goalView.storySpine.setVisible(true);
				goalView.storySpine.setAnimation("enter", false);
				goalView.storySpine.addAnimation(0, "idle", true, 0);
			}
		})));
	}

	@Override
	public TargetActor createActor(TargetPair target) {
		TargetActor actor = new SimpleActor(target);
		//初始化
		actor.setup();
		// Gives the actor a back reference to this panel.
		actor.topView = this;
		return actor;
	}

	public boolean happyPlaying;
	@Override
	public void playHappy() {
		// Repeat calls while happy is running, or after game over, do nothing.
		if(happyPlaying || context.gameOver)return;
		happyPlaying = true;
		AnimationState.TrackEntry entry = goalView.storySpine.setAnimation("happy", false);
		goalView.storySpine.addAnimation(0, "idle", true, 0);
		// The listener sits on the happy entry, not the queued idle, so the flag clears once happy
		// finishes.
		entry.setListener(new AnimationState.AnimationStateAdapter(){
			@Override
			public void complete(AnimationState.TrackEntry entry){
				happyPlaying = false;
			}
		});
	}
}
