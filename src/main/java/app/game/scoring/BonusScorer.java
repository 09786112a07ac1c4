package app.game.scoring;

import app.barrier.HelperElement;

import board.Bind;
import board.GameElement;
import board.LevelBoard;

/**
 * 奖励元素评分策略
 */
public class BonusScorer extends BaseScorer {

    public BonusScorer(LevelBoard board) {
        super(board);
        for (GameElement item : board.cells.values()) {
            if (item != null) {
                Bind bind = item.bind;
            }
        }
    }

    @Override
    public int scoreTile(GameElement tile, GroupHolder group) {
        int score = baseScore(tile);
        // Any bind level above zero adds 200. In a group, a helper with a level gets 300 on
        // top of its base.
        if (tile.bind !=null && tile.bind.level > 0 ) {
            score += 200;
        }
        return score;
    }

    @Override
    public int scoreTileInGroup(GameElement tile, ScoringContext context) {
        int score = baseScore(tile);

        // 辅助块 +100 基础分 
        if (tile instanceof HelperElement) {
            score += 100;
        }
        if (tile.bind !=null &&  tile.bind.level > 0 ) {
            score += 200;
        }
        return score;
    }
}
