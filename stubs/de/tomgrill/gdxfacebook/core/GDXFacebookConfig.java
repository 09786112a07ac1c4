/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {
	public String PREF_FILENAME;
	public String GRAPH_API_VERSION;
}
