/*
 * Keeps its own copy of the cell's codes without the "elements" entry and exposes that same map as
 * spawnProps. A copy of the crate starts from this map.
 */
package app.barrier;

import app.element.GeneratorElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import java.util.HashMap;
import java.util.Map;

/**
 * A generator (Z29): it pops out the element its config names; config is the cell's codes with
 * the generator itself replaced by a random colour, spawnProps what a pop creates.
 */
public class Crate extends AbstractElement {
	public Map<String, String> config = new HashMap<String, String>();
	public Map<String, String> spawnProps;
	public BoardContext context;
	public int variant;
	public int remaining;

	public Crate(int x, int y, ElementType type, BoardContext board, Map<String, String> cellMap) {
		super(x, y, type, board);
		context = board;
		if (cellMap != null) {
			// putAll copies the entries, so later changes to cellMap do not reach config; a null
			// cellMap leaves config empty.
			config.putAll(cellMap);
		}
		config.remove("elements");
		// spawnProps is the same map as config, not a copy, so a change made through either shows
		// in both.
		spawnProps = config;
	}

	@Override
	public void createView() {
		view = new GeneratorElement(this);
	}

	@Override
	public boolean isObstacle() {
		return true;
	}

	@Override
	public GameElement createCopy() {
		Crate copy = new Crate(posX, posY, type, board, config);
		copyStateFrom(this, copy);
		return copy;
	}
}
