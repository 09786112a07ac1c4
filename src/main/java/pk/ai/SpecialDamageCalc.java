/*
 * Scores each tile with the base score, except that a tile whose type code equals the level's
 * lastElement scores 200 instead; the board must be a PkLevel.
 */
package pk.ai;

import app.game.scoring.BaseScorer;
import board.GameElement;
import board.LevelBoard;
import pk.ui.PkLevel;

/**
 * 特殊伤害计算器
 * 用于计算特殊情况下的伤害值
 */
public class SpecialDamageCalc extends BaseScorer {

    /**
     * 构造函数
     */
    public SpecialDamageCalc(LevelBoard board) {
        super(board);
    }

    /**
     * 计算指定元素的得分
     */
    @Override
    public int scoreTile(GameElement e, GroupHolder group) {
        int score = baseScore(e);
        String last = ((PkLevel) board).lastElement;
        if (last != null && last.equals(e.type.code)) {
            score = 200;
        }
        return score;
    }
}
