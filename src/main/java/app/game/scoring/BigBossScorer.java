/*
 * Scores board tiles for a boss level: each tile's base score gains a difficulty bonus when its
 * type code is in the level's list of boss-beating types, and group scoring also gives helper
 * tiles 100. The target total is summed once at construction; the remaining count is summed again
 * for every bonus.
 */
package app.game.scoring;

import app.barrier.HelperElement;

import java.util.List;

import board.GameElement;
import board.LevelBoard;

import pk.elvivik.TargetPair;

/**
 * 大Boss评分策略
 * 
 * - 根据目标块完成比例动态调整因子
 */
public class BigBossScorer extends BaseScorer {

    /** 原始目标块总数 */
    public int totalTargetCount;
    /** 可击打大Boss的元素类型 */
    public List<String> bigBossBeatTypes;

    public BigBossScorer(LevelBoard board) {
        super(board);
        int total = 0;
        for (TargetPair t : board.levelData.getPassCondition().getTargets()) {
            total += t.targetCount;
        }
        totalTargetCount = total;
        bigBossBeatTypes = board.levelData.getBigBossBeatTypes();
    }

    @Override
    public int scoreTile(GameElement tile, GroupHolder group) {
        int score = baseScore(tile);

        // 如果是目标块，根据难度策略调整
        if (isBigBossBeatType(tile)) {
            score += computeDifficulty();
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

        if (isBigBossBeatType(tile)) {
            score += computeDifficulty();
        }

        return score;
    }

    /**
     * Remaining sums targetCount - currCount over unfinished targets; the bonus is coeff × 40
     * truncated. Total 30 with 3 left gives 10, so 400; with 10 left 3 is raised to 5, so 200;
     * none left also gives 200.
     */
    public int computeDifficulty() {
        int remaining = 0;
        for (TargetPair p : board.levelData.getPassCondition().getTargets()) {
            if (!p.isComplete()) {
                remaining += (p.targetCount - p.currCount);
            }
        }

        // 难度系数：总目标数/剩余目标数，最小 5.0
        double coeff = remaining > 0 ? totalTargetCount * 1.0 / remaining : 5.0;
        if (coeff < 5.0) {
            coeff = 5.0;
        }

        return (int)(coeff * 10 * 4);
    }

    /**
     * 判断元素类型是否能击打大Boss
     */
    public final boolean isBigBossBeatType(GameElement tile) {
        if (bigBossBeatTypes.contains(tile.type.code)) {
            return true;
        }
        return false;
    }
}
