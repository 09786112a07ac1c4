/*
 * Scores like BaseScorer, plus a bonus for pieces on an unbroken first-layer tile at a portal
 * cell. The constructor records how many unbroken layer tiles exist, and each bonus call recounts
 * them. The bonus therefore grows as layers break.
 */
package app.game.scoring;

import app.barrier.HelperElement;

import board.GameElement;
import board.IceTile;
import board.LevelBoard;

import com.badlogic.gdx.math.GridPoint2;

/**
 * 根据总包含的图层数，调整其中一个瓦片的评分。
 */
public class LayerAwareScorer extends BaseScorer {
    public int tileCount;
    public LayerAwareScorer(LevelBoard board) {
        super(board);
        tileCount = countLayerTiles();
    }

    @Override
    public int scoreTile(GameElement ball, GroupHolder holder) {
        int score = baseScore(ball);
        if (hasActiveTile(ball)) {
            return score + bonus();
        } else {
            return score;
        }
    }
    
    @Override
    public int scoreTileInGroup(GameElement ball, ScoringContext context) {
        int score = baseScore(ball);
        if (ball instanceof HelperElement) {
            score += 100;
        }
        if ( hasActiveTile(ball)) {
            return score + bonus();
        } else {
            return score;
        }
    }

    /**
     * Visits each cell whose piece has a portal and counts its unbroken tiles across the three
     * layers, so one cell adds up to 3.
     */
    public final int countLayerTiles() {
        int activeCount = 0;
        for(GridPoint2 p : board.cells.keySet()) {
            GameElement ball = board.cells.get(p);
            if (ball == null) continue;
            if (board.getPortal(ball.posX, ball.posY) == null) continue;
            IceTile tiles1 = board.getLayerItem(ball.posX, ball.posY, "tiles");
            IceTile tiles2 = board.getLayerItem(ball.posX, ball.posY, "tiles2");
            IceTile tiles3 = board.getLayerItem(ball.posX, ball.posY, "tiles3");
            if (tiles3 != null && !tiles3.broken) {
                activeCount++;
            }
            if (tiles2 != null && !tiles2.broken) {
                activeCount++;
            }
            if (tiles1 != null && !tiles1.broken) {
                activeCount++;
            }
        }
        return activeCount;
    }

    public final int bonus() {
        int activeCount = countLayerTiles();
        // Divides the initial count by the current count, floors the ratio at 5, then multiplies
        // by 40. Initial 30 and current 3 give 10, so 400; initial 12 and current 6 give 2, raised
        // to 5, so 200.
        double ratio = 1.0 * tileCount / activeCount;
        if (ratio < 5) ratio = 5;
        return (int)(ratio * 10 * 4);
    }

    public final boolean hasActiveTile(GameElement ball) {
        IceTile tiles1 = board.getLayerItem(ball.posX, ball.posY, "tiles");
        // Checks only the first layer, whereas countLayerTiles counts all three.
        return tiles1 != null && !tiles1.broken && board.getPortal(ball.posX, ball.posY) != null;
    }
}
