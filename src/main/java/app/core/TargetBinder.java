/*
 * Stores named actors of one small view into untyped fields, with kind choosing the names; bind,
 * bindTo and bindActors all run the same lookup. Fields of the other kinds stay null. Kinds 1 and
 * 4 share countLabel and progressBar, so a reader of those two fields gets the same names from
 * either kind.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Finds a small view's actors by name; kind picks the view. The fields are Object, and each
 * reader casts to the type its kind stores.
 */
public class TargetBinder {
	public final int kind;
	/** Kind 1, the boss of a big-boss level (roleui.BossSpineActor): "boss" SpineActor (bossActor and spine are one actor), "infoGroup" Group, "count" Label, "progress" ReverseBar. */
	public Object bossActor, spine, infoGroup;
	/** Kind 4, the score goal of a score level (roleui.ScoreActor): "count" Label, "progress" ProgressBar. */
	public Object countLabel;
	public Object progressBar;
	/** Kind 2, the booster shop (BuyBoosterDialog): "title" Label, "contentGroup" and "helpGroup" Groups. */
	public Object titleLabel, contentArea, helpArea;
	/** Kind 3, a day of the daily check-in (DailyCheckInDialog.DayCard): "icon", "normal", "checked" Images, "label" Label. */
	public Object iconImage, label, normalImage, checkedImage;

	public TargetBinder(int kind) {
		this.kind = kind;
	}

	public void bind(Group root) {
		bindActors(root);
	}

	public void bindTo(Group root) {
		bindActors(root);
	}

	public void bindActors(Group root) {
		switch (kind) {
			case 1:
				// One lookup fills both fields, so they always hold the same actor, or both are
				// null.
				bossActor = spine = root.findActor("boss");
				infoGroup = root.findActor("infoGroup");
				countLabel = root.findActor("count");
				progressBar = root.findActor("progress");
				return;
			case 2:
				titleLabel = root.findActor("title");
				contentArea = root.findActor("contentGroup");
				helpArea = root.findActor("helpGroup");
				return;
			case 3:
				iconImage = root.findActor("icon");
				label = root.findActor("label");
				normalImage = root.findActor("normal");
				checkedImage = root.findActor("checked");
				return;
			// The same names and fields as the count and progress part of kind 1, without the boss
			// and the info group.
			case 4:
				countLabel = root.findActor("count");
				progressBar = root.findActor("progress");
				return;
			// Any other kind binds nothing and leaves every field null.
			default:
				return;
		}
	}
}
