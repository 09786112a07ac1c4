/*
 * Bundles several board steps into one class. The constructor turns a type code into a step
 * priority, and execute runs the branch for that type before handing the hint map to the callback.
 * The branches clear help, explode spawn points with no count left, refill the board, generate
 * tiles under removed items, show the next help, destroy lock tiles once none is flipped, reset
 * board state, or activate connected tiles for pending effects. Helper methods flood-fill
 * connected tiles into groups over the visible window and pick free members from them.
 */
package app.hint;

import app.barrier.ConnectedTile;
import app.barrier.LockTile;
import app.barrier.SpawnPoint;
import app.dailycheckin.TaskCallback;
import app.element.CrystalView;
import app.fill.ExplosionHandler;
import app.fill.GridFiller;
import app.fill.HelpController;
import app.game.view.GameView;
import app.resource.Logger;
import board.BoardGrid;
import board.Combo;
import board.GameElement;
import board.Magic;
import board.TileActor;
import level.factory.MagicFactory;
import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.MagicType;
import cn.lorrolix.match3.help.HelpContainer;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One class for several steps, chosen by type. Each type carries its own priority.
 */
public class ElementState extends ActionBase {
    /**
     * Selects the execute branch; 0 is the fallback for codes outside 1 to 7, and 7 falls to the
     * default branch.
     */
    public int type;

    public ElementState(GameView game, int type) {
        // Maps type to priority: 1 gives 2674, 2 gives 50, 3 gives 10, 4 gives 10200, 5 gives 5, 6
        // gives 10300, 7 gives 2650. Any other code gets priority 1 and type 0, so
        // ElementState(game, 9) becomes the help-clearing step.
        this(game,type==1?2674:
                type==2?50:
                        type==3?  10:
                                type==4? 10200:
                                        type==5?5:
                                                type==6?10300:
                                                        type==7?2650:
                                                                1,type>=1&&type<=7? type:0);
    }


    public ElementState(GameView game,int step,int type) {
        super(game);
        this.priority = step;
        this.type = type;
    }

    /**
     * Used to drop grid-magic targets that fall on blank overlay cells.
     */
    public boolean isTileOpen(GridPoint2 at) {
        return ! BoardGrid.getCell(at.x, at.y, levelBoard.overlays).blank;
    }

