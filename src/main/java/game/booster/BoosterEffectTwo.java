/*
 * Reuses BoardShuffler unchanged, only passing the board context to its constructor.
 */
package game.booster;

import app.fill.BoardShuffler;
import board.BoardContext;

public class BoosterEffectTwo extends BoardShuffler {
    public BoosterEffectTwo(BoardContext state) {
        super(state);
    }
}
