/*
 * Chooses the camera target the game view should scroll to next, based on the level's pass
 * condition, then either animates the camera there or hands control straight on to the next step.
 * execute is the entry point. It branches on the condition type and uses coversCell and
 * findTargetAt to map board elements onto the camera targets whose areas hold them. It uses
 * takeCameraTarget to peek at, or remove, the head of the level data's camera target list.
 * Removing changes that shared list, so a later run sees the next target. On either path execute
 * returns after handing the callback on.
 */
package app.hint;

import app.barrier.BarrierElement;
import app.barrier.BlockElement;
import app.barrier.DropableBarrier;
import app.barrier.LockTile;
import app.barrier.MoveStepElement;
import model.Area;
import model.CameraTarget;
import app.slot.Slot;
import app.dailycheckin.TaggedCallback;
import app.dailycheckin.TaskCallback;
import app.game.view.ChainedRunnable;
import app.game.view.GameView;
import app.resource.Logger;
import board.GameElement;
import board.IceTile;
import board.LevelBoard;
import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;
import com.badlogic.gdx.math.GridPoint2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pk.elvivik.TargetPair;

/**
 * Moves the camera on to a camera target when the level's pass condition asks for it.
 */
public class HintFinder extends ActionBase {

    /**
     * The board read throughout this class is inherited from ActionBase and is not declared here.
     */
    public HintFinder(GameView view) {
        super(view);
        priority = 2800;
    }

    /**
     * Returns the head of the level's camera target list, and removes it when andRemove is true. A
     * board of at most 9 by 9 cells, a null list or an empty list all yield null, so small boards
     * never get a camera target from here. Example: on a 9 by 12 board the size test fails because
     * 12 > 9, so the head is returned.
     */
    public final CameraTarget takeCameraTarget(boolean andRemove) {
        List<CameraTarget> cameraTargets = board.levelData.getCameraTargets();
        final boolean six = board.sizeX <= 9 && board.sizeY <= 9;
        if (six || cameraTargets == null || cameraTargets.size() <= 0) {
            return null;
        }
        // The head is read before the optional removal, so both branches name the same element;
        // with andRemove the list shrinks by one.
        CameraTarget first = board.levelData.getCameraTargets().get(0);
        return andRemove ? board.levelData.getCameraTargets().remove(0) : first;
    }

    /**
     * Peeks at the head camera target only when the match finder reports no pieces of the given
     * class. While any such piece remains it returns null, so the camera stays put until that kind
     * of piece is gone.
     */
    public final CameraTarget findTargetIfAbsent(Class clss) {
        List list = board.matchFinder.getPiecesOfClass(clss);
        if (list.size() > 0) {
            return null;
        }
        return takeCameraTarget(false);
    }

