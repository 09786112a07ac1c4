/*
 * Chooses a group to clear, preferring the first unfinished target of the first target group. It
 * first scores target-type groups that have enough unencumbered tiles. Failing that, it scores
 * groups of other types, and as a last resort it picks a random candidate. In each scored stage
 * the inherited ScoredGroup ordering puts the highest score first.
 */
package app.game.scoring;

import app.dailycheckin.PieceHelper;

import board.GameElement;

import com.badlogic.gdx.math.MathUtils;

import pk.elvivik.TargetPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.pool.ObjectPool;

/**
 * 优先选择目标类型的团组
 */
public class GroupPicker extends GroupFinder {

    public GroupPicker(PieceHelper context, Scorer scorer) {
        super(context, scorer);
    }

    @Override
    public List<GameElement> pickBestGroup(List<List<GameElement>> candidates) {
        TargetPair targetPair = null;
        // Takes the first incomplete pair in sequence order. With none left, the method returns
        // null instead of a group.
        for (TargetPair pair: board.progress.targetGroups.get(0).sequenceList) {
            if (pair.isComplete()) continue;
            targetPair = pair;
            break;
        }
        if (targetPair == null) {
            return null;
        }
        List<GameElement> clearGroups = null;

        //先查找能直接进行消除的组合
        List<List<GameElement>> filteredGroups = new ArrayList<>();
        for (List<GameElement> group1: candidates) {
            // The first element's type code stands for the whole group.
            if (!group1.get(0).type.code.equals(targetPair.type)) {
                continue;
            }
            int count = 0;
            for (GameElement tile: group1) {
                // A tile counts as clearable only when it has no trigger, locks, secondary or
                // primary tile, or bind.
                boolean canClear = tile != null && tile.trigger == null && tile.softLock == null && tile.hardLock == null && tile.getSecondaryTile() == null &&
                        tile.getPrimaryTile() == null && tile.bind == null;
                if (canClear) {
                    count++;
                }
            }
            // Example: a target group of 5 with 2 locked tiles counts 3, so it fails a targetCount
            // of 4.
            if (count >= targetPair.targetCount) { //若目标有多个，要求本轮候选满足
                filteredGroups.add(group1);
            }
        }
        if (filteredGroups.size() > 0) {
            List<ScoredGroup> scoredGroups = new ArrayList<>();
            for (List<GameElement> candidate: filteredGroups) {
                ObjectPool group1 = new ObjectPool(1);
                group1.data = candidate;
                // Size is set to 1 only for target groups. TargetScorer reads it and scores target
                // tiles 100 here instead of -10.
                group1.size = 1;
                ScoredGroup scoredGroup = new ScoredGroup();
                scoredGroup.candidate = group1;
                scoredGroup.score = ((BaseScorer) scorer).scoreGroup(group1);
                scoredGroups.add(scoredGroup);
            }
            Collections.sort(scoredGroups);
            ScoredGroup scoredGroup = scoredGroups.get(0);
            clearGroups = (List<GameElement>) scoredGroup.candidate.data;
        }
        if (clearGroups == null) { //没有满足条件的目标组时，从非目标类型的组中选择
            filteredGroups.clear();
            // Only groups of a non-target type are gathered. Target groups that failed the count
            // stay excluded.
            for (List<GameElement> group1: candidates) {
                if (!group1.get(0).type.code.equals(targetPair.type)) {
                    filteredGroups.add(group1);
                    continue;
                }
            }
            if (filteredGroups.size() > 0) {
                List<ScoredGroup> scoredGroups = new ArrayList<>();
                for (List<GameElement> candidate: filteredGroups) {
                    ObjectPool group1 = new ObjectPool(1);
                    group1.data = candidate;

                    ScoredGroup scoredGroup = new ScoredGroup();
                    scoredGroup.candidate = group1;
                    scoredGroup.score = ((BaseScorer) scorer).scoreGroup(group1);
                    scoredGroups.add(scoredGroup);
                }
                Collections.sort(scoredGroups);
                ScoredGroup scoredGroup = scoredGroups.get(0);
                clearGroups = (List<GameElement>) scoredGroup.candidate.data;
            }
        }
        // Reached when no group passed the target check and every candidate has the target type.
        if (clearGroups == null) { //随机选一组
            clearGroups = candidates.get(MathUtils.random(0, candidates.size() - 1));
        }
        return clearGroups;
    }
}
