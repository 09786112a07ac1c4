/*
 * Base for a behaviour on an element: it links the element, board and grid and holds an untyped
 * state. createState and render do nothing here, so subclasses override them.
 */
package board;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A behaviour attached to an element, with a state of its own that setBehavior makes fresh.
 */
public class ElementBehavior {
	public GameElement element;
	public BoardContext board;
	public LevelBoard grid;
	public Object state;

	public Object createState() {
		return null;
	}

	public void render(Batch batch) {
	}
}
