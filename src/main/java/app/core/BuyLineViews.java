/*
 * Takes four named actors from a purchase line's group; kind is stored, but bindActors looks up
 * the same four names whatever it is.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Finds a small view's actors by name; kind 1 is a purchase line of BuySoapDialog (template
 * buyFoodOrSoapLine): "icon" Image, "label" Label, "button" and "adButton" ActionButtons.
 */
public class BuyLineViews {
	public final int kind;
	public Actor icon;
	public Actor label;
	public Actor button;
	public Actor adButton;

	public BuyLineViews(int kind) {
		this.kind = kind;
	}

	public void bindActors(Group root) {
		// findActor searches the whole subtree and gives null for a name that is not there.
		icon = root.findActor("icon");
		label = root.findActor("label");
		button = root.findActor("button");
		adButton = root.findActor("adButton");
	}
}
