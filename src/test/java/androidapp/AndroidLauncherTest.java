/*
 * Starts AndroidLauncher under Robolectric and checks what it wires up: Gdx.app, the
 * ActivityWrapper in LorroLix.platformService, the game in GameHolder and its listener, the store
 * link intent, and the menu's signature check. The libGDX Android backend package is instrumented
 * so that the NoEglGraphics shadow can replace the GL check and teardown of AndroidGraphics. Each
 * test builds a fresh activity through launch().
 */
package androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.lorrolix.common.LorroLix;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.dailycheckin.StoreLauncher;
import app.platform.ActivityWrapper;
import app.platform.SafeAreaListener;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

/**
 * The Android start under Robolectric: the launcher and the glue it creates. Robolectric has no GL
 * surface, so the game's create() never runs here; its screens are tested headless.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = AndroidLauncherTest.NoEglGraphics.class)
public class AndroidLauncherTest {
	/** Robolectric has no EGL to ask for GL 2.0, and no GL thread to wait for when the activity ends. */
	@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
	public static class NoEglGraphics {
		/**
		 * Reports GL 2.0 as present, so the launcher's graphics setup goes ahead without EGL.
		 */
		@Implementation
		protected boolean checkGL20() {
			return true;
		}

		/**
		 * The empty body replaces the backend's teardown.
		 */
		@Implementation
		protected void destroy() {
		}
	}

	private AndroidLauncher launch() {
		// setup() takes the activity through create, start and resume, so the launcher's onCreate
		// has run by the time it returns.
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	@Test
	public void theLauncherJoinsTheGlueToTheGame() {
		AndroidLauncher launcher = launch();
		assertSame(launcher, Gdx.app);
		ActivityWrapper wrapper = (ActivityWrapper) LorroLix.platformService;
		assertSame(launcher, wrapper.activity);
		// The version name is changed after launch, yet the wrapper returns 2.5, so it reads the
		// package info at call time.
		shadowOf(launcher.getPackageManager()).getInternalMutablePackageInfo(launcher.getPackageName()).versionName = "2.5";
		assertEquals("2.5", wrapper.getAppVersion());
		// The listener the game holds is a SafeAreaListener that points back to that same game.
		assertSame(GameHolder.get(), ((SafeAreaListener) GameHolder.get().listener).game);

		// The rate dialog's store link.
		StoreLauncher.openStoreUrl("market://details?id=cn.lorrolix.match3");
		// Robolectric records the started intent and opens nothing. It must be a VIEW intent bound
		// to the store package, with the URL unchanged.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.android.vending", intent.getPackage());
		assertEquals("market://details?id=cn.lorrolix.match3", intent.getDataString());
	}

	/** The menu's signature check fails for an APK signed with another certificate: it shows ApkCrackDialog. */
	@Test
	public void anotherSignatureFailsTheMenusCheck() throws Exception {
		AndroidLauncher launcher = launch();
		// The running launcher's package info is edited in place, so the menu's check reads the
		// replaced signature.
		PackageInfo info = shadowOf(launcher.getPackageManager()).getInternalMutablePackageInfo(launcher.getPackageName());
		// A self-signed certificate (CN=other) made for this test.
		info.signatures = new Signature[] { new Signature(Base64.decode("MIIBdzCCAR2gAwIBAgIUWVPfgYjmqwOIRsBke9mvpyVjySUwCgYIKoZIzj0EAwIwEDEOMAwGA1UEAwwFb3RoZXIwIBcNMjYxMjE1MTcyOTQ3WhgPMjEyNjExMjExNzI5NDdaMBAxDjAMBgNVBAMMBW90aGVyMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEm168lsebcMjtbiElLn8zIfm55OHuoWxjyp7o5fYS3kUDnjLeoYvejqD8a0tNcvNbwYpHi53SA0MN9npjr8Icn6NTMFEwHQYDVR0OBBYEFLaPkzZWnJqTbm9/9fPC+we0RuWPMB8GA1UdIwQYMBaAFLaPkzZWnJqTbm9/9fPC+we0RuWPMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIgF/w/8vsxtKCaEeIoTzVpK3NO9RGgmWsoP3tsnnqw1IACIQDgbhi7apQJWjXkAOuJCz0vXlsiOfmS/RJCqSY1DVVYEA==", Base64.DEFAULT)) };
		// checkApkSign is private, hence the reflection; a false result means the check failed.
		Method check = MenuScreen.class.getDeclaredMethod("checkApkSign");
		check.setAccessible(true);
		assertFalse((Boolean) check.invoke(new MenuScreen(GameHolder.get())));
	}
}
