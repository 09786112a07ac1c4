/*
 * Builds its children from the "btnWinStreak" layout through UiLoader, then finds the actor named
 * "level" and writes the current win-streak level into it.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dailycheckin.TaggedCallback;
import app.resource.UiLoader;

/**
 * The home's win-streak entry: the streak badge with the number of levels won in a row. The home
 * screen's group around it opens the win-streak dialog.
 */
public class WinStreakButton extends Group {
	public Label levelLabel;

	public WinStreakButton() {
		UiLoader.load(this, "btnWinStreak");
		// The layout must contain a Label named "level", or setText fails here. The text is
		// written only once, so a later change in the streak needs another setText.
		levelLabel = (Label) findActor("level");
		levelLabel.setText(String.valueOf(TaggedCallback.getInstance().getWinStreakLevel()));
	}
}
