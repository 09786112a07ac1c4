/*
 * Scores tiles for a kite level: MoveStepElement tiles gain a bonus that grows as the number of
 * remaining kite path steps shrinks from its count at the first scoring call. Group scoring also
 * gives helpers 100. countKitePaths rescans the board each time it runs.
 */
package app.game.scoring;

import app.barrier.HelperElement;
import app.barrier.MoveStepElement;
import app.dailycheckin.TaggedCallback;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import app.data.ElementData;

import java.util.ArrayList;

import board.GameElement;
import board.LevelBoard;

/**
 * Kite 路径积分策略
 */
public class KiteScorer extends BaseScorer {
    /**
     * Step total from the first scoring call, stored once and kept; if no kites are counted then,
     * it stays 0 and every bonus is the 200 minimum.
     */
    public int maxScore;
    public boolean initialized = false;

    public KiteScorer(LevelBoard board) {
        super(board);
    }

    @Override
    public int scoreTile(GameElement tile, GroupHolder group) {

        // 初始化最大分
        if (!initialized) {
            maxScore = countKitePaths();
            TaggedCallback g = board.generator;
            initialized = true;
        }

        int score = baseScore(tile);

        // kite 元素加分
        if(tile instanceof MoveStepElement)
          score += computeScore();

        return score;
    }

    @Override
    public int scoreTileInGroup(GameElement tile, ScoringContext context) {

        // 初始化最大分
        if (!initialized) {
            maxScore = countKitePaths();
            TaggedCallback g = board.generator;
            initialized = true;
        }

        int score = baseScore(tile);

        // 辅助块 +100 基础分
        if (tile instanceof HelperElement) {
            score += 100;
        }

        // kite 元素加分
        if(tile instanceof MoveStepElement)
         score += computeScore();

        return score;
    }

    /**
     * 计算所有 kite 的可行路径总数
     */
    public final int countKitePaths() {
        int count = 0;
        // Only kites within x 0..sizeX and y 0..visibleEndY are counted, and each is cast to
        // MoveStepElement. Each step along a kite's generator chain adds one until getCell returns
        // null.
        ArrayList<GameElement> sList = (ArrayList<GameElement>) board.matchFinder.findElementsInRange(
                board.cells, ElementType.kite.code, 0, board.sizeX, 0, board
                        .visibleEndY);

        for (GameElement tile : sList) {
            GridPoint2 g = new GridPoint2(tile.posX, tile.posY);
            TaggedCallback generator = board.generator;
            MoveStepElement kite = (MoveStepElement) tile;
            GridPoint2 next;
            // getCell takes the kite's posKey and a position; each returned cell's position feeds
            // the next lookup.
            for (ElementData cell = generator.getCell(kite.posKey, g); cell != null; cell = board.generator.getCell(kite.posKey, next)) {
                count++;
                next = cell.position;
            }
        }

        return count;
    }

    public int computeScore() {

        // 当前剩余路径数
        int zhi = countKitePaths();

        // 系数：初始路径数/当前路径数，最小 5.0
        double coeff = maxScore * 1.0 / Math.max(zhi, 1);
        if (coeff < 5.0) {
            coeff = 5.0;
        }

        return (int)(coeff * 10 * 4);
    }
}
