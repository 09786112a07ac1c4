/*
 * Keeps one warning image per marked cell in a board-sized group that ignores touches; each
 * showPoints call replaces the whole set.
 */
package bigboss;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.List;

import app.game.view.GameView;
import app.resource.UiUtils;
import board.GameElement;

/**
 * Warning marks on the cells the big boss will throw its barriers at (BigBossBadAction warns one
 * step early, BigBossDoBadTask clears them).
 */
public class SpawnMarkerLayer extends Group {

	public SpawnMarkerLayer(GameView g) {
		// The group's size is the board in cells times the cell size, so a cell's grid coordinates
		// map straight to local pixels.
		setSize(g.board.sizeX * GameElement.cellWidth, g.board.sizeY * GameElement.cellHeight);
		setTransform(false);
		// Disabled touch lets presses pass through the marks to the pieces underneath.
		setTouchable(Touchable.disabled);
	}

	/** Shows one mark on each cell of points; null clears them. */
	public void showPoints(List<GridPoint2> points) {
		// Children are cleared first, so each call replaces the old marks rather than adding to
		// them; an empty list also leaves no marks.
		clearChildren();
		if (points == null)
			return;
		for (GridPoint2 point : points) {
			Actor actor = UiUtils.createImage("game/bossMarker");
			// Example: point (2, 3) is placed at (2 * cellWidth, 3 * cellHeight) and covers
			// exactly one cell.
			actor.setBounds(point.x * GameElement.cellWidth, point.y * GameElement.cellHeight, GameElement.cellWidth, GameElement.cellHeight);
			addActor(actor);
		}
	}
}
