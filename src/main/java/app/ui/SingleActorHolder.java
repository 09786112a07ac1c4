/*
 * Holds a single IconActor reference, which stays null until a caller assigns it.
 */
package app.ui;

import app.ui.actor.IconActor;

public class SingleActorHolder {
    public IconActor actor;
}
