/*
 * Starts the desktop build. The global login and billing services are set first, because the
 * Lwjgl3Application constructor runs the game loop and does not return until the window closes.
 * The anonymous subclass swaps in DesktopTextInput as the input, so text prompts open a dialog.
 * Once the loop ends, the process is ended explicitly.
 */
package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import com.lorrolix.common.LorroLix;

import account.AccountLoginService;
import app.login.FacebookLoginProvider;
import billing.BillingService;
import cn.lorrolix.MatchGame;

/**
 * Starts the game in a portrait window: the design size 720x1280 at 5/8 scale. Sign-in goes
 * through the gdx-facebook stand-in, which signs in the local account (login.id, login.name); the
 * billing service answers every purchase unpaid. Typed text goes through DesktopTextInput's prompt.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Match-3");
		// The window size is in logical window units, and the stage scales the design size to fit
		// it.
		config.setWindowedMode(450, 800);
		config.setForegroundFPS(60);
		LorroLix.loginService = new AccountLoginService(new FacebookLoginProvider());
		LorroLix.billingService = new BillingService();
		// createInput is overridden on the application itself, so every window it creates gets the
		// dialog-backed input.
		new Lwjgl3Application(new MatchGame(new DesktopGameListener()), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DesktopTextInput(window);
			}
		};
		// The window has closed; this also ends threads the game leaves running (TimerManager's timer).
		System.exit(0);
	}
}
