/*
 * Pause menu shown over a level. Two pairs of images toggle music and sound, and each pair shows
 * one image for the current state. Each toggle updates the SoundManager flag, swaps the pair and
 * writes the setting to gameSetting. The two action buttons leave the level: for a daily challenge
 * they switch screens directly; otherwise they open a QuitLevelDialog whose close callback is
 * restartCallback or nextCallback, and then remove this dialog.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.screens.DailyChallengeScreen;
import cn.lorrolix.screens.GameScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.MenuPanelBinder;
import app.ui.actor.ActionButton;
import board.LevelBoard;
import account.AccountManager;

import java.util.HashMap;

public class PauseDialog extends PopDialog{
	
	public MenuPanelBinder ui = new MenuPanelBinder(0);
	/**
	 * Level being paused; its levelData decides whether the buttons take the daily-challenge path.
	 */
	public LevelBoard levelContext;
	public PauseDialog(LevelBoard levelContext){
		this.levelContext = levelContext;
	}
	
	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/pause_dialog.xml");
		ui.bindActors(this);
	}
	@Override
	public void initUI(){
		// fourth is shown while music is on and third while it is off; clicking the visible image
		// switches to the other state.
		if(SoundManager.musicOn){
			((Image) ui.fourth).setVisible(true);
			((Image) ui.third).setVisible(false);
		}else{
			((Image) ui.fourth).setVisible(false);
			((Image) ui.third).setVisible(true);
		}
		// Sound uses the same pairing: sixth while on, fifth while off.
		if(SoundManager.soundOn){
			((Image) ui.sixth).setVisible(true);
			((Image) ui.fifth).setVisible(false);
		}else{
			((Image) ui.sixth).setVisible(false);
			((Image) ui.fifth).setVisible(true);
		}
	}
	@Override
	public void bindListeners(){
		((Image) ui.fourth).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.musicOn = false;
				((Image) ui.fourth).setVisible(false);
				((Image) ui.third).setVisible(true);
				// Music is paused rather than stopped; the matching on-handler starts the level
				// background track again.
				SoundManager.pauseMusic();
				// Stored under the key musicOn in gameSetting, so the choice outlasts this dialog.
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "musicOn", false,true);
				SoundManager.musicOn = false;
				super.clicked(event, x, y);
			};
		});
		
		((Image) ui.third).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.musicOn = true;
				((Image) ui.fourth).setVisible(true);
				((Image) ui.third).setVisible(false);
				// Plays the level background track, whatever was playing before the pause.
				SoundManager.playMusic("music.level.bg");
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "musicOn", true,true);
				SoundManager.musicOn = true;
				super.clicked(event, x, y);
			};
		});
		
		((Image) ui.sixth).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.soundOn = false;
				((Image) ui.sixth).setVisible(false);
				((Image) ui.fifth).setVisible(true);
				// Stored under the key soundOn in gameSetting, next to musicOn.
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "soundOn", false,true);
				SoundManager.soundOn = false;
				super.clicked(event, x, y);
			};
		});
		
		((Image) ui.fifth).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.soundOn = true;
				((Image) ui.sixth).setVisible(true);
				((Image) ui.fifth).setVisible(false);
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "soundOn", true,true);
				SoundManager.soundOn = true;
				super.clicked(event, x, y);
			};
		});
		
		((ActionButton) ui.first).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				
				// For a daily challenge, this stops the music, clears the account session and goes
				// back to the challenge screen with autoMoveToNextChallenge set to false, without
				// asking for confirmation.
				if(levelContext.levelData.isDailyChallenge()) {
					SoundManager.stopCurrentMusic();
					AccountManager.clearSession();
					HashMap<String,Object> params = new HashMap<String,Object>();
					params.put("autoMoveToNextChallenge", false);
					GameHolder.get().goScreen(DailyChallengeScreen.class,params);
				}else {
					Stage stage = getStage();
					if(stage!=null){
						// The confirmation is built on this dialog's stage and gets
						// restartCallback as its close callback. With no stage, nothing is shown,
						// but this dialog is still removed.
						QuitLevelDialog confirmDialog = new QuitLevelDialog(levelContext);
						confirmDialog = (QuitLevelDialog) confirmDialog.build(stage);
						confirmDialog.closeCallback = restartCallback;
						UiUtils.showDialog(confirmDialog, stage);
					}
					PauseDialog.this.remove();
				}
			};
		});
		
		((ActionButton) ui.second).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				
				// For a daily challenge, this stops the music and opens a GameScreen with the same
				// levelData, without asking for confirmation.
				if(levelContext.levelData.isDailyChallenge()) {
					SoundManager.stopCurrentMusic();
					HashMap<String,Object> params = new HashMap<String,Object>();
					params.put("levelData", levelContext.levelData);
					GameHolder.get().goScreen(GameScreen.class,params);
				}else {
					Stage stage = PauseDialog.this.getStage();
					if(stage!=null){
						QuitLevelDialog confirmDialog = new QuitLevelDialog(levelContext);
						confirmDialog = (QuitLevelDialog) confirmDialog.build(stage);
						// Same confirmation path as the first button, except that closing it runs
						// nextCallback.
						confirmDialog.closeCallback = nextCallback;
						UiUtils.showDialog(confirmDialog, stage);
					}
					PauseDialog.this.remove();
				}
			};
		});
	}
	/**
	 * Set by the caller; handed to the confirmation dialog from the second button as its close
	 * callback.
	 */
	public Runnable nextCallback;
	/**
	 * Set by the caller; handed to the confirmation dialog from the first button as its close
	 * callback.
	 */
	public Runnable restartCallback;
}
