/*
 * Base of the specials that ride on a board element: a subclass chooses which cells an explosion
 * of its element also clears, and the rest wraps that choice. apply only forwards to collectCells,
 * so a subclass changes what gets cleared by overriding collectCells. copy builds a fresh special
 * through the factory from getMagicType, so element and grid must be set again on the copy before
 * it is used. The stage, effect and sound hooks are empty here, and a special that shows or plays
 * something overrides them.
 */
package board;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;
import java.util.Map;

import level.factory.MagicFactory;

/**
 * A special linked to an element: when the element explodes, the special also explodes the
 * cells its rule gives. element and grid are set when the special is linked to an element.
 */
public abstract class Magic {
	public GameElement element;
	public LevelBoard grid;

	/**
	 * The cells this special explodes when gameElement explodes, cut by the board's visible
	 * window (scrollX..visibleEndX-1, scrollY..visibleEndY-1).
	 */
	public abstract List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard);

	public List<GridPoint2> apply(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
		return collectCells(map, gameElement, levelBoard);
	}

	public abstract MagicType getMagicType();

	/** A new special of the same kind, not yet linked. */
	public Magic copy() {
		return MagicFactory.createMagic(getMagicType());
	}

	/** A beam stops after an element that blocks it (a secret box). */
	public boolean isBlocking(GameElement gameElement) {
		return gameElement != null && gameElement.isBlocking();
	}

	/** The centre of the linked element in stage coordinates. */
	public Vector2 getCenterPosition() {
		// Takes the midpoint of the element's own box, half its width and half its height, and
		// maps it to the stage. element must already be linked, or this throws a
		// NullPointerException.
		return element.localToStageCoordinates(new Vector2(element.getWidth() / 2f, element.getHeight() / 2f));
	}

	public void addToStage(Stage stage) {
	}

	public void playEffect(Vector2 position, ElementType elementType, Stage stage) {
	}

	public void playSound() {
	}
}
