/*
 * Pairs one Label with one IconActor; both stay null until assigned.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.IconActor;

public class LabelActorHolder {
    public Label label;
    public IconActor iconActor;
}
