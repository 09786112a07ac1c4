/*
 * Sets the game's global services, creates the game with a safe-area listener and starts it on
 * Android. The LorroLix services and the store host are set before initialize starts the game. The
 * listener and the game are linked both ways before the game runs. The notch check then waits
 * until the view is attached.
 */
package androidapp;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import com.lorrolix.common.LorroLix;

import account.AccountLoginService;
import app.dailycheckin.StoreLauncher;
import app.login.FacebookLoginProvider;
import app.platform.ActivityRef;
import app.platform.ActivityWrapper;
import app.platform.NotchChecker;
import app.platform.SafeAreaListener;
import billing.BillingService;
import cn.lorrolix.MatchGame;

/**
 * The activity Android starts (AndroidManifest.xml): hands in the services the desktop launcher
 * hands in, joins the Android glue (the platform service for the menu's network and signature
 * checks and the settings' version, the store link's host, the safe area) and starts the game.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LorroLix.loginService = new AccountLoginService(new FacebookLoginProvider());
		LorroLix.billingService = new BillingService();
		LorroLix.platformService = new ActivityWrapper(this);
		StoreLauncher.host = new ActivityRef(this);
		SafeAreaListener listener = new SafeAreaListener(this);
		MatchGame game = new MatchGame(listener);
		// The listener gets the game only after the game is built, because the game takes the
		// listener in its constructor.
		listener.game = game;
		initialize(game, new AndroidApplicationConfiguration());
		// The cutout's insets are known once the view is attached.
		graphics.getView().post(new NotchChecker(listener, graphics.getView()));
	}
}
