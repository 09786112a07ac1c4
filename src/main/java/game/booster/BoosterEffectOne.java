/*
 * Reuses ExplosionHandler unchanged, only passing the board context to its constructor.
 */
package game.booster;

import app.fill.ExplosionHandler;
import board.BoardContext;

public class BoosterEffectOne extends ExplosionHandler {
    public BoosterEffectOne(BoardContext state) {
        super(state);
    }
}
