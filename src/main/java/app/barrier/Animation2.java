/*
 * Every cell of the square is an Animation2, but only the leader's remaining counts, because onHit
 * on any cell goes through resolveBoss to the leader. createView builds the boss view and also
 * keeps it in behavior.
 */
package app.barrier;

import app.element.BossBehavior;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

/**
 * The board boss (Z42), two by two cells; pairTiles makes the bottom-left cell the leader (grouped,
 * groupMembers the other three). remaining is the hits it still takes (the level's bossBeatTimes):
 * a link beside any of its cells hits the leader. Beaten, ExplodeMarkedAction clears the square.
 */
public class Animation2 extends Blocker {
	public int remaining;
	public Object behavior;

	public Animation2(int x, int y, ElementType type, BoardContext board) {
		super(x, y, type, board, 0);
		// Each cell reads bossBeatTimes when it is built, though only the leader's value is
		// counted down.
		remaining = grid.levelData.getBossBeatTimes();
	}

	/** The bottom-left cell of the boss's square (pairTiles makes it the leader), or this cell. */
	public Blocker resolveBoss() {
		// A cell outside a square has no leader and answers itself. With bossBeatTimes 3, hits on
		// two different cells of one square leave the leader's remaining at 1.
		return groupLeader != null ? groupLeader : this;
	}

	/** The boss view the boss steps drive (behavior), not the hard-lock producer's view Blocker makes. */
	@Override
	public void createView() {
		BossBehavior boss = new BossBehavior(this);
		behavior = boss;
		view = boss;
	}

	/** A link beside the boss hits it (ExplosionHandler asks its linked neighbours canSwap). */
	@Override
	public boolean canSwapWithItem(GameElement item) {
		return true;
	}

	/** A hit on any cell of the square takes one from the leader's remaining. */
	@Override
	public void onHit() {
		((Animation2) resolveBoss()).remaining--;
	}

	@Override
	public GameElement createCopy() {
		Animation2 copy = new Animation2(posX, posY, type, board);
		// Copied after the constructor, which would otherwise reset it to bossBeatTimes.
		copy.remaining = remaining;
		copyStateFrom(this, copy);
		return copy;
	}
}
