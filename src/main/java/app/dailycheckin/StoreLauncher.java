/*
 * Opens a store link in the store app through the host activity when a host is set, and otherwise,
 * or when launching fails, through libGDX's generic URI opener.
 */
package app.dailycheckin;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;

import app.platform.ActivityRef;

public class StoreLauncher {
	public static abstract interface StoreHost {
	}

	public static StoreHost host;

	public static void openStoreUrl(String url) {
		StoreHost storeHost=host;
		if (storeHost != null) {
			ActivityRef activityRef = (ActivityRef) storeHost;
			// Any exception from building or starting the intent, such as no activity for that
			// package, falls back to the generic opener.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				intent.setPackage("com.android.vending");
				activityRef.activity.startActivity(intent);
			} catch (Exception e) {
				Gdx.net.openURI(url);
			}
		} else {
			Gdx.net.openURI(url);
		}
	}
}
