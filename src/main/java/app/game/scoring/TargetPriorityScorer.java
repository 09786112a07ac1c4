/*
 * Scores tiles by whether clearing them advances an unfinished level goal: needsClearing walks the
 * pass condition's targets, and a matching tile gets a difficulty bonus on top of its base score,
 * with helpers getting 100 more in group scoring. The target total is summed once at construction
 * and the remaining count again for each bonus, so the bonus grows as targets near completion.
 */
package app.game.scoring;

import app.barrier.Animation2;
import app.barrier.BarrierElement;
import app.barrier.DropableBarrier;
import app.barrier.HelperElement;

import cn.lorrolix.match3.core.entity.PassCondition;

import board.GameElement;
import board.GenTile;
import board.IceTile;
import board.LevelBoard;

import pk.elvivik.TargetPair;

/**
 * 目标优先评分策略
 * 
 * - 根据目标块完成比例动态调整因子
 */
public class TargetPriorityScorer extends BaseScorer {

    /** 原始目标块总数 */
    public int totalTargetCount;

    public TargetPriorityScorer(LevelBoard board) {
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
        if (needsClearing(tile)) {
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

        if (needsClearing(tile)) {
            score += computeDifficulty();
        }

        return score;
    }

    /**
     * Bonus is coeff × 40 truncated with coeff at least 5, so 200 or more: total 40 with 4
     * remaining gives 10, then 400.
     */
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

        return (int)(coeff * 10 * 4);
    }

    /**
     * 判断元素是否为尚未完成的目标块
     */
    public final boolean needsClearing(GameElement tile) {
        // 围墙目标
        TargetPair wallTarget = board.levelData.getPassCondition().getTarget("barrier");
        // Checks run in order and the first match returns true; each applies only while its target
        // exists and is unfinished. The barrier and dropable barrier checks go by the tile's
        // class.
        if (wallTarget !=null && !wallTarget.isComplete() && tile instanceof BarrierElement) {
            return true;
        }

        TargetPair dropableBarrier = board.levelData.getPassCondition().getTarget("dropableBarrier");
        if (dropableBarrier !=null && !dropableBarrier.isComplete() && tile instanceof DropableBarrier) {
            return true;
        }

        // 冰块目标
        TargetPair iceTarget = board.levelData.getPassCondition().getTarget(IceTile.tileActorName);
        // The ice and ground checks look at the tile's cell, not the tile: any tile over an
        // unbroken item in the tiles, tiles2 or tiles3 layer, or in genTiles below, counts
        // whatever its own type.
        if (iceTarget !=null && !iceTarget.isComplete() ) {
            IceTile tiles1 = board.getLayerItem(tile.posX, tile.posY, "tiles");
            IceTile tiles2 = board.getLayerItem(tile.posX, tile.posY, "tiles2");
            IceTile tiles3 = board.getLayerItem(tile.posX, tile.posY, "tiles3");
            
            if((tiles1 !=null && !tiles1.broken)||(tiles2 != null && !tiles2.broken )|| (tiles3 != null && !tiles3.broken)){
                return true;
            }
        }

        // 地块目标
        PassCondition passCondition = board.levelData.getPassCondition();
        int genTileIndex = GenTile.INDEX;
        TargetPair genTarget = passCondition.getTarget("genTile");
        if (genTarget != null && !genTarget.isComplete()) {
            IceTile item = board.getLayerItem(tile.posX, tile.posY, "genTiles");
            if (item != null && !item.broken) {
                return true;
            }
        }

        // boss 目标
        TargetPair bossTarget = board.levelData.getPassCondition().getTarget("boss");
        if (bossTarget != null && !bossTarget.isComplete()) {
            // A fixed tile counts when an Animation2 sits directly left, right, above or below it;
            // a tile that isn't fixed counts only when it is an Animation2 itself.
            if (tile.isFixed()) {
                // 检查是否在 boss 上下左右
                int tx = tile.posX, ty = tile.posY;
                GameElement left = board.getItem(tx - 1, ty);
                GameElement right = board.getItem(tx + 1, ty);
                GameElement top = board.getItem(tx, ty - 1);
                GameElement bottom = board.getItem(tx, ty + 1);
                if( (left != null && left instanceof Animation2) 
                 || (right != null && right instanceof Animation2)
                 || (top != null && top instanceof Animation2)
                 || (bottom != null && bottom instanceof Animation2) ) {
                    return true;
                }
            }else{

                if(tile instanceof Animation2){
                    return true;
                }
            }
        }

        // 元素自身类型的收集目标
        TargetPair elemTarget = board.levelData.getPassCondition().getTarget(tile.type.code);
        // Target keyed by the tile's own type code, checked last.
        if (elemTarget != null && !elemTarget.isComplete()) {

            // For the tile's own type, only tiles that are both linkable and special count.
            if (tile.isLinkable() && tile.isSpecial()) {
                return true;
            }

        }

        return false;
    }
}
