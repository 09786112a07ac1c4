/*
 * Runs the main menu: the play button opens the home screen, and the connect button checks the
 * network and then starts a login through a LoginRewardDialog. The result of that login comes back
 * through callback(), which either moves to the home screen or shows an error toast. show() runs
 * once per display and checks, in order, the APK signature, a pending willLogin request and player
 * consent. The showLoading and hideLoading pair sets isLoading, and that flag gates the button
 * listeners and back(). The willSync flag keeps the spinner up from beforeRender until show or a
 * failed login clears it.
 */
package cn.lorrolix.screens;

import android.net.ConnectivityManager;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TimerManager;
import app.dialog.ApkCrackDialog;
import app.dialog.ConsentDialog;
import app.dialog.LoginRewardDialog;
import app.dialog.QuitGameDialog;
import app.platform.ActivityWrapper;
import app.platform.SignatureHasher;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;
import app.resource.RemoteConfig;
import app.resource.AssetLoader;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.ui.MenuWidgets;
import app.ui.actor.BuyButton;

import config.GameConfig;

import buildroom.ui.ToastHelper;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import service.PlatformService;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;
import server.ServerConfig;

import account.AccountLoginService;

public class MenuScreen extends VScreen implements LorroLixCallback {
	/**
	 * Keys read by setContextMap. A caller opening this screen can set key_willLogin to start a
	 * login as soon as the screen shows, or key_willSync to keep the loading spinner up every
	 * frame.
	 */
	public static final String key_willLogin  = "willLogin";
	public static final String key_willSync  = "willSync";
	public MenuWidgets ui=new MenuWidgets();
	private boolean willLogin = false;
	private boolean willSync = false;
	private boolean setLoaded = false;
	/**
	 * Set and cleared only by showLoading and hideLoading. While it is true, all three button
	 * listeners ignore taps and back only hides the spinner.
	 */
	private boolean isLoading = false;
	private boolean isShowingExitDialog;
	private QuitGameDialog quitGameDialog;

	public MenuScreen(VGame game) {
		super(game);
		this.willLogin = false;
	}

	@Override
	public void afterRender(float delta) {
		// Polls the asset loader every frame until it reports done, then records the home screen's
		// class name as loaded. setLoaded stops later frames from doing this again.
		if (!setLoaded && AssetLoader.getInstance().update()) {
			Class<? extends VScreen> screen = AccountManager.getHomeScreenClass();
			AssetLoader.getInstance().setLoadedScreen(screen.getName());
			setLoaded = true;
		}
	}
	public void alertNetworkDialog() {
		showErrorMsg(LorroLix.localization.getString("vstring/msg_no_network"));
	}
	@Override
	public void back() {
		SoundManager.playSound("common/sound.button.click");
		// While a login is in progress, back only hides the spinner and clears isLoading; the
		// login call already started is not cancelled here.
		if(isLoading) {
			hideLoading();
			return;
		}
		// Back toggles the exit dialog: a second press hides it, otherwise a new one is built. The
		// shared callback resets both fields when the dialog is cancelled or closed, so the next
		// press builds a new dialog rather than hiding one that is already gone.
		if (isShowingExitDialog && this.quitGameDialog != null) {
			this.quitGameDialog.hide(null);
			this.quitGameDialog = null;
			isShowingExitDialog = false;
		} else {
			isShowingExitDialog = true;
			quitGameDialog = (QuitGameDialog) new QuitGameDialog().build(this.stage);
			Runnable callback = new Runnable(){
				public void run() {
					isShowingExitDialog=false;
					quitGameDialog=null;
				}
			};
			quitGameDialog.onCancel=callback;
			quitGameDialog.setCloseCallback(callback);
			quitGameDialog.onConfirm=new Runnable(){
				public void run() {
					Gdx.app.exit();
				}
			};
		}
	}

	@Override
	public void beforeRender(float delta) {
		super.beforeRender(delta);
		// Called every frame, so while willSync is set the spinner is re-shown each frame. show()
		// clears willSync on the path without login, callback() when the login fails.
		if (willSync) {
			TimerManager.getInstance();
			showLoading();
		}
	}

