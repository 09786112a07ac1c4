/*
 * A settings dialog that toggles music and sound, switches or links the account, opens the
 * profile, language, consent and name dialogs, restores purchases, and holds a hidden test-mode
 * switch. initUI reads the sound flags and the stored user to choose which widget of each pair is
 * visible. Each toggle handler swaps its pair, updates the SoundManager flag and saves it to
 * gameSetting. Ten quick taps on coinLabel arm the hidden switch; ten quick taps on topLabel then
 * flip test mode and rewrite the version label.
 */
package app.dialog;

import account.AccountManager;
import config.GameConfig;
import app.dailycheckin.PlayerData;
import account.AccountLoginService;
import app.model2.PlayerProfile;
import app.platform.ActivityWrapper;
import billing.BillingService;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.ProfileSettingsView;
import app.ui.actor.BuyButton;
import util.PathUtils;
import buildroom.ui.ToastHelper;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;

public class SettingDialog extends PopDialog {
	public ProfileSettingsView ui = new ProfileSettingsView(1);
	public PlayerProfile userInfo;
	
	/**
	 * Set by ten quick taps on coinLabel; the topLabel toggle requires it and clears it after use,
	 * so each toggle has to be armed again.
	 */
	public boolean easterEggArmed;
	
	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/setting_dialog.xml");
		ui.bindViews(this);
	}
	
	@Override
	public void initUI() {
		updateVersionLabel();
		
		// Kept in a field because the editHeadButton handler checks it again when choosing between
		// logout and login.
		userInfo = PlayerData.getInstance().loadUser();
		
		// With a channel account, nameLabel is shown and editHeadButton hidden; without one, the
		// reverse.
		if(userInfo.hasChannelAccount()) {
			((BuyButton)ui.nameLabel).setVisible(true);
			ui.editHeadButton.setVisible(false);
		}else {
			((BuyButton)ui.nameLabel).setVisible(false);
			ui.editHeadButton.setVisible(true);
		}
		
		// A visible vipImage stands for music on and a visible headImage for music off; clicking
		// either one switches to the other state.
		if(SoundManager.musicOn) {
			ui.vipImage.setVisible(true);
			ui.headImage.setVisible(false);
		}else {
			ui.vipImage.setVisible(false);
			ui.headImage.setVisible(true);
		}
		
		// passLabel and idLabel follow the same pattern for sound effects, with passLabel visible
		// while sound is on.
		if(SoundManager.soundOn) {
			((Image)ui.passLabel).setVisible(true);
			((Image)ui.idLabel).setVisible(false);
		}else {
			((Image)ui.passLabel).setVisible(false);
			((Image)ui.idLabel).setVisible(true);
		}
	}
	
	/**
	 * copyButton is always shown and editNameButton always hidden, which makes the name input
	 * reachable and keeps the restore handler out of reach.
	 */
	@Override
	public void postProcessUI() {
		((BuyButton)ui.copyButton).setVisible(true);
		((BuyButton)ui.editNameButton).setVisible(false);
	}
	
	public final void updateVersionLabel() {
		// No platform service on the desktop (as the menu's checks allow): no version name to show.
		String version = LorroLix.platformService == null ? "" : ((ActivityWrapper) LorroLix.platformService).getAppVersion();
		String versionLabel = LorroLix.localization.format("vstring/label_version", version);
		// The suffixes stack in this order, so with both modes on, the test suffix comes before
		// the edit one.
		if (GameConfig.testMode) {
			versionLabel = PathUtils.appendSuffix(versionLabel, "-test");
		}
		if (GameConfig.editMode) {
			versionLabel = PathUtils.appendSuffix(versionLabel, "-edit");
		}
		ui.topLabel.setText(versionLabel);
	}
	
	@Override
	public void bindListeners() {
		// Turning music off pauses playback and saves musicOn=false under gameSetting.
		ui.vipImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.musicOn=false;
				ui.vipImage.setVisible(false);
				ui.headImage.setVisible(true);
				SoundManager.pauseMusic();	
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "musicOn", SoundManager.musicOn,true);
				SoundManager.musicOn = false;		
			}
		});
		
		ui.headImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Turning music on calls playMusic with the level background track and saves
				// musicOn=true.
				SoundManager.musicOn=true;
				ui.vipImage.setVisible(true);
				ui.headImage.setVisible(false);
				SoundManager.playMusic("music.level.bg");		
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "musicOn", SoundManager.musicOn,true);
				SoundManager.musicOn = true;
			}
		});
		
		((Image)ui.passLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The click sound is requested before the sound flag changes, in both sound
				// handlers.
				SoundManager.playSound("common/sound.button.click");
				SoundManager.soundOn=false;
				((Image)ui.passLabel).setVisible(false);
				((Image)ui.idLabel).setVisible(true);
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "soundOn", SoundManager.soundOn,true);
				SoundManager.soundOn = false;		
			}
		});
		
		((Image)ui.idLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");			
				SoundManager.soundOn=true;
				((Image)ui.passLabel).setVisible(true);
				((Image)ui.idLabel).setVisible(false);				
				PreferencesUtil.putBoolean(SoundManager.gameSetting, "soundOn", SoundManager.soundOn,true);
				SoundManager.soundOn = true;			
			}
		});
		
		ui.editHeadButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				hide(new Runnable() {
					@Override
					public void run() {
						// This runs after the dialog has closed. A channel account is logged out
						// and the menu opened, but if there is no login service nothing follows
						// the hide. Without a channel account, the menu opens with willLogin set
						// to true.
						if (userInfo.hasChannelAccount()) {
							if (LorroLix.loginService != null) {
								((AccountLoginService) LorroLix.loginService).logout(null);
								GameHolder.get().goScreen(MenuScreen.class);
							}
						} else {
							HashMap<String, Object> params = new HashMap<>();
							params.put("willLogin", true);
							GameHolder.get().goScreen(MenuScreen.class, params);
						}
					}
				});
			}
		});
		
		((BuyButton)ui.nameLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// ProfileDialog here, and LanguageDialog, ConsentDialog and NameInputDialog below,
				// open over this dialog on the same stage without hiding it.
				new ProfileDialog().build(getStage());
				
			}
		});
		
		ui.logoutButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				new LanguageDialog().build(getStage());
				
			}
		});
		
		((BuyButton)ui.rankLabel).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// rankLabel closes this dialog first and only then switches to the menu screen.
				hide(new Runnable() {
					@Override
					public void run() {
						GameHolder.get().goScreen(MenuScreen.class);
					}
				});
			}
		});
		
		((BuyButton)ui.scoreLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
	    		new ConsentDialog().build(getStage());				
			}
		});
		
		((BuyButton)ui.copyButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				new NameInputDialog().build(getStage());
			}
		});
		
		((BuyButton)ui.editNameButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// The restore is requested with a null callback when a billing service exists; the
				// success toast below comes after a fixed two-second delay, not from the restore's
				// result.
				if (LorroLix.billingService != null) {
					((BillingService) LorroLix.billingService).restorePurchases(null);
				}
				// The dialog ignores touches for those two seconds, so repeated taps cannot queue
				// more restores.
				setTouchable(Touchable.disabled);
				addAction(Actions.delay(2,Actions.run(new Runnable() {
					@Override
					public void run() {
						ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_oper_succeed")).show(getStage());
						setTouchable(Touchable.enabled);
					}
				})));
			}
		});
		
		ui.coinLabel.addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				// ActorGestureListener counts quick consecutive taps, so only the tenth tap of one
				// run arms the switch; an eleventh tap does not trigger it again.
				if (count == 10) {
					easterEggArmed = true;
					SoundManager.playSound("common/sound.button.click");
				}
			}
		});
		
		ui.topLabel.addListener(new ActorGestureListener() {
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				// A long press opens the level export only in edit mode; returning true consumes
				// the press, and false lets it pass on.
				if (GameConfig.editMode) {
					new ExportLevelDataDialog().build(getStage());
					return true;
				}
				return false;
			}

			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				if (easterEggArmed && count == 10) {
					SoundManager.playSound("common/sound.button.click");
					// Edit, debug and cheat modes are set to the new test-mode value, and the
					// version label is then rebuilt with the matching suffixes.
					GameConfig.testMode = !GameConfig.testMode;
					GameConfig.editMode = GameConfig.debugMode = GameConfig.cheatMode = GameConfig.testMode;
					updateVersionLabel();
					
					// Entering test mode sets 10000 stars, 4000 saving coins, 100000 coins and 20
					// of every booster type; leaving it keeps these values.
					if (GameConfig.testMode) {
						PlayerData.getInstance().setStars(10000);
						PlayerData.getInstance().setSavingCoins(4000);
						PlayerData.getInstance().setCoins(100000);
						for (BoosterType boosterType : BoosterType.values()) {
							PlayerData.getInstance().setInt(boosterType.code, 20);
						}
					}
					easterEggArmed = false;
					// AccountManager.refresh runs only after the flags and balances have changed.
					AccountManager.refresh();
				}
			}
		});
	}
}