    @Override
    public void execute(Map map, TaskCallback callback) {
        switch (type){
            case 0:
                Logger.log(ElementState.class.getName());
                // The input handler must be a HelpController here, or the cast throws; rowCount is
                // reset only when a help container exists.
                HelpContainer helpContainer = ((HelpController)game.inputHandler).level.helpContainer;
                if(helpContainer!=null){
                    helpContainer.clearCurrHelp();
                    ((HelpController)game.inputHandler).level.rowCount = 3;
                }
                callback.nextCallback(map);
                break;
            case 1:
                // Spawn points with count zero or below are activated and exploded as one combo.
                // The callback is called here only when there are none; the explode path returns
                // without calling it.
                List<GameElement> emptyNodes = findEmptyNodes();
                if (emptyNodes.size() > 0) {
                    for (GameElement n : emptyNodes) {
                        n.state.active = true;
                    }
                    Combo comboGroup = levelBoard.addCombo(emptyNodes, true);
                    ((ExplosionHandler) game.dragHandler).explode2(comboGroup);
                } else {
                    callback.nextCallback(map);
                }
                break;
            case 2:
                Logger.log(ElementState.class.getName());
                ((GridFiller) game.dropHandler).fillBoard();
                callback.nextCallback(map);
                break;
            case 3:
                // requestTileGeneration reads removedItems, so the list is cleared only after it;
                // scoreIndex takes priority 10 only when something was removed.
                if (levelBoard.removedItems.size() > 0) {
                    requestTileGeneration();
                    levelBoard.removedItems.clear();
                    levelBoard.scoreIndex = this.priority;
                }
                callback.nextCallback(map);
                break;
            case 4:
                ((HelpController)game.inputHandler).showNextHelp();
                levelBoard.stepIndex = priority;
                callback.nextCallback(map);
                break;
            case 5:
                Logger.log(ElementState.class.getName());
                // findBlockedLinks returns null when any lock tile is flipped or none is visible,
                // so visible lock tiles are destroyed only once all are unflipped.
                List<GameElement> blocked = findBlockedLinks();
                if (blocked != null && blocked.size() > 0) {
                    for (GameElement l : blocked) {
                        l.destroy();
                    }
                }
                callback.nextCallback(map);
                break;
            case 6:
                Logger.log(ElementState.class.getName());
                // Resets per-move board state: indices to zero, flags off, stars back to their
                // initial count, tick to now, and pending animation and combo lists emptied.
                levelBoard.stepIndex = 0;
                levelBoard.scoreIndex = 0;
                levelBoard.checkingMatches = false;
                levelBoard.refilling = false;
                levelBoard.starCount = levelBoard.initialStarCount;
                levelBoard.lastTick = System.currentTimeMillis();
                levelBoard.animations.clear();
                levelBoard.waitingCombos.clear();
                board.layers.ElementGroup elementGroup = game.elementGroup;
                int frontSize = elementGroup.frontGroup.getChildren().size;
                int backSize = elementGroup.backGroup.getChildren().size;
                callback.nextCallback(map);
                break;
            default:
                // Reached by type 7. Each pending effect picks one free tile in its connected
                // group, which moves from status 1 to 2 and plays create then activated; the
                // effect list is then emptied.
                if (levelBoard.effects != null && levelBoard.effects.size() > 0) {
                    // All picks happen before any status changes, so two effects in one group can
                    // pick the same tile.
                    List<ConnectedTile> matches = pickMatches(levelBoard.effects);
                    for (ConnectedTile item : matches) {
                        item.status = 2;
                        CrystalView node = (CrystalView) item.view;
                        node.spine.skeleton.setToSetupPose();
                        node.spine.animState.setAnimation(0, "create", false);
                        node.spine.setAnimation(0, "activated", true);
                    }
                    levelBoard.effects.clear();
                }
                callback.nextCallback(map);
        }
    }

    /**
     * Depth-first fill over the four neighbours, adding each ConnectedTile not yet in group and
     * recursing from it. The start node must already be in group, or a neighbour's recursion adds
     * it again. Recursion depth grows with group size.
     */
    public void collectConnected(List<ConnectedTile> group, ConnectedTile node) {
        GameElement top = node.getNeighbor(Direction.top);
        GameElement bottom = node.getNeighbor(Direction.bottom);
        GameElement left = node.getNeighbor(Direction.left);
        GameElement right = node.getNeighbor(Direction.right);

        if (top != null && top instanceof ConnectedTile && !group.contains(top)) {
            ConnectedTile item = (ConnectedTile) top;
            group.add(item);
            collectConnected(group, item);
        }
        if (bottom != null && bottom instanceof ConnectedTile && !group.contains(bottom)) {
            ConnectedTile item = (ConnectedTile) bottom;
            group.add(item);
            collectConnected(group, item);
        }
        if (left != null && left instanceof ConnectedTile && !group.contains(left)) {
            ConnectedTile item = (ConnectedTile) left;
            group.add(item);
            collectConnected(group, item);
        }
        if (right != null && right instanceof ConnectedTile && !group.contains(right)) {
            ConnectedTile item = (ConnectedTile) right;
            group.add(item);
            collectConnected(group, item);
        }
    }

    /**
     * Scans the visible window row by row; a tile already in a collected group is skipped,
     * otherwise it seeds a new group filled by collectConnected.
     */
    public List<List<ConnectedTile>> findGroups() {
        List<GameElement> calculated = new ArrayList<>();
        List<List<ConnectedTile>> groups = new ArrayList<>();

        for (int y = levelBoard.scrollY; y < levelBoard.visibleEndY; y++) {
            for (int x = levelBoard.scrollX; x < levelBoard.visibleEndX; x++) {
                GameElement node = levelBoard.getItem(x, y);
                if (node == null || !(node instanceof ConnectedTile) || calculated.contains(node)) {
                    continue;
                }
                calculated.add(node);
                ConnectedTile ctile = (ConnectedTile) node;
                List<ConnectedTile> group = findGroupContaining(groups, node);
                if (group == null) {
                    group = new ArrayList<>();
                    group.add(ctile);
                    collectConnected(group, ctile);
                    groups.add(group);
                }

            }
        }
        return groups;
    }

