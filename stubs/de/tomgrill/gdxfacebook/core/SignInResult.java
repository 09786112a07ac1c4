/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

public class SignInResult implements Result {
	public final GDXFacebookAccessToken accessToken;

	public SignInResult(GDXFacebookAccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public GDXFacebookAccessToken getAccessToken() {
		return accessToken;
	}
}
