/*
 * Looks up named actors under a root group and stores them in untyped fields, with kind choosing
 * which names are looked up; bindWidgets and bind do the same. Each case fills only its own
 * fields, so the others stay null, and findActor gives null for a name the layout lacks.
 */
package app.binder;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Finds a dialog's widgets by name; kind picks the dialog's layout. The fields are Object, and
 * each reader casts to the type its kind stores.
 */
public class WidgetBinder {
	/**
	 * Fixed when the binder is made; every bind call reads the same names again.
	 */
	public final int kind;
	public Object primaryButton;
	public Object secondaryButton;
	/** Kind 5, a goal of the level's top bar (SimpleActor): the goal's image and what is left. */
	public Object iconImage;
	public Object remainingLabel;
	/** Kind 2, a row of the heart shop (BuyHeartDialog.HeartItem): "count" Label, "buy" and "watchAd" ActionButtons (primaryButton, adButton). */
	public Object countLabel;
	public Object adButton;

	public WidgetBinder(int kind) {
		this.kind = kind;
	}

	public void bindWidgets(Group root) {
		bind(root);
	}

	public void bind(Group root) {
		// Kinds other than 5, 2 and 4 bind nothing.
		switch (kind) {
			case 5:
				iconImage = root.findActor("icon");
				remainingLabel = root.findActor("remaining");
				return;
			case 2:
				countLabel = root.findActor("count");
				primaryButton = root.findActor("buy");
				adButton = root.findActor("watchAd");
				return;
			case 4:
				// QuitGameDialog: two BuyButtons.
				primaryButton = root.findActor("confirm");
				secondaryButton = root.findActor("cancel");
				return;
			default:
				return;
		}
	}
}