    /**
     * Finds which of the given targets should own cell (x, y) when target areas overlap. With
     * several covering targets that form a consecutive index run, the later one wins if the cell
     * lies far enough from the edge its predecessor's direction points at. Otherwise the earliest
     * covering target is used.
     */
    public final CameraTarget findTargetAt(int x, int y, List<CameraTarget> targets) {
        List<CameraTarget> list = new ArrayList<>();
        for (CameraTarget candidate : targets) {
            if (coversCell(x, y, candidate)) {
                list.add(candidate);
            }
        }
        // No covering target gives null; exactly one covering target is returned as is.
        if (list.size() == 0) {
            return null;
        } else if (list.size() == 1) {
            return list.get(0);
        } else if (list.size() >= 2) {
            CameraTarget cameraTarget0 = list.get(0);
            CameraTarget cameraTarget1 = list.get(list.size() - 1);
            // The covering targets count as a consecutive run when the first and last index differ
            // by the count minus one. Example: indices 3, 4, 5 give 5 - 3 = 2 = 3 - 1, but 3, 4, 7
            // do not, and the code falls back to the first target.
            if (cameraTarget1.index - cameraTarget0.index == list.size() - 1) {
                // Walks from the latest covering target backwards, so a later target is preferred
                // whenever its margin test passes.
                for (int i = list.size() - 1; i >= 0; i--) {
                    CameraTarget candidate = list.get(i);
                    Area area = board.getArea(candidate);
                    int minX = area.minX;
                    int maxX = area.maxX;
                    int minY = area.minY;
                    int maxY = area.maxY;
                    // The earliest target has no predecessor, so it is never tested here and is
                    // only reached through the fallback below.
                    if (i >= 1) {
                        CameraTarget neightbor0 = list.get(i - 1);
                        Direction direction = neightbor0.direction;
                        if (direction != null) {
                            // The predecessor's direction trims this target's area by 3 cells on
                            // the far side (bottom, left) or 2 on the near side (top, right).
                            // Example: area minY 8, maxY 17, direction bottom gives maxY 14, so y
                            // 12 returns this target and y 15 moves on to the earlier one.
                            if (direction == Direction.bottom) {
                                maxY -= 3;
                                if (y <= maxY) {
                                    return candidate;
                                }
                            } else if (direction == Direction.top) {
                                minY += 2;
                                if (y >= minY) {
                                    return candidate;
                                }
                            } else if (direction == Direction.left) {
                                maxX -= 3;
                                if (x <= maxX) {
                                    return candidate;
                                }
                            } else if (direction == Direction.right) {
                                minX += 2;
                                if (x >= minX) {
                                    return candidate;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no margin test passed or the run was not consecutive; the earliest
            // covering target owns the cell.
            return list.get(0);
        }
        return null;
    }

    /**
     * The area is half-open: the min bounds are inclusive and the max bounds exclusive. Example:
     * minX 0 and maxX 9 cover columns 0 to 8, and column 9 is not covered.
     */
    public final boolean coversCell(int cellX, int cellY, CameraTarget cameraTarget) {
        Area area = board.getArea(cameraTarget);
        int minX = area.minX;
        int maxX = area.maxX;
        int minY = area.minY;
        int maxY = area.maxY;
        return (cellX >= minX && cellX < maxX && cellY >= minY && cellY < maxY);
    }

    /**
     * Picks a camera target for the current pass condition. The takeHome, bringDown, findMaps,
     * carrot and collectElements conditions each have their own rule, and any other condition
     * leaves the target null. A non-null target makes the view move the camera and continue the
     * chain afterwards; a null target calls the callback at once.
     */
    @Override
    public void execute(Map<String, Object> map, TaskCallback callback) {
        Logger.log(HintFinder.class.getName());
        CameraTarget cameraTarget = null;
        PassConditionType passConditionType;
        passConditionType = PassConditionType.takeHome;
        // takeHome: a target is sought only while the level goal exists and is unfinished and the
        // level defines camera targets.
        if (passConditionType.equals(board.passCondition.getPassConditionType())) {
            TargetPair targetPair = board.levelData.getPassCondition().getTarget(passConditionType.type);
            List<CameraTarget> cameraTargets = null;
            if (targetPair != null && !targetPair.isComplete()) {
                if (board.levelData.getCameraTargets() != null && board.levelData.getCameraTargets().size() > 0) {
                    // Every MoveStepElement on the whole board is collected, not only the visible
                    // window.
                    List<GameElement> gameElements = board.matchFinder.collectByClass(board.cells, MoveStepElement.class,
                            0, board.sizeX, 0, board.sizeY);
                    // With no such elements left, the head target is used without being removed
                    // from the list.
                    if (gameElements.size() <= 0) {
                        cameraTargets = board.levelData.getCameraTargets();
                        cameraTarget = cameraTargets.get(0);
                    } else {
                        // Each element is mapped to one covering target. Elements outside every
                        // target area get no entry and do not affect the choice.
                        Map<GameElement, CameraTarget> elementTargetMap = new HashMap<>();
                        for (GameElement gameElement : gameElements) {
                            int x = gameElement.posX;
                            int y = gameElement.posY;
                            List<CameraTarget> elements = board.levelData.getCameraTargets();
                            List<CameraTarget> containers = new ArrayList<>();
                            for (CameraTarget candidate : elements) {
                                if (coversCell(x, y, candidate)) {
                                    containers.add(candidate);
                                }
                            }
                            CameraTarget chosen = null;
                            // The rule depends on how many targets cover the element's cell.
                            if (containers.size() == 0) {
                                // nothing
                            } else if (containers.size() == 1) {
                                chosen = containers.get(0);
                            } else if (containers.size() == 2) {
                                CameraTarget cameraTarget0 = containers.get(0);
                                CameraTarget cameraTarget1 = containers.get(1);
                                // With exactly two covering targets the later one is the default,
                                // and the checks below may switch to the earlier one.
                                chosen = cameraTarget1;
                                if (cameraTarget1.index - cameraTarget0.index == containers.size() - 1) {
                                    Area area0 = board.getArea(cameraTarget0);
                                    Area area1 = board.getArea(cameraTarget1);
                                    Area intersect = new Area();
                                    intersect.minX = Math.max(area0.minX, area1.minX);
                                    intersect.maxX = Math.min(area0.maxX, area1.maxX);
                                    intersect.minY = Math.max(area0.minY, area1.minY);
                                    intersect.maxY = Math.min(area0.maxY, area1.maxY);
                                    // The overlap is discarded only when min exceeds max, so areas
                                    // that merely touch still count. Example: x ranges 0 to 9 and
                                    // 9 to 18 give minX 9 and maxX 9, which is kept.
                                    if (intersect.minX > intersect.maxX || intersect.minY > intersect.maxY) {
                                        intersect = null;
                                    }
                                    if (intersect != null) {// found intersection!
                                        // The earlier target's direction decides. A cell beyond
                                        // the overlap's centre along that direction stays with the
                                        // earlier target: larger y for bottom, smaller y for top,
                                        // larger x for left and smaller x for right. Diagonals
                                        // need both tests to hold, and a null or other direction
                                        // always keeps the earlier target.
                                        Direction direction = cameraTarget0.direction;
                                        if (direction == null) {
                                            chosen = cameraTarget0;
                                        } else if (direction == Direction.bottom) {
                                            if (y > intersect.centerY()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.top) {
                                            if (y < intersect.centerY()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.left) {
                                            if (x > intersect.centerX()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.right) {
                                            if (x < intersect.centerX()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.leftTop) {
                                            if (x > intersect.centerX() && y < intersect.centerY()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.rightTop) {
                                            if (x < intersect.centerX() && y < intersect.centerY()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.leftBottom) {
                                            if (x > intersect.centerX() && y > intersect.centerY()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else if (direction == Direction.rightBottom) {
                                            if (x < intersect.centerX() && y > intersect.centerY()) {
                                                chosen = cameraTarget0;
                                            }
                                        } else {
                                            chosen = cameraTarget0;
                                        }
                                    } else {// no intersection
                                        // Disjoint covering areas, or a non-consecutive pair, fall
                                        // back to the first covering target.
                                        chosen = containers.get(0);
                                    }
                                } else {// targets not consecutive
                                    chosen = containers.get(0);
                                }
                            } else if (containers.size() > 2) {
                                // Three or more covering targets use the same backward walk as
                                // findTargetAt but with wider margins of 5 and 4 cells. Example:
                                // maxY 17 with direction bottom becomes 12, so only y 12 or less
                                // picks that target.
                                CameraTarget cameraTarget0 = containers.get(0);
                                CameraTarget cameraTarget1 = containers.get(containers.size() - 1);
                                if (cameraTarget1.index - cameraTarget0.index == containers.size() - 1) {
                                    for (int i = containers.size() - 1; i >= 0; i--) {
                                        CameraTarget cameraTarget2 = containers.get(i);
                                        Area area = board.getArea(cameraTarget2);
                                        int minX = area.minX;
                                        int maxX = area.maxX;
                                        int minY = area.minY;
                                        int maxY = area.maxY;
                                        if (i >= 1) {
                                            CameraTarget pre = containers.get(i - 1);
                                            Direction direction = pre.direction;
                                            if (direction != null) {
                                                if (direction == Direction.bottom) {
                                                    maxY -= 5;
                                                    if (y <= maxY) {
                                                        chosen = cameraTarget2;
                                                        break;
                                                    }
                                                } else if (direction == Direction.top) {
                                                    minY += 4;
                                                    if (y >= minY) {
                                                        chosen = cameraTarget2;
                                                        break;
                                                    }
                                                } else if (direction == Direction.left) {
                                                    maxX -= 5;
                                                    if (x <= maxX) {
                                                        chosen = cameraTarget2;
                                                        break;
                                                    }
                                                } else if (direction == Direction.right) {
                                                    minX += 4;
                                                    if (x >= minX) {
                                                        chosen = cameraTarget2;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // When no margin test passed, or the run was not consecutive, the
                                // earliest covering target is used.
                                if (chosen == null) {
                                    chosen = containers.get(0);
                                }
                            }
                            if (chosen != null) {
                                elementTargetMap.put(gameElement, chosen);
                            }
                        }
                        // The map's values may repeat a target when several elements share it.
                        // They are ordered by the Portal comparator, and the first one after
                        // sorting is chosen.
                        if (elementTargetMap.size() > 0) {
                            List<CameraTarget> elements = new ArrayList<>(elementTargetMap.values());
                            Collections.sort(elements, new Portal(this));
                            cameraTarget = elements.get(0);
                        }
                    }
                }
            }
            // A target equal to the board's cursor is dropped, so the camera does not move to
            // where it already is.
            if (cameraTarget != null && cameraTarget.equals(board.cursor)) {
                cameraTarget = null;
            }
        } else {
            // bringDown: the same goal and camera target preconditions apply, and the work is
            // driven by BlockElement pieces across the whole board.
            passConditionType = PassConditionType.bringDown;
            if (passConditionType.equals(board.passCondition.getPassConditionType())) {
                TargetPair targetPair = board.levelData.getPassCondition().getTarget(passConditionType.type);
                List<CameraTarget> elements = null;
                if (targetPair != null && !targetPair.isComplete()) {
                    if (board.levelData.getCameraTargets() != null && board.levelData.getCameraTargets().size() > 0) {
                        List<GameElement> list = board.matchFinder.collectByClass(board.cells, BlockElement.class,
                                0, board.sizeX, 0, board.sizeY);
                        if (list.size() > 0) {
                            Map<GameElement, CameraTarget> elementTargetMap = new HashMap<>();
                            for (GameElement gameElement : list) {
                                // Each block is assigned through findTargetAt. Blocks outside
                                // every target area are left out.
                                CameraTarget elementTarget = findTargetAt(gameElement.posX, gameElement.posY, board.levelData.getCameraTargets());
                                if (elementTarget != null) {
                                    elementTargetMap.put(gameElement, elementTarget);
                                }
                            }
                            if (elementTargetMap.size() > 0) {
                                elements = new ArrayList<>(elementTargetMap.values());
                                // The assigned targets are ordered by DistanceOrder, and the first
                                // one is chosen.
                                Collections.sort(elements, new DistanceOrder(this));
                                cameraTarget = elements.get(0);
                            } else {
                                System.out.print("checkMoveLinesByBringDown() - list.size()=" + list.size());
                                // No block lies inside a target area, so the path from the first
                                // collected block is walked instead. The first path cell that
                                // holds a goal slot and lies inside some camera target becomes the
                                // point to look up.
                                GameElement candidate0 = list.get(0);
                                elements = board.levelData.getCameraTargets();
                                boolean found = false;
                                GridPoint2 target = null;
                                GridPoint2 frmCand = new GridPoint2(candidate0.posX, candidate0.posY);
                                List<GridPoint2> path = TaggedCallback.collectPath(frmCand, board.scoreBoard, board);
                                for (GridPoint2 candidate : path) {
                                    Slot slot = board.inputController.getSlot(candidate.x, candidate.y);
                                    if (slot != null) {
                                        List<String> stringList = slot.elements;
                                        // A slot counts as a goal cell when its element code list
                                        // contains the goal code.
                                        if (stringList != null && stringList.contains(ElementType.goal.code)) {
                                            int x = candidate.x;
                                            int y = candidate.y;
                                            for (CameraTarget candidateTarget : elements) {
                                                if (coversCell(x, y, candidateTarget)) {
                                                    found = true;
                                                    break;
                                                }
                                            }
                                            if (found) {
                                                target = candidate;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The camera target is resolved for the found goal cell. If no
                                // path cell qualified, no camera move happens.
                                if (target != null) {
                                    cameraTarget = findTargetAt(target.x, target.y, elements);
                                } else {
                                    cameraTarget = null;
                                }
                            }
                        } else {
                            // first camera target whose area holds a goal cell
                            List<CameraTarget> list2 = board.levelData.getCameraTargets();
                            // With no blocks left, the camera targets are checked in list order,
                            // and the first whose area contains a goal slot is chosen. Its area is
                            // scanned half-open, like coversCell.
                            for (CameraTarget candidateTarget : list2) {
                                Area area = board.getArea(candidateTarget);
                                boolean found = false;
                                for (int y = area.minY; y < area.maxY; y++) {
                                    for (int x = area.minX; x < area.maxX; x++) {
                                        Slot slot = board.inputController.getSlot(x, y);
                                        if (slot != null) {
                                            List<String> list3 = slot.elements;
                                            if (list3 != null && list3.contains(ElementType.goal.code)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (found) {
                                        break;
                                    }
                                }
                                if (found) {
                                    cameraTarget = candidateTarget;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The same cursor check as in takeHome applies here.
                if (cameraTarget != null && cameraTarget.equals(board.cursor)) {
                    cameraTarget = null;
                }
            } else {
                // findMaps: the visible window is searched for a portal, and the head target is
                // taken and removed only if none is found.
                passConditionType = PassConditionType.findMaps;
                if (passConditionType.equals(board.passCondition.getPassConditionType())) {
                    TargetPair targetPair = board.levelData.getPassCondition().getTarget(passConditionType.type);
                    // A missing or finished goal skips the scan. portalFound then stays false, so
                    // the head target is still removed below.
                    boolean isGoalCompeleted = targetPair == null || targetPair.isComplete();
                    boolean portalFound = false;
                    if (!isGoalCompeleted) {
                        foundPortals:
                        {
                            // Scans rows from scrollY up to but not including visibleEndY, and
                            // columns from scrollX up to visibleEndX.
                            for (int y = board.scrollY; y < board.visibleEndY; y++) {
                                for (int x = board.scrollX; x < board.visibleEndX; x++) {
                                    if (board.getPortal(x, y) != null) {
                                        portalFound = true;
                                        break foundPortals;
                                    }
                                }
                            }
                        }
                    }

                    if (!portalFound) {
                        cameraTarget = takeCameraTarget(true);
                    }
                } else if (PassConditionType.carrot.equals(board.passCondition.getPassConditionType())) {
                    if (findTargetIfAbsent(LockTile.class) != null) {
                        cameraTarget = takeCameraTarget(true);
                    }
                } else if (PassConditionType.collectElements.equals(board.passCondition.getPassConditionType())) {
                    cameraTarget = null;
                    boolean found;
                    LevelBoard _board;
                    for (TargetPair target : board.passCondition.getTargets()) {
                        if (target != null && !target.isComplete()) {
                            // A one-character type is treated as a piece code. The head target is
                            // peeked only when no pieces with that code remain.
                            if (target.type.length() == 1) {
                                List list = board.matchFinder.getPiecesByCode(target.type);
                                if (list.size() > 0) {
                                    cameraTarget = null;
                                } else {
                                    cameraTarget = takeCameraTarget(false);
                                }
                            }
                            // For the ice tile type, the visible window's tiles layer is scanned.
                            // The head target is peeked only when no unbroken ice tile is visible.
                            if (cameraTarget == null && target.type.equals(IceTile.tileActorName)) {
                                found = false;
                                _board = (LevelBoard) board.matchFinder.holder;
                                // The scan bounds come from the match finder's holder cast to
                                // LevelBoard, not from the board field itself.
                                for (int cellY = _board.scrollY; cellY < _board.visibleEndY; cellY++) {
                                    for (int cellX = _board.scrollX; cellX < _board.visibleEndX; cellX++) {
                                        IceTile kind = _board.getLayerItem(cellX, cellY, "tiles");
                                        if (kind != null && !kind.broken) {
                                            found = true;
                                        }
                                    }
                                }
                                if (found) {
                                    cameraTarget = null;
                                } else {
                                    cameraTarget = takeCameraTarget(false);
                                }
                            }
                            // The barrier and dropableBarrier types peek at the head target once
                            // no pieces of the matching class remain.
                            if (cameraTarget == null && target.type.equals("barrier")) {
                                cameraTarget = findTargetIfAbsent(BarrierElement.class);
                            }
                            if (cameraTarget == null && target.type.equals("dropableBarrier")) {
                                cameraTarget = findTargetIfAbsent(DropableBarrier.class);
                            }
                        }
                    }
                    // Every check above only peeked. A non-null result now removes the head from
                    // the list, and that removed head is the same element the peek returned.
                    if (cameraTarget != null) {
                        cameraTarget = takeCameraTarget(true);
                    }
                }
            }
        }

        // Before the camera moves, soft locks, hard locks and triggers are cleared from each item
        // in the current visible window. Only cells from scrollY and scrollX up to the exclusive
        // visible end bounds are touched.
        if (cameraTarget != null) {
            // clear soft locks, hard locks and triggers of the visible items
            for (int y = board.scrollY; y < board.visibleEndY; y++) {
                for (int x = board.scrollX; x < board.visibleEndX; x++) {
                    GameElement item = board.getItem(x, y);
                    if (item != null) {
                        if (item.softLock != null) {
                            item.setSoftLock(null);
                        }
                        if (item.hardLock != null) {
                            item.setHardLock(null);
                        }
                        if (item.trigger != null) {
                            item.setTrigger(null);
                        }
                    }
                }
            }

            // On this path callback.nextCallback runs once the camera move completes.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    callback.nextCallback(map);
                }
            };
            // The view is told a camera move is starting before the move is issued. The chained
            // runnable carries the callback so the action chain continues from there.
            view.beginCameraMove();
            view.moveCameraTo(cameraTarget, new ChainedRunnable(view, runnable));
            // Returning here keeps the direct callback below from running as well on this path.
            return;
        }

        // With no target chosen, the chain continues at once without any camera movement.
        callback.nextCallback(map);
    }
}
