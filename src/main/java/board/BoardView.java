/*
 * The kind code decides which actors bindActors looks up; only kind 2 binds anything.
 */
package board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Binds a small layout's actors to fields. The kind names the layout: 2 the build room's step
 * marker (template buildReminder: "icon"), 3 the pet help page, which reads none of its actors.
 */
public class BoardView {
	public final int kind;
	public Actor icon;

	public BoardView(int kind) {
		this.kind = kind;
	}

	public void bindActors(Group root) {
		if (kind == 2) {
			// findActor returns null when the layout has no actor named icon, and icon then stays
			// null.
			icon = root.findActor("icon");
		}
	}

	public void bindCells(Group root) {
		// bindCells does exactly what bindActors does.
		bindActors(root);
	}
}
