/*
 * Shifts priority around the current target type, which is the first incomplete pair of the first
 * target group.
 */
package app.game.scoring;

import app.barrier.HelperElement;

import board.GameElement;
import board.LevelBoard;

import pk.elvivik.TargetPair;

/**
 * 计算目标得分
 */
public class TargetScorer extends BaseScorer {
    public TargetScorer(LevelBoard board) {
        super(board);
    }

    @Override
    public int scoreTile(GameElement ball, GroupHolder holder) {
        int score = baseScore(ball);
        if (isTargetTile(ball)) {
            // A target tile scores -10 outright, whatever its base value.
            return -10;
        }
        return score;
    }
    
    @Override
    public int scoreTileInGroup(GameElement ball, ScoringContext context) {
        int score = baseScore(ball);
        if (ball instanceof HelperElement) {
            score += 100;
        }
        int candidateSize = context.candidate.size;
        // The target case replaces the base and helper scores entirely. It gives 100 when the
        // candidate pool's size is 1, otherwise -10.
        if (isTargetTile(ball)) {
            if (candidateSize == 1) {
                //候选数量为1时，提高目标元素的优先级
                score = 100;
            } else { //降低目标优先级
                score = -10;
            }
        }
        return score;
    }

    /**
     * 判断此元素类型是否为当前目标类型
     */
    public final boolean isTargetTile(GameElement ball) {
        TargetPair targetPair = null;
        // targetGroups must hold at least one group. When every pair is complete, no tile counts
        // as a target.
        for (TargetPair pair: board.progress.targetGroups.get(0).sequenceList) {
            if (pair.isComplete()) continue;
            targetPair = pair;
            break;
        }
        if (targetPair == null) {
            return false;
        } else {
            return ball.type.code.equals(targetPair.type);
        }
    }
}
