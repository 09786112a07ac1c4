/*
 * Scores pieces and candidate groups for automatic play. scoreGroup copies the visible rows of the
 * board into the shared tilesByPos map, resolves the candidate's elements to those copies, and
 * expands them through the board's matchFinder. It then sums scoreTileInGroup over the result and
 * adds step bonuses. Both per-tile methods start from baseScore, which subclasses reuse while
 * overriding them. Once every target is complete, any group scores a flat 10.
 */
package app.game.scoring;

import app.barrier.BarrierElement;
import app.barrier.BarrierProducerElement;
import app.barrier.Crate;
import app.barrier.Devourer;
import app.barrier.HardDropBarrierElement;
import app.barrier.HelperElement;
import app.barrier.MushroomBarrier;

import app.resource.GameHelpers;

import board.BoardGrid;
import board.GameElement;
import board.LevelBoard;
import board.TileActor;

import com.badlogic.gdx.math.GridPoint2;

import account.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.pool.ObjectPool;

/**
 * 基础评分器，根据元素类型度量分值。
 * 具体的缩放和改写，则由子类实现实现
 */
public class BaseScorer implements Scorer {
    public LevelBoard board;
    /**
     * Scratch map shared by every scoreGroup call. Each call clears it first, so afterwards it
     * holds copies from the most recent group only.
     */
    public Map<GridPoint2, GameElement> tilesByPos = new HashMap<>();

    public BaseScorer(LevelBoard board) {
        this.board = board;
    }

    /** Copies (createCopy) the pieces in columns minX..maxX-1, rows minY..maxY-1 into to. */
    public static void copyRegion(Map<GridPoint2, GameElement> from, Map<GridPoint2, GameElement> to, int minX, int maxX, int minY, int maxY) {
        // Rows form the outer loop and columns the inner one. Upper bounds are exclusive, and
        // positions with no piece stay absent from to.
        for (int y = minY; y < maxY; y++)
            for (int x = minX; x < maxX; x++) {
                GameElement e = BoardGrid.getCell(x, y, from);
                if (e != null)
                    to.put(new GridPoint2(x, y), e.createCopy());
            }
    }


    public int scoreGroup(ObjectPool candidate) {
        if (GameHelpers.allTargetsComplete(board.progress)) {
            return 10;
        }
        // Clearing first keeps copies from an earlier call out of the lookup. The copied region
        // spans every column and rows 0 to visibleEndY-1.
        tilesByPos.clear();
        copyRegion(board.cells, tilesByPos,
                0, board.sizeX, 0, board.visibleEndY);
        List<GameElement> elements = new ArrayList<>();
        for(Object obj : (List) candidate.data) {
            GameElement ele = (GameElement) obj;
            // Elements are looked up by position, so the list holds the copies rather than the
            // candidate's own objects. A position outside the copied region yields null.
            GridPoint2 key = new GridPoint2(ele.posX, ele.posY);
            elements.add(tilesByPos.get(key));
        }
        List<List<GameElement>> neighborGroups = board.matchFinder.groupConnected(tilesByPos,elements, board.scrollX,
                board.visibleEndX, board.scrollY, board.visibleEndY);
        List<GameElement> resultItems = new ArrayList<>(AccountManager.flatten(neighborGroups));

        ScoringContext context = new ScoringContext();
        context.candidate = candidate;
        context.tiles = resultItems;
        int score = 0;
        for (GameElement ele : resultItems) {
            score += scoreTileInGroup(ele, context);
        }
        // Adds 50 for each count from 1 to the group size that appears in scoreSteps. With
        // scoreSteps {3, 5}, a group of 4 gains 50 and a group of 6 gains 100.
        for (int i = 1; i <= context.tiles.size(); i++) {
            if (board.scoreSteps.contains(i)) {
                score += 50;
            }
        }
        return score;
    }

    /**
     * 获取基础分值
     */
    public int baseScore(GameElement ball) {
        int score = 0;

        // The first matching type in this chain decides the base value, so a class that passes
        // several checks gets the earliest one's score.
        if (ball instanceof Devourer) {
            score = 110;
        } else if(ball instanceof BarrierElement) {
            BarrierElement be = (BarrierElement) ball;
            if (be.level == 1) {
                score = 40;
            } else {
                score = 30;
            }
        } else if (ball instanceof MushroomBarrier) {
            score = 110;
        }else if (ball instanceof HardDropBarrierElement) {
            score = 30;
        } else if (ball instanceof BarrierProducerElement) {
            score = 60;
        } else if (ball instanceof Crate) {
            score = 40;
        } else {
            score = 10;
        }


        if (ball.getSecondaryTile() != null) { //包含其它消除元素
            score += 100;
        }

        // Special elements or ones that can fall keep their type and secondary-tile score but get no mark or
        // gap bonus.
        if (ball.isSpecial() || ball.canFall()) {
            return score;
        }
        if (board.inputController.isMarked(ball.posX, ball.posY)) {
            score += 100;
        }
        // Counts only rows between scrollY and the tile that have an overlay actor but no item.
        // Rows without an overlay are skipped. An unmarked 10-point piece with two such rows
        // scores 10 + 2 * 50 = 110.
        if (ball.posY > board.scrollY) {
            //检查上方的空隙，每个空隙加分
            int upSpaceCount = 0;
            for(int j = ball.posY - 1; j >= board.scrollY; j--) {
                TileActor upCell = BoardGrid.getAt(ball.posX,  j, board.overlays);
                if (upCell == null) continue;
                GameElement element = board.getItem(ball.posX, j);
                if (element==null) upSpaceCount++;
            }
            score += upSpaceCount * 50;
        }

        return score;
    }

    public int scoreTile(GameElement ball, GroupHolder holder) {
        return baseScore(ball);
    }

    public static class ScoringContext {
        /**
         * 表示有哪些元素会被清空
         */
        public List<GameElement> tiles;
        /**
         * 用于计算联通评分的候选集
         */
        public ObjectPool candidate;
    }

    public static class GroupHolder {
        public List<GameElement> elements;
    }
    
    /**
     * Group-context score: baseScore plus 100 for a HelperElement.
     */
    public int scoreTileInGroup(GameElement ball, ScoringContext context) {
        int score = baseScore(ball);
        if (ball instanceof HelperElement) {
            score += 100;
        }
        return score;
    }
}
