/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Signs in a local account, no network: its id and name come from the system properties
 * login.id and login.name (defaults "local-player" and "Local Player"). Callbacks run at once on
 * the calling thread.
 */
public class GDXFacebook {
	/** Set by signIn, cleared by signOut; graph needs it. */
	public GDXFacebookAccessToken accessToken;

	/**
	 * Mode and permissions are ignored and sign-in always succeeds; the real gdx-facebook opens
	 * Facebook login and can report cancel or failure.
	 */
	public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback callback) {
		accessToken = new GDXFacebookAccessToken(System.getProperty("login.id", "local-player"), Long.MAX_VALUE);
		callback.onSuccess(new SignInResult(accessToken));
	}

	public void signOut(boolean keepSessionData) {
		accessToken = null;
	}

	/** Answers the "me" node with the local account's id and name. */
	public void graph(GDXFacebookGraphRequest request, GDXFacebookCallback callback) {
		if (accessToken == null) {
			callback.onError(new GDXFacebookError("not signed in"));
			return;
		}
		if (!"me".equals(request.node)) {
			callback.onError(new GDXFacebookError("unknown node " + request.node));
			return;
		}
		JsonValue me = new JsonValue(JsonValue.ValueType.object);
		me.addChild("id", new JsonValue(accessToken.userId));
		me.addChild("name", new JsonValue(System.getProperty("login.name", "Local Player")));
		callback.onSuccess(new JsonResult(me));
	}
}
