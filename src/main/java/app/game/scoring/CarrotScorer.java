/*
 * Scores tiles for a carrot-collection level: base score plus a difficulty bonus for lock tiles
 * holding a carrot while the carrot target is unfinished, with helper tiles getting 100 more in
 * group scoring. The target total is fixed at construction.
 */
package app.game.scoring;

import app.barrier.HelperElement;
import app.barrier.LockTile;

import cn.lorrolix.match3.core.enums.PassConditionType;

import board.GameElement;
import board.LevelBoard;

import pk.elvivik.TargetPair;

/**
 * 胡萝卜收集评分策略
 */
public class CarrotScorer extends BaseScorer {

    /** 原始目标块总数 */
    public int totalTargetCount;

    public CarrotScorer(LevelBoard board) {
        super(board);
        int total = 0;
        for (TargetPair t : board.levelData.getPassCondition().getTargets()) {
            total += t.targetCount;
        }
        totalTargetCount = total;
    }

    @Override
    public int scoreTile(GameElement tile, GroupHolder group) {
        int score = baseScore(tile);

        // 如果是目标块，根据难度策略调整
        if (isCarrotTarget(tile)) {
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

        if (isCarrotTarget(tile)) {
            score += computeDifficulty();
        }

        return score;
    }

    public int computeDifficulty() {
        int remaining = 0;
        for (TargetPair p : board.levelData.getPassCondition().getTargets()) {
            if (!p.isComplete()) {
                remaining += (p.targetCount - p.currCount);
            }
        }

        // 难度系数：总目标数/剩余目标数，最小 5.0
        double coeff = totalTargetCount * 1.0 / remaining;
        if (coeff < 5.0) {
            coeff = 5.0;
        }

        // Bonus is the truncated coeff × 40, so never below 200: total 24 with 2 remaining gives
        // 12, then 480; with 8 remaining 3 is raised to 5, giving 200.
        return (int)(coeff * 10 * 4);
    }

    /**
     * 判断目标块是否是胡萝卜块
     */
    public final boolean isCarrotTarget(GameElement tile) {
        // 胡萝卜收集目标
        PassConditionType carrotType = PassConditionType.carrot;
        TargetPair elemTarget = board.levelData.getPassCondition().getTarget(carrotType.type);
        // Once the carrot target is complete or absent, no tile gets the bonus, carrot or not.
        if (elemTarget != null && !elemTarget.isComplete()) {
            return  tile instanceof LockTile && ((LockTile)tile).hasCarrot;
        }
        return false;
    }
}
