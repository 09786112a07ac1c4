/*
 * Shows asset-loading progress as a bar, a percentage label and an animated spine character. Once
 * loading is done and at least DURATION milliseconds have passed, it moves on to loadScreen.
 * afterRender checks this every frame and calls out once. out fades the rows, switches screens,
 * unloads the previous resources and hides the previous screen after the exit animation.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;

import app.resource.AssetLoader;
import app.ui.ProgressRowWidgets;
import app.ui.actor.IconActor;
import app.ui.actor.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

public class PhaseLoadingScreen extends VLoadingScreen {
	public ProgressRowWidgets ui = new ProgressRowWidgets();
	public boolean jumping = false;
	public String loadingString;
	/**
	 * The minimum time, in milliseconds, that the screen stays up even when assets finish sooner.
	 * It is static, so it applies to every instance.
	 */
	public static long DURATION = 2000;
	public long time = 0;
	public Map<String, Integer> imageMap;

	public PhaseLoadingScreen(VGame game) {
		super(game);
	}

	@Override
	public void afterRender(final float delta) {
		// Frame time in seconds is added as milliseconds, so a 0.016 s frame adds 16. A progress
		// of 0.573 shows as 57% because the cast truncates.
		time = (long)(delta * 1000 + time);
		float percent = LorroLix.resourceLoader.assetManager.getProgress();
		ui.progressBar.setProgress(percent);
		int value = (int)(percent * 100);
		ui.titleLabel.setText(loadingString + " ... " + value + "%");
		// The empty branch keeps waiting for the minimum duration, and a null loadScreen also
		// keeps it waiting. jumping makes sure out runs only once.
		if (AssetLoader.getInstance().update() && !jumping) {
			if (time < DURATION) {

			} else if (loadScreen != null) {
				AssetLoader.getInstance().setLoadedScreen(loadScreen.getClass().getName());
				jumping = true;
				out();
			}
		}
	}

	@Override
	public void initProperties() {
		// Reset here so that a reused instance waits the full duration again.
		this.jumping = false;
		this.time = 0;
		this.loadingString = LorroLix.localization.getString("vstring/label_loading");
		this.imageMap = new HashMap<>();
		imageMap.put("help/help1", 10);
		imageMap.put("help/help3", 10);
		imageMap.put("help/help4", 10);
		imageMap.put("help/help5", 10);
		imageMap.put("help/help6", 10);
		imageMap.put("help/help7", 10);
		imageMap.put("help/help8", 10);
		imageMap.put("help/help9", 10);
		imageMap.put("help/help10", 10);
		imageMap.put("help/help12", 10);
		imageMap.put("help/help13", 10);
		imageMap.put("help/help14", 10);
		imageMap.put("help/help15", 10);
		imageMap.put("help/help16", 10);
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/phase_loading_screen.xml");
		Group root = stage.getRoot();
		this.ui.titleLabel = (Label) root.findActor("loadingLabel");
		this.ui.rowGroup = (Group) root.findActor("loadingGroup");
		this.ui.progressBar = (IconActor) root.findActor("progressBar");
		this.ui.roleButton = (SpineActor) root.findActor("spine");
		// The rows stay hidden until the enter animation ends, then fade in over 0.2 s.
		// setDefaultMix blends animation changes over 0.2 s.
		this.ui.rowGroup.setVisible(false);
		SpineActor spine = this.ui.roleButton;
		spine.animationState.getData().setDefaultMix(0.2f);
		spine.playThen("enter", false, new Runnable(){
			public void run() {
				ui.rowGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, .2f)));
			}
		});
		this.ui.roleButton.setAnimation(0, "idle", true, 0);
	}

	public void out() {
		ui.rowGroup.clearActions();
		ui.rowGroup.addAction(Actions.alpha(0, .2f));
		game.setScreen(loadScreen, false);
		game.unloadPrevResources();
		// hidePrevScreen waits until the out animation completes, so the animation plays out
		// before that screen is hidden.
		ui.roleButton.playAnimation("out", false).setListener(new AnimationState.AnimationStateAdapter(){
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				game.hidePrevScreen();
			}
		});
	}

	@Override
	public void setInputProcessor() {

	}
}
