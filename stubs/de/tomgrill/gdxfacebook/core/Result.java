/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

public interface Result {
}
