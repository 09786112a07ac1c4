/*
 * Plain per-element state: ResetCallback clears actions and delay after a refill, and
 * FinishCallback reads element to report the landing.
 */
package level.data;

import board.GameElement;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The moves queued for one element during a refill: actions run one after another once the
 * board has placed every element, delay is how long the element waits before its first move.
 */
public class ElementController {
	public GameElement element;
	public List<Action> actions = new ArrayList<Action>();
	public float delay;

	public ElementController(GameElement element) {
		this.element = element;
	}
}
