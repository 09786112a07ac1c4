/*
 * Finds connected groups of linkable pieces and chooses one to act on. findGroups scans a
 * rectangular window and grows each group with floodFill, which follows PieceHelper.findPairs.
 * pickBestGroup scores each group through the scorer and returns the highest; the scorer must be a
 * BaseScorer because it is cast. pickSeedTile and buildBlockedGrid then describe a chosen group: a
 * starting tile, preferring its ends, and a 0/1 grid of which cells belong to it.
 */
package app.game.scoring;


import app.core.MultiRoleAdapter;
import app.dailycheckin.PieceHelper;

import board.GameElement;
import board.LevelBoard;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.pool.ObjectPool;

/**
 * 用于查找可供计分的团组
 */
public class GroupFinder implements AutoSolver {
    public LevelBoard board;
    public Scorer scorer;
    public PieceHelper context;


    public GroupFinder(PieceHelper context, Scorer scorer) {
        this.context = context;
        this.board = (LevelBoard) context.holder;
        this.scorer = scorer;
    }

    /**
     * Matches regardless of order within a pair, using equals on both elements.
     */
    public boolean isPairInList(List<GameElement[]> pairs, GameElement k1, GameElement k2) {
        for (GameElement[] pair : (List<GameElement[]>) (List) pairs) {
            if ((pair[0].equals(k1) && pair[1].equals(k2)) ||
                    (pair[0].equals(k2) && pair[1].equals(k1))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans column by column within [minX, maxX) and [minY, maxY). Only elements where isLinkable()
     * is true start a fill.
     */
    public List<List<GameElement>> findGroups(Map<GridPoint2, GameElement> map,
                  int minX, int maxX, int minY, int maxY) {
        List<List<GameElement>> groups = new ArrayList<>();
        // Every element reached by any fill lands here, including fills too small to keep. This
        // stops a later start cell from refilling part of a group already seen.
        Set<GameElement> accountedBalls = new HashSet<>();
        for (int i = minX; i < maxX; i++) {
            for (int j = minY; j < maxY; j++) {
                GameElement ball = LevelBoard.getCell(map, i, j);
                // Columns form the outer loop, so start cells are met with rows ascending inside
                // each column. Empty, already-seen and non-linkable cells never start a fill.
                if (ball == null || accountedBalls.contains(ball) || !ball.isLinkable()) continue;
                List<GameElement> candidates = new ArrayList<>();
                floodFill(map, ball, minX, maxX, minY, maxY, candidates);
                if (candidates.size() > 0) {
                    // Fills of one or two elements are discarded, but their members are still
                    // marked as seen.
                    if (candidates.size() >= 3) {
                        groups.add(candidates);
                    }
                    accountedBalls.addAll(candidates);
                }
            }
        }
        return groups;
    }

    public void floodFill(Map<GridPoint2, GameElement> map, GameElement pivot,
                   int minX, int maxX, int minY, int maxY, List<GameElement> result) {
        // Works depth-first: each newly found element is added and expanded at once. An element
        // enters result only when some findPairs call returns it, so the pivot appears only if a
        // neighbour pairs back to it. Recursion stops when a call yields nothing new.
        List<GameElement> candidates = context.findPairs(map, pivot, minX, maxX, minY, maxY);
        if (candidates == null || candidates.size() <= 0) {
            return;
        }
        for(GameElement candidate : candidates) {
            if (!result.contains(candidate)) {
                result.add(candidate);
                floodFill(map, candidate, minX, maxX, minY, maxY, result);
            }
        }
    }

    public List<GameElement> pickBestGroup(List<List<GameElement>> groups) {
        //根据评分来决定哪个组更好

        //只要有评分，就要选取一组进行消除
        List<ScoredGroup> scoredGroups = new ArrayList<>();
        for (List<GameElement> candidate: groups) {
            // Each group is wrapped in a one-slot pool whose data is the group list, the form
            // scoreGroup reads. The pool's size is not set here.
            ObjectPool pool = new ObjectPool(1);
            pool.data = candidate;

            ScoredGroup scoredGroup = new ScoredGroup();
            scoredGroup.candidate = pool;
            scoredGroup.score = ((BaseScorer) scorer).scoreGroup(pool);
            scoredGroups.add(scoredGroup);
        }
        // The sort is descending by score and stable, so ties keep input order: scores 120, 300,
        // 300 pick the second group. An empty groups list makes get(0) throw.
        Collections.sort(scoredGroups);
        ScoredGroup scoredGroup = scoredGroups.get(0);

        return (List<GameElement>) scoredGroup.candidate.data;
    }

    public class ScoredGroup implements Comparable {
        public int score;
        public ObjectPool candidate;
        @Override
        public int compareTo(Object g) {
            int score1 = ((ScoredGroup) g).score;
            // Returns 1 when the other score is larger, which puts higher scores first.
            if (score1 > score) {
                return 1;
            } else if (score1 < score) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /** A landing cell for a flying booster (MagicSpreadAction); sorting puts the highest score first. */
    public class Candidate implements Comparable<Candidate> {
        public int score;
        public utils.Target move;
        @Override
        public int compareTo(Candidate c) {
            return Integer.compare(c.score, score);
        }
    }

    public class ScoredTile implements Comparable {
        public int score;
        public MultiRoleAdapter move;
        @Override
        public int compareTo(Object g) {
            // Uses the same descending-by-score order as ScoredGroup.
            int score1 = ((ScoredTile) g).score;
            if (score1 > score) {
                return 1;
            } else if (score1 < score) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public final GameElement pickSeedTile(Map<GridPoint2, GameElement> map, List<GameElement> group,
            int minX, int maxX, int minY, int maxY) {
        List<GameElement> lastTiles = new ArrayList<>();
        for (GameElement ele : group) {
            // Uses board.matchFinder, not the PieceHelper findPairs that floodFill follows. An
            // element with exactly one paired neighbour counts as an end of the group.
            List<GameElement> nxts = board.matchFinder.findPairs(map, ele, minX, maxX, minY, maxY);
            if (nxts == null || nxts.size() != 1) {//只保留仅有一个相邻元素的末端
                continue;
            }
            lastTiles.add(ele);
        }
        if (lastTiles.size() > 0) {
            // MathUtils.random(int, int) includes both bounds, so 0 to size-1 covers every index.
            // The fallback needs a non-empty group.
            return lastTiles.get(MathUtils.random(0, lastTiles.size() - 1));
        } else {
            return group.get(MathUtils.random(0, group.size() - 1));
        }
    }

    public final int[][] buildBlockedGrid(Map<GridPoint2, GameElement> map, List<GameElement> group,
                int minX, int maxX, int minY, int maxY) {
        int sizeX = maxX - minX;
        int sizeY = maxY - minY;
        // Indexed [row][column] relative to the window: with minX 2 and minY 4, cell (3, 5) is
        // blockedGrid[1][1].
        int[][] blockedGrid = new int[sizeY][];
        for (int i = 0; i < sizeY; i++) {
            blockedGrid[i] = new int[sizeX];
            for (int j = 0; j < sizeX; j++) {
                GameElement ball = LevelBoard.getCellInRange(map,
                        j + minX, i + minY, minX, maxX, minY, maxY);
                // Cells holding a group member get 0. Every other cell, empty ones included, gets
                // 1.
                if (group.contains(ball)) {
                    blockedGrid[i][j] = 0;
                } else {
                    blockedGrid[i][j] = 1;
                }

            }
        }
        return blockedGrid;
    }


    /** The names the idle hint in GameView calls these by. */
    public List<GameElement> pickGroup(List<List<GameElement>> groups) { return pickBestGroup(groups); }
    public boolean containsPair(List<GameElement[]> pairs, GameElement k1, GameElement k2) { return isPairInList(pairs, k1, k2); }
    public GameElement pickStart(Map<GridPoint2, GameElement> map, List<GameElement> group, int minX, int maxX, int minY, int maxY) { return pickSeedTile(map, group, minX, maxX, minY, maxY); }
    public int[][] buildGrid(Map<GridPoint2, GameElement> map, List<GameElement> group, int minX, int maxX, int minY, int maxY) { return buildBlockedGrid(map, group, minX, maxX, minY, maxY); }
}
