/*
 * Plain data for clearing one chain: lists of elements and a bonus flag, which the code running
 * the explosion fills and empties.
 */
package board;

import java.util.ArrayList;
import java.util.List;

/**
 * One cleared chain and what it sets off. core is the linked chain in link order, extras what a
 * closed loop encloses, all everything the explosion reaches (each element leaves it when it is
 * cleared, so the combo is finished when all is empty), ordered a copy of all taken when the
 * explosion starts. bonus marks a combo made by the game itself (end-of-level tails, effects)
 * rather than by a move.
 */
public class Combo {
	public List<GameElement> core = new ArrayList<GameElement>();
	/**
	 * extras and ordered start null, unlike core and all, so readers must check them before use.
	 */
	public List<GameElement> extras;
	public List<GameElement> all = new ArrayList<GameElement>();
	public List<GameElement> ordered;
	public boolean bonus;
}
