package app.core;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Finds a small view's actors by name; kind picks the view. The fields are Object, and each
 * reader casts to the type its kind stores.
 */
public class TargetBinder {
	public final int kind;
	/** Kind 4, the score goal of a score level (roleui.ScoreActor): "count" Label, "progress" ProgressBar. */
	public Object countLabel;
	public Object progressBar;

	public TargetBinder(int kind) {
		this.kind = kind;
	}

	public void bindTo(Group root) {
		bindActors(root);
	}

	public void bindActors(Group root) {
		switch (kind) {
			case 4:
				countLabel = root.findActor("count");
				progressBar = root.findActor("progress");
				return;
			default:
				return;
		}
	}
}
