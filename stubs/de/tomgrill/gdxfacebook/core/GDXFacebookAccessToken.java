/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookAccessToken {
	public final String userId;
	public final long expiresAt;

	public GDXFacebookAccessToken(String userId, long expiresAt) {
		this.userId = userId;
		this.expiresAt = expiresAt;
	}

	public long getExpiresAt() {
		return expiresAt;
	}
}