	@Override
	public void bindListeners() {
		ui.connect.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (isLoading) {
					return;
				}
				SoundManager.playSound("common/sound.button.click");
				PlatformService platformService = LorroLix.platformService;
				// Without a platform service the network check is skipped and login starts
				// directly. Any exception while querying connectivity leaves isNetworkAvailable
				// true, so login still goes ahead; only both types reporting not connected block
				// it.
				if (platformService != null) {
					ActivityWrapper activityWrapper = (ActivityWrapper) platformService;
					boolean isNetworkAvailable = true;
					try {
						ConnectivityManager manager = (ConnectivityManager) activityWrapper.activity.getSystemService("connectivity");
						// network type 1 is wifi, 0 is mobile
						boolean wifiConnected = manager.getNetworkInfo(1).isConnectedOrConnecting();
						boolean mobileConnected = manager.getNetworkInfo(0).isConnectedOrConnecting();
						if (!wifiConnected && !mobileConnected) {
							isNetworkAvailable = false;
						}
					} catch (Exception e) {}
					if(!isNetworkAvailable){
						alertNetworkDialog();
						return;
					}
				}
				startLogin();
			}
		});
		ui.play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (isLoading) {
					return;
				}
				// Clearing the listeners makes a second tap do nothing, so openHome runs at most
				// once from this button.
				ui.play.clearListeners();
				SoundManager.playSound("common/sound.button.click");
				AccountManager.openHome();
			}
		});
		ui.privacyPolicy.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (isLoading) {
					return;
				}
				RemoteConfig remoteConfig = RemoteConfig.getInstance();
				Map<String, Object> params = remoteConfig.params;
				String url = (String)params.get("privacy_policy_url");
				// The URL comes from the remote config params and is opened only when
				// NumberParser.isValid accepts it.
				if (NumberParser.isValid(url)) {
					Gdx.net.openURI(url);
				}
			}
		});
	}
	private boolean checkApkSign() {
		// Returns true, letting show continue normally, when GameConfig turns the check off or no
		// platform service exists. Otherwise the trimmed app signature must equal the fixed
		// fingerprint string exactly, and a null signature counts as a failure.
		if (GameConfig.skipSignCheck) {
			return true;
		}
		else {
			PlatformService ps = LorroLix.platformService;
			if (ps == null) {
				return true;
			} else {
				ActivityWrapper aw = ((ActivityWrapper)ps);
				SignatureHasher hasher = new SignatureHasher(aw.activity);
				hasher.placeholder = "E7:BE:75:59:4B:49:46:53:21:EF:5A:8D:12:07:D4:6F:E7:B8:08:CA";
				if (hasher.signature != null) {
					hasher.signature = hasher.signature.trim();
					hasher.placeholder = hasher.placeholder.trim();
					return hasher.signature.equals(hasher.placeholder);
				}
				return false;
			}
		}
	}
	private boolean checkConsent() {
		// Returns true while consent is still needed. The stored flag defaults to false, so on the
		// first run show opens the consent dialog.
		boolean accepted = PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, "acceptConsent", false);
		return !accepted;
	}
	private void checkVisible() {
		// All three are hidden first, then play is always shown. The connect group and the
		// first-login reward badge appear only when the loaded user has no channel account.
		ui.connectGroup.setVisible(false);
		ui.play.setVisible(false);
		ui.firstLoginReward.setVisible(false);
		if(PlayerData.getInstance().loadUser().hasChannelAccount()) {
			ui.play.setVisible(true);
		} else {
			ui.connectGroup.setVisible(true);
			ui.firstLoginReward.setVisible(true);
			ui.play.setVisible(true);
		}
	}
	@Override
	@SuppressWarnings("unchecked")
	public void callback(CallbackData cdata) {
		// The spinner is hidden at once on the calling thread. The rest runs on the render thread
		// through postRunnable because it changes screens or shows a toast.
		hideLoading();
		final boolean result = cdata.result;
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				if (result) {
					Map<String, Object> data = (Map<String, Object>)cdata.data;
					// A missing firstLogin entry counts as false. The entry is then set to false
					// in the callback's own data map, and the value read is passed to the home
					// screen as firstLoginReward. Example: data with firstLogin true opens home
					// with firstLoginReward true and leaves data holding false.
					Object firstLoginObject = data.get("firstLogin");
					boolean firstLogin = firstLoginObject != null ? (Boolean)firstLoginObject : false;
					data.put("firstLogin", false);
					Map<String, Object> map = new HashMap<>();
					map.put("firstLoginReward", firstLogin);
					Class< ? extends VScreen > nextType = AccountManager.getHomeScreenClass();
					GameHolder.get().goScreen(nextType, map);
				} else {
					// Clearing willSync stops beforeRender from showing the spinner again.
					// cdata.msg is used as a localization key, and a null or empty result falls
					// back to the generic login-failed string.
					willSync = false;
					hideLoading();
					String msg = LorroLix.localization.getString(cdata.msg);
					if (msg == null || "".equals(msg)) {
						msg = LorroLix.localization.getString("vstring/msg_login_failed");
					}
					showErrorMsg(msg);
				}
			}
		});
	}
	@Override
	public void initAudios() {
		SoundManager.playMusic("music.level.bg");
	}
	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/menu_screen.xml");
		Group root = stage.getRoot();
		// Actors are looked up by the ids in the XML layout, and each cast must match the type
		// declared there. checkVisible runs last because it reads these fields.
		this.ui.connectGroup = (Group) root.findActor("connectGroup");
		this.ui.firstLoginReward = (Image) root.findActor("firstLoginReward");
		this.ui.google = (Image) root.findActor("google");
		this.ui.loading = (Image) root.findActor("loading");
		this.ui.connect = (BuyButton) root.findActor("connect");
		this.ui.play = (BuyButton) root.findActor("play");
		this.ui.privacyPolicy = (Label) root.findActor("privacyPolicy");
		// On iOS the login icon is switched to the core/apple drawable; other platforms keep the
		// layout's image.
		if(LorroLix.platform == LorroLix.Platform.ios) {
			this.ui.google.setDrawable(UiUtils.loadDrawable("core/apple"));
		}
		postProcessUI();
		checkVisible();
	}

	@Override
	public void loadResources() {
		// When the game's newStart flag is set, the home screen's assets are queued here so that
		// afterRender can finish loading them and mark them as loaded.
		boolean newStart = game.getBooleanValue("newStart", false);
		if (newStart) {
			Class<? extends VScreen> screen = AccountManager.getHomeScreenClass();
			AssetLoader.getInstance().preloadScreen(screen.getName());
		}
	}
	private void postProcessUI() {
		UiUtils.placeOnStage(ui.privacyPolicy, stage, Align.topLeft);
	}

	@Override
	public void setContextMap(Map<String, Object> context) {
		if (context==null) {
			return;
		}
		// Only keys present in the map overwrite the fields; a null map or a missing key leaves
		// the current value.
		if (context.containsKey(key_willLogin)) {
			this.willLogin = VUtil.getBooleanValue(context, key_willLogin, false);
		}
		if (context.containsKey(key_willSync)) {
			this.willSync = VUtil.getBooleanValue(context, key_willSync, false);
		}
	}
	private void showApkCrackDialog() {
		new ApkCrackDialog().build(stage);
	}
	private void showConsentDialog() {
		new ConsentDialog().build(stage);
	}
	private void showErrorMsg(String msg) {
		// No toast is shown when the screen has no stage.
		if (getStage() != null) {
			ToastHelper.createToast(msg).show(stage);
		}
	}

	@Override
	public void show() {
		super.show();
		// The three branches exclude each other and are checked in order. First, a failed
		// signature check shows the blocking dialog and, if a user is logged in, reports that
		// user's id. Second, a pending willLogin is cleared before startLogin, so showing the
		// screen again does not repeat the login. Third, consent is asked for if needed and
		// willSync is cleared.
		boolean checked = checkApkSign();
		if (!checked) {
			showApkCrackDialog();
			if (LorroLix.loginService != null) {
				if (((AccountLoginService) LorroLix.loginService).isLoggedIn()) {
					PlayerData playerData = PlayerData.getInstance();
					SocializeUser user = playerData.loadUser().user;
					ServerConfig.crackReporter.setCrack(user.getId(), true, null);
				}
			}
		} else if (willLogin) {
			willLogin = false;
			startLogin();
		} else {
			if (checkConsent()) {
				showConsentDialog();
			}
			TimerManager.getInstance();
			willSync = false;
		}
		// The banner flag in AccountManager flips on every call. If hidden is false, the banner
		// background is shown and true is stored. The next screen doing the same then reads true,
		// hides the background and stores false.
		boolean isHidden = AccountManager.isBannerBgHidden();
		super.setShowBannerBg(!isHidden);
		AccountManager.setBannerBgHidden(!isHidden);
	}
	private void showLoading() {
		ui.loading.setVisible(true);
		this.isLoading = true;
	}
	private void hideLoading() {
		ui.loading.setVisible(false);
		this.isLoading = false;
	}
	private void startLogin() {
		// Nothing happens, and no spinner appears, when there is no login service. The dialog's
		// confirm button logs in with LoginPlatform.facebook, and its cancel button uses gpgs, or
		// apple on iOS. Either way the spinner is shown first, and the result arrives in callback,
		// which hides it.
		if (LorroLix.loginService != null) {
			LoginRewardDialog dialog = (LoginRewardDialog)new LoginRewardDialog().build(stage);
			dialog.confirmCallback = new Runnable() {
				public void run() {
					showLoading();
					((AccountLoginService) LorroLix.loginService).loginPlatform = LorroLix.LoginPlatform.facebook;
					((AccountLoginService) LorroLix.loginService).login(MenuScreen.this);
				}
			};
			dialog.cancelCallback = new Runnable() {
				public void run() {
					showLoading();
					LorroLix.LoginPlatform platform = LorroLix.LoginPlatform.gpgs;
					if (LorroLix.platform == LorroLix.Platform.ios) {
						platform = LorroLix.LoginPlatform.apple;
					}
					((AccountLoginService) LorroLix.loginService).loginPlatform = platform;
					((AccountLoginService) LorroLix.loginService).login(MenuScreen.this);
				}
			};
		}
	}

}
