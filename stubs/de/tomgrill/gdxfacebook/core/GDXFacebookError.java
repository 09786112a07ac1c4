/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookError {
	public final String errorMessage;

	public GDXFacebookError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
