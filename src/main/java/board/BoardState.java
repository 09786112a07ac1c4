/*
 * A per-element record for one turn: counters, flags and lists that other code fills and reads. It
 * has no behaviour of its own, so every rule about these fields lives with the code that uses
 * them.
 */
package board;

import java.util.ArrayList;
import java.util.List;

/**
 * What happens to one element during a turn: how the explosion reached it (sources, distance,
 * power), how it is cleared (settled, afterMatch), and the marks effects leave on it. clearState
 * resets it when the element has been cleared.
 */
public class BoardState {
	public Combo group;
	public int phase;
	public int delayCount;
	public int actionCount;
	public int distance;
	public int power;
	public int hits;
	public boolean settled;
	public boolean afterMatch;
	public boolean dropped;
	public boolean frozen;
	public boolean crushed;
	public boolean marked;
	public boolean magicMarked;
	public boolean active;
	public boolean hasDrop;
	public boolean fullClear;
	public boolean fullRemove;
	public Object magicTarget;
	/**
	 * Every list starts empty with each new state, and nothing in this class ever empties them.
	 */
	public List<GameElement> explodeSources = new ArrayList<GameElement>();
	public List<GameElement> linkSources = new ArrayList<GameElement>();
	public List<GameElement> hitSources = new ArrayList<GameElement>();
	public List<Magic> linkMagics = new ArrayList<Magic>();
	public List<Object> drops = new ArrayList<Object>();
	public List<Object> queuedSteps = new ArrayList<Object>();
	public List<Object> queuedActions = new ArrayList<Object>();
	public List<Object> queuedEffects = new ArrayList<Object>();
}
