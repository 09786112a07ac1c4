/*
 * A panel built on SingleSlotLayout that loads the carrotTopView layout and copies header actors
 * from a LevelBarViews into the inherited fields. It drives a Spine character with success, enter,
 * idle and happy animations as the panel enters, hides and opens. happyPlaying stops onOpen from
 * restarting the happy animation until that track completes.
 */
package app.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;

import app.ui.LevelBarViews;

import app.pk.battle.SingleSlotLayout;

import app.resource.UiLoader;

import cn.lorrolix.roleui.SimpleActor;
import cn.lorrolix.roleui.TargetActor;

import board.GameContext;

import pk.elvivik.TargetPair;

/**
 * 胡萝卜鲁比面板
 */
public class CarrotTopDialog extends SingleSlotLayout{
	
	public boolean happyPlaying;//开心是否正在播放
	public LevelBarViews views = new LevelBarViews(1);
	
	public CarrotTopDialog(GameContext c) {
		super(c);
	}
	
	@Override
	public void onEnter() {
		views.storySpine.setAnimation("success",false);
	}
	
	@Override
	public void bindUI() {
		UiLoader.load(this,"carrotTopView");
		
		views.bindActors(this);
		
		//绑定头部元素
		settingButton = views.settingButton;
		targetsGroup = views.targetsGroup;
		moveLabel=views.moveLabel;
		moveGroup=views.moveGroup;
		numGroup=views.numGroup;
		levelLabel = views.levelLabel;
		
		//初始调整胡萝卜的播放速度
		views.storySpine.animationState.setTimeScale(0.2f);
	}
	
	@Override
	public void initProperties() {
		super.initProperties();
		
		System.currentTimeMillis();
		MathUtils.random(10000, 25000);
	}
	
	@Override
	public void onHide() {
		views.storySpine.setVisible(false);
		// Actions.delay takes seconds, so the character reappears one second later, playing enter
		// and then a looping idle.
		views.storySpine.addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				views.storySpine.setVisible(true);
				views.storySpine.setAnimation("enter",false);
				views.storySpine.addAnimation(0, "idle",true,0);
			}
		})));
	}
	
	@Override
	public void onOpen() {
		//播放开心动画
		if(!happyPlaying && !context.gameOver){
			happyPlaying = true;
			AnimationState.TrackEntry entry = views.storySpine.setAnimation("happy",false);
			views.storySpine.addAnimation(0, "idle",true,0);
			entry.setListener(new AnimationState.AnimationStateAdapter(){
				@Override
				public void complete(AnimationState.TrackEntry entry) {
					happyPlaying = false;
				}
			});
		}
	}
	
	@Override
	public TargetActor createActor(TargetPair targetPair) {
		TargetActor actor = new SimpleActor(targetPair);
		actor.setup();
		actor.topView = this;
		return actor;
	}

}