    /**
     * Returns one tile per effect that has a free tile in its group; effects with none are
     * skipped, so the result can be shorter than effects.
     */
    public List<ConnectedTile> pickMatches(List<ConnectedTile> effects) {
        List<ConnectedTile> picked = new ArrayList<>();
        List<List<ConnectedTile>> groups = findGroups();
        for (ConnectedTile node : effects) {
            ConnectedTile tile = pickRandomFree(node, groups);
            if (tile != null) {
                picked.add(tile);
            }
        }
        return picked;
    }

    /**
     * Collects the visible lock tiles and returns them only when none is flipped; with a single
     * flipped tile, or no tiles, it returns null.
     */
    public List<GameElement> findBlockedLinks() {
        List<GameElement> pieces = levelBoard.matchFinder.collectByClass(levelBoard.cells, LockTile.class, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY);
        if (pieces.size() > 0) {
            boolean noneFlipped = true;
            for (GameElement p : pieces) {
                if (((LockTile) p).flipped) {
                    noneFlipped = false;
                }
            }

            if (noneFlipped) {
                return pieces;
            }
        }
        return null;
    }

    /**
     * Builds the unique cells to fill: first the open grid-magic targets of each removed item,
     * then each removed item's own cell without the open check. For a removed item at (2,3) whose
     * targets are (2,2) and a blank (2,4), the list is (2,2), (2,3). GridPoint2 compares by
     * coordinates, so contains removes duplicates.
     */
    public void requestTileGeneration() {
        List<GridPoint2> uniq = new ArrayList<>();

        for (GameElement item : levelBoard.removedItems) {
            Magic magic = MagicFactory.createMagic(MagicType.grid);
            List<GridPoint2> targets = magic.collectCells(levelBoard.cells, item, levelBoard);
            if (targets != null && targets.size() > 0) {
                for (GridPoint2 at : targets) {
                    if (!uniq.contains(at)) {
                        if (isTileOpen(at)) {
                            uniq.add(at);
                        }
                    }
                }
            }
        }

        for (GameElement item : levelBoard.removedItems) {
            GridPoint2 at = new GridPoint2(item.posX, item.posY);
            if (!uniq.contains(at)) {
                uniq.add(at);
            }
        }
        if (game.tileLayer != null) {
            game.tileLayer.fillTiles(uniq, "genTiles", "genTile");
        }
    }

    /**
     * Linear search; returns the first group holding element, or null when none does.
     */
    public List<ConnectedTile> findGroupContaining(List<List<ConnectedTile>> groups, GameElement element) {
        for (List<ConnectedTile> group : groups) {
            if (group.contains(element)) {
                return group;
            }
        }
        return null;
    }

    public List<GameElement> findEmptyNodes() {
        List<GameElement> nodes = new ArrayList<>();
        List<GameElement> pieces = levelBoard.matchFinder.getPiecesOfClass(SpawnPoint.class);
        for (GameElement item : pieces) {
            SpawnPoint node = (SpawnPoint) item;
            if (node.count <= 0) {
                nodes.add(item);
            }
        }
        return nodes;
    }

    /**
     * Returns a random status-1 tile from item's group, or null when item is in no group or the
     * group has none. MathUtils.random(0, n-1) is inclusive, so with 3 candidates any index from 0
     * to 2 can come out.
     */
    public ConnectedTile pickRandomFree(ConnectedTile item, List<List<ConnectedTile>> groups) {
        List<ConnectedTile> group = findGroupContaining(groups, item);
        if (group != null && group.size() > 0) {
            List<ConnectedTile> caches = new ArrayList<>();
            for (ConnectedTile node : group) {
                if (node.status == 1) {
                    caches.add(node);
                }
            }
            if (caches.size() > 0) {
                return caches.get(MathUtils.random(0,caches.size()-1));
            }
        }
        return null;


    }
}
