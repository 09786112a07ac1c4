/*
 * Builds and runs the on-screen board for a level. The constructor lays out a fixed-size scroll
 * pane that holds layerGroup and stacks one actor layer per level feature inside it. Each layer's
 * cell map is published onto the shared LevelBoard, and the controllers created afterwards are
 * reached later through casts of the interface-typed handler fields. Boards larger than the window
 * are split into camera areas: setCurrentCameraTarget records an area's bounds on the board,
 * moveCameraTo pans layerGroup, and updateVisibility hides actors outside the area. Each frame,
 * act may search the visible area for a connectable group and animate a star along it as a hint,
 * while move rewards, the neighbour push effect and win or fail dispatch are also started from
 * here.
 */
package app.game.view;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.JudgeResult;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.MultiRoleAdapter;
import app.dailycheckin.LoopFinder;
import app.dailycheckin.SizeComparator;
import app.dailycheckin.TaskCallback;
import app.fill.BoardShuffler;
import app.fill.ElementConnector;
import app.fill.ExplosionHandler;
import app.fill.GridFiller;
import app.fill.HelpController;
import app.fill.HintController;
import app.fill.WinSequence;
import app.game.scoring.AutoSolver;
import app.game.scoring.BaseScorer;
import app.game.scoring.GroupFinder;
import app.game.scoring.GroupSizeComparator;
import app.listener.ActionHandler;
import app.listener.Animator;
import app.listener.DragHandler;
import app.listener.DropHandler;
import app.listener.InputHandler;
import app.listener.PlayerEventListener;
import app.listener.StageListener;
import app.resource.PreferencesUtil;
import app.resource.GameHelpers;
import app.resource.GameUtils;
import app.resource.Logger;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import board.BoardContext;
import board.BumpActor;
import board.ClearUserObjectTask;
import board.Combo;
import board.ElementEntry;
import board.GameContext;
import board.GameElement;
import board.GhostTile;
import board.BoardGrid;
import board.LevelBoard;
import board.TileActor;
import board.TransformActor;
import board.layers.BorderLayer;
import board.layers.BumpLayer;
import board.layers.CoveringLayer;
import board.layers.DropFlowLayer;
import board.layers.DropMarkerLayer;
import board.layers.ElementGroup;
import board.layers.FlowLayer;
import board.layers.GenTileLayer;
import board.layers.GhostLayer;
import board.layers.PathOverlay;
import board.layers.TileLayer;
import board.layers.TileLayer2;
import board.layers.TransformLayer;
import config.GameConfig;
import effect.pool.EffectPoolRegistry;
import effect.pool.PooledEffectActor;
import counter.MoveCounter;
import level.data.BoardBuilder;
import level.factory.ElementFactory;
import model.Area;
import model.CameraTarget;

/**
 * Serves as the BoardContext handed to every layer and controller it builds, since each is
 * constructed with this view. The order of the init calls therefore decides which board fields
 * already exist when each one is created.
 */
public class GameView extends Group implements BoardContext {
    /**
     * Level screen that supplies the board, step bar, move counter, result handler and the view
     * reset/refresh calls. It is set once in the constructor.
     */
    public GameContext context;
    /** The level screen under the name the find-maps step uses (controller.getGoalBar()). */
    public GameContext controller;
    /**
     * Shared level model. The layers write their cell maps into it, and every area test reads its
     * scrollX, visibleEndX, scrollY and visibleEndY.
     */
    public LevelBoard board;
    /** The board under the names the layers and controllers use. */
    public LevelBoard level, levelBoard, map;
    /**
     * Parent of every board layer, sized to the whole board in cells. The camera pans by moving
     * this group; the pane itself never scrolls.
     */
    public Group layerGroup;
    /**
     * Viewport with both scroll axes disabled, so it only frames the board in a window about nine
     * rows high.
     */
    public ScrollPane scrollPane;
    public TileLayer2 tileLayer;
    public FlowLayer flowLayer;
    public BorderLayer borderLayer;
    public CoveringLayer coveringLayer;
    /**
     * MODE_NORMAL covering layer; its map becomes board.coverings.
     */
    public CoveringLayer coveringLayer1;
    public CoveringLayer coveringLayer2;
    public ElementGroup elementGroup;
    public GhostLayer ghostLayer;
    public TransformLayer transformLayer;
    public BumpLayer bumpLayer;
    public PathOverlay pathOverlay;
    public AutoSolver autoSolver;
    /**
     * Star that traces the current hint. While it is non-null act starts no new hint, and act
     * removes it and nulls it as soon as the board stops being idle.
     */
    public PooledEffectActor starActor;
    public DropMarkerLayer dropMarkerLayer;
    public DropFlowLayer dropFlowLayer;
    /**
     * These handler fields are typed by interface but hold the concrete classes the constructor
     * assigns: HelpController, HintController, ExplosionHandler, ElementConnector, GridFiller,
     * BoardShuffler and WinSequence. dropElements, explode and checkGameResult cast them back, so
     * assigning another implementation breaks those casts.
     */
    public InputHandler inputHandler;
    public PlayerEventListener playerEventListener;
    public StageListener stageListener;
    public DragHandler dragHandler;
    public DropHandler dropHandler;
    public Animator animator;
    public ActionHandler actionHandler;
    public MultiRoleAdapter multiRoleAdapter;
    public TaskCallback taskCallback;

    /**
     * Each frame a hint may start only if the board is initialized, unlocked, not waiting for a
     * fall and showing no help; otherwise any shown star is cleared. A new hint also needs no star
     * present, at least 10 seconds since board.lastTick and at least 5 seconds since
     * board.lastTime. The hint comes from GroupFinder: it finds groups in the visible area, picks
     * one, searches for loops from a chosen start to the other members, and maps the first usable
     * loop back to board cells.
     */
    @Override
    public void act(float delta) {
        // 自动检查组合提示（每5秒检查一次）
        if (board.initialized && !board.locked && !board.waitingForFall &&
                !(board.helpContainer != null && board.helpContainer.isShowing())) {
            if (starActor == null && (System.currentTimeMillis() - board.lastTick) >= 10000) {
                // 时间检查：距离上次提示至少5秒
                if ((System.currentTimeMillis() - board.lastTime) >= 5000) {
                    // The cast relies on autoSolver being the GroupFinder that initAutoSolver
                    // creates.
                    GroupFinder finder = (GroupFinder) autoSolver;
                    // The search covers only the current camera area, from scrollX/scrollY up to
                    // visibleEndX/visibleEndY.
                    List<List<GameElement>> groups = finder.findGroups(board.cells, board.scrollX, board.visibleEndX, board.scrollY, board.visibleEndY);
                    List<GameElement> combo;
                    if (groups.size() != 0) {
                        List<GameElement> group;
                        // A single group is used directly; with several, pickGroup decides, and a
                        // null pick means no hint this frame.
                        if (groups.size() == 1) {
                            group = groups.get(0);
                        } else {
                            group = finder.pickGroup(groups);
                        }
                        if (group != null) {
                            long searchStart = System.currentTimeMillis();
                            List<List<GridPoint2>> paths = new ArrayList<>();
                            // checkedPairs keeps the same start/end pair from being searched
                            // twice.
                            List<GameElement[]> checkedPairs = new ArrayList<>();
                            GameElement start = finder.pickStart(finder.board.cells, group, finder.board.scrollX, finder.board.visibleEndX, finder.board.scrollY, finder.board.visibleEndY);
                            boolean found = false;
                            // Each other member of the group is tried as the end point. Once one
                            // loop is accepted the loop exits, so paths never holds more than one
                            // entry.
                            for (GameElement end : group) {
                                if (found) {
                                    break;
                                }
                                if (!start.equals(end) && !finder.containsPair(checkedPairs, start, end)) {
                                    checkedPairs.add(new GameElement[]{start, end});
                                    // The grid and both points are area-relative: subtracting
                                    // scrollX and scrollY puts the area's lower left cell at (0,
                                    // 0). For example, with scrollX 9 an element in column 11
                                    // becomes x 2.
                                    int[][] grid = finder.buildGrid(finder.board.cells, group, finder.board.scrollX, finder.board.visibleEndX, finder.board.scrollY, finder.board.visibleEndY);
                                    GridPoint2 startPoint = new GridPoint2(start.posX - finder.board.scrollX, start.posY - finder.board.scrollY);
                                    GridPoint2 endPoint = new GridPoint2(end.posX - finder.board.scrollX, end.posY - finder.board.scrollY);
                                    LoopFinder loopFinder = new LoopFinder(grid, startPoint, endPoint);
                                    // Results collect in loopFinder.loops and are ordered by
                                    // SizeComparator before any loop is chosen.
                                    loopFinder.search(loopFinder.start, 1);
                                    Collections.sort(loopFinder.loops, new SizeComparator(loopFinder));
                                    Logger.log("1.2,findAllPath.used=" + (System.currentTimeMillis() - searchStart));
                                    // 取第一条尚未收录且至少三步的路径
                                    for (List<GridPoint2> path : loopFinder.loops) {
                                        // A loop is accepted only if it has at least three points
                                        // and isSameLoop finds no match among those already kept.
                                        if (!LoopFinder.isSameLoop(paths, path) && path.size() >= 3) {
                                            paths.add(path);
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            Collections.sort(paths, new GroupSizeComparator(finder));
                            if (paths.size() > 0) {
                                List<GridPoint2> path = paths.get(0);
                                // At most seven points are animated; a 10-point loop shows only
                                // its first seven.
                                List<GridPoint2> shownPath = path.size() > 7 ? path.subList(0, 7) : path;
                                List<GameElement> elements = new ArrayList<>();
                                for (GridPoint2 point : shownPath) {
                                    LevelBoard level = finder.board;
                                    int scrollX = level.scrollX;
                                    int scrollY = level.scrollY;
                                    // Adding the scroll offsets back turns each area-relative
                                    // point into a board cell. Points outside the visible area or
                                    // without an element are dropped, so the combo can be shorter
                                    // than the path.
                                    GameElement element = LevelBoard.getIfInBounds(level.cells, scrollX + point.x, scrollY + point.y, scrollX, level.visibleEndX, scrollY, level.visibleEndY);
                                    if (element != null) {
                                        elements.add(element);
                                    }
                                }
                                combo = elements;
                            } else {
                                combo = null;
                            }
                        } else {
                            combo = null;
                        }
                    } else {
                        combo = null;
                    }
                    // With fewer than three cells nothing is shown and lastTime stays unchanged,
                    // so the search runs again on the next frame that passes the checks.
                    if (combo != null && combo.size() >= 3) {
                        // 显示组合提示效果
                        GameElement firstElement = combo.get(0);
                        // The star is added to the stage rather than to this group, so its
                        // position uses the stage coordinates that cellCenterOnStage returns.
                        Vector2 startPos = cellCenterOnStage(firstElement.posX, firstElement.posY);
                        starActor = new PooledEffectActor(new EffectPoolRegistry.PoolKey("addStar"));
                        starActor.setPosition(startPos.x, startPos.y);
                        getStage().addActor(starActor);

                        // The star's timeline is one 0.3 s move per following cell, then
                        // CompletionReleaseRunnable, a 1 s pause and removal. With four cells the
                        // star travels for 0.9 s and is removed at 1.9 s.
                        SequenceAction sequenceAction = Actions.sequence();
                        for (int i = 1; i < combo.size(); i++) {
                            GameElement nextElement = combo.get(i);
                            Vector2 pos = cellCenterOnStage(nextElement.posX, nextElement.posY);
                            sequenceAction.addAction(Actions.moveTo(pos.x, pos.y, 0.3f));
                        }
                        sequenceAction.addAction(Actions.run(new CompletionReleaseRunnable(this)));
                        sequenceAction.addAction(Actions.delay(1.0f));
                        sequenceAction.addAction(Actions.removeActor());
                        starActor.addAction(sequenceAction);

                        // 为组合中的每个元素添加缩放动画
                        for (int i2 = 0; i2 < combo.size(); i2++) {
                            GameElement element = combo.get(i2);
                            element.addAction(Actions.sequence(Actions.delay(((float) (i2 + 1)) * 0.3f),
                                    Actions.scaleTo(1.2f, 1.2f, 0.3f),
                                    Actions.scaleTo(1.0f, 1.0f, 0.3f)));
                        }
                        board.lastTime = System.currentTimeMillis();
                    }
                }
            }
        } else if (starActor != null) {
            starActor.remove();
            starActor = null;
        }
        // Exceptions thrown while the children act are printed and swallowed, so they never reach
        // the caller of act.
        try {
            super.act(delta);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onHide() {
    }

    /**
     * After the camera moved to a hint's area (HintFinder), and when the level starts
     * (LevelController.onStart): show the current area's layers.
     */
    public void refreshLayout() {
        updateVisibility();
    }

    /**
     * Reapplies the current area's visibility, the same work refreshLayout does.
     */
    public void onRunCompleted() {
        updateVisibility();
    }

    /**
     * initUI must run first: it creates the layers and assigns board.cells, coverings, specials and
     * similar fields that the controllers built afterwards use.
     */
    public GameView(GameContext context) {
        // All aliases refer to the same two objects, and the layers and controllers read whichever
        // name they use. Reassigning one name without the others would leave them pointing at
        // different objects.
        this.context = this.controller = context;
        this.board = level = levelBoard = map = context.getBoard();
        initUI();
        initElementConnector();
        initExplosionHandler();
        actionHandler = new WinSequence(this);
        initGridFiller();
        initStageListener();
        initBoardShuffler();
        // A single HelpController instance serves as both inputHandler and board.helpHandler.
        HelpController controller = new HelpController(this);
        inputHandler = controller;
        board.helpHandler = controller;
        multiRoleAdapter = new MultiRoleAdapter(this);
        initAutoSolver();
        taskCallback = new TaskCallback(this);
        // tickAll runs only after every controller above exists.
        taskCallback.tickAll();
        setName("__ContainerView__");
    }

    public void initAutoSolver() {
        // GroupFinder receives the board's matchFinder and a BaseScorer over the same board.
        this.autoSolver = new GroupFinder(this.board.matchFinder, new BaseScorer(this.board));
    }

    /**
     * Created only when the level data has a drops layer; otherwise the field stays null. Like
     * every layer here, it is centred on layerGroup using its own size.
     */
    public void initDropFlowLayer() {
        if (this.board.levelData.hasLayer("drops")) {
            this.dropFlowLayer = new DropFlowLayer(this);
            this.dropFlowLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.dropFlowLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.dropFlowLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(this.dropFlowLayer);
        }
    }

    /**
     * Both the dropStarts and dropEnds layers are required. If either is missing, no marker layer
     * exists and updateVisibility and showAllLayers skip it.
     */
    public void initDropMarkerLayer() {
        if (this.board.levelData.hasLayer("dropStarts") && this.board.levelData.hasLayer("dropEnds")) {
            this.dropMarkerLayer = new DropMarkerLayer(this);
            this.dropMarkerLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.dropMarkerLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.dropMarkerLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(this.dropMarkerLayer);
        }
    }

    /**
     * The call order is also the draw order, because each layer is added to layerGroup above the
     * previous one. Borders go lowest, elements sit above tiles, the special and then the normal
     * covering layer go above the elements, and the drop layers go on top. Several steps also fill
     * board fields (overlays, layers, covers, slots, blockers, specials, coverings, cells) that
     * later steps and the controllers read. centerCamera runs last because it needs the pane size.
     */
    public void initUI() {
        createScrollPane();
        initBorderLayer();
        initFlowLayer();
        initTileLayer();
        initTransformLayer();
        initBumpLayer();
        initGhostLayer();
        initPathOverlay();
        initElementGroup();
        initCoveringLayer2();
        initCoveringLayer();
        fillElementGroup();
        initDropMarkerLayer();
        initDropFlowLayer();
        centerCamera();
    }

    /**
     * Without camera targets the view centres on the board's middle. Otherwise it centres on the
     * middle of the last target's cell, which also becomes the current area. layerGroup is offset
     * so that point lands at the pane's centre: with a 720-wide pane, cellWidth 80 and a 9-column
     * board, cameraX is 4.5 and x = 360 − 360 = 0.
     */
    public void centerCamera() {
        float cameraX = ((float) this.board.sizeX) / 2.0f;
        float cameraY = ((float) this.board.sizeY) / 2.0f;
        List<CameraTarget> targets = this.board.levelData.getCameraTargets();
        if (targets != null && targets.size() > 0) {
            CameraTarget target = targets.get(targets.size() - 1);
            int targetX = target.x;
            int targetY = target.y;
            cameraX = ((float) targetX) + 0.5f;
            cameraY = ((float) targetY) + 0.5f;
            setCurrentCameraTarget(target);
        }
        float x = (this.scrollPane.getWidth() / 2.0f) - (GameElement.cellWidth * cameraX);
        float y = (this.scrollPane.getHeight() / 2.0f) - (GameElement.cellHeight * cameraY);
        this.layerGroup.setPosition(x, y);
    }

    public void initElementGroup() {
        this.elementGroup = new ElementGroup(this);
        this.elementGroup.setPosition(this.layerGroup.getWidth() / 2.0f - (this.elementGroup.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.elementGroup.getHeight() / 2.0f));
        this.layerGroup.addActor(this.elementGroup);
    }

    public void initBorderLayer() {
        this.borderLayer = new BorderLayer(this);
        // Publishes the border cell map on the board as overlays; updateVisibility and
        // showAllLayers walk the same map through layer.cells.
        this.board.overlays = this.borderLayer.cells;
        this.borderLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.borderLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.borderLayer.getHeight() / 2.0f));
        this.layerGroup.addActor(this.borderLayer);
    }

    public void initFlowLayer() {
        if (this.board.levelData.hasLayer("conveyors")) {
            this.flowLayer = new FlowLayer(this);
            this.flowLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.flowLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.flowLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(this.flowLayer);
        }
    }

    public void initTileLayer() {
        LevelBoard levelBoard = this.board;
        TileLayer2 tileLayer = null;
        // A genTile pass target takes precedence and uses GenTileLayer even when the level has no
        // tiles layer. With neither, tileLayer stays null and board.layers is not assigned.
        if (levelBoard.passCondition.hasTarget("genTile")) {
            tileLayer = new GenTileLayer(this);
        } else if (levelBoard.levelData.hasLayer("tiles")) {
            tileLayer = new TileLayer2(this);
        }
        if (tileLayer != null) {
            this.tileLayer = tileLayer;
            this.board.layers = tileLayer.tiles;
            tileLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (tileLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (tileLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(tileLayer);
            tileLayer.updateTiles();
        }
    }

    public void initCoveringLayer() {
        this.coveringLayer = new CoveringLayer(this, CoveringLayer.MODE_NORMAL);
        Map<GridPoint2, ElementEntry> coverings;
        switch (coveringLayer.mode) {
            case CoveringLayer.MODE_NORMAL:
                coverings = coveringLayer.coverings;
                break;
            default:
                coverings = coveringLayer.coverings;
                break;
        }
        // board.coverings comes from the MODE_NORMAL layer and board.specials from MODE_SPECIAL. A
        // layer is attached only when its map is non-null.
        this.board.coverings = coverings;
        if (this.board.coverings != null) {
            coveringLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (coveringLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (coveringLayer.getHeight() / 2.0f));
            layerGroup.addActor(coveringLayer);
        }
    }

    public void initCoveringLayer2() {
        // MODE_SPECIAL instance whose map becomes board.specials. It is attached only when that
        // map is non-null, and it ends up below the normal covering layer that initUI adds next.
        this.coveringLayer1 = new CoveringLayer(this, CoveringLayer.MODE_SPECIAL);
        Map coverings;
        switch (coveringLayer1.mode) {
            case CoveringLayer.MODE_NORMAL:
                coverings = coveringLayer1.coverings;
                break;
            default:
                coverings = coveringLayer1.coverings;
                break;
        }
        this.board.specials = coverings;
        if (this.board.specials != null) {
            coveringLayer1.setPosition(this.layerGroup.getWidth() / 2.0f - (coveringLayer1.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (coveringLayer1.getHeight() / 2.0f));
            layerGroup.addActor(coveringLayer1);
        }
    }

    public void initBumpLayer() {
        // Bumps, ghosts and transforms follow one pattern. Each is built only when its named level
        // layer exists, then centred, added, given a first visibility pass, and has its cell map
        // published on the board (slots here, blockers and covers below).
        if (this.board.levelData.hasLayer("bumps")) {
            this.bumpLayer = new BumpLayer(this);
            this.bumpLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.bumpLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.bumpLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(this.bumpLayer);
            this.bumpLayer.updateVisibility();
            this.board.slots = this.bumpLayer.bumps;
        }
    }

    public void initGhostLayer() {
        if (this.board.levelData.hasLayer("ghosts")) {
            this.ghostLayer = new GhostLayer(this);
            this.ghostLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.ghostLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.ghostLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(this.ghostLayer);
            this.ghostLayer.updateVisibility();
            this.board.blockers = this.ghostLayer.ghostMap;
        }
    }

    public void initTransformLayer() {
        if (this.board.levelData.hasLayer("transforms")) {
            this.transformLayer = new TransformLayer(this);
            this.transformLayer.setPosition(this.layerGroup.getWidth() / 2.0f - (this.transformLayer.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.transformLayer.getHeight() / 2.0f));
            this.layerGroup.addActor(this.transformLayer);
            this.transformLayer.updateVisibility();
            this.board.covers = this.transformLayer.transforms;
        }
    }

    public void initPathOverlay() {
        // Always created, with no level-data condition, unlike most layers.
        this.pathOverlay = new PathOverlay(this);
        this.pathOverlay.setPosition(this.layerGroup.getWidth() / 2.0f - (this.pathOverlay.getWidth() / 2.0f), this.layerGroup.getHeight() / 2.0f - (this.pathOverlay.getHeight() / 2.0f));
        this.layerGroup.addActor(this.pathOverlay);
    }

    public void initGridFiller() {
        this.dropHandler = new GridFiller(this);
    }

    public void initBoardShuffler() {
        this.animator = new BoardShuffler(this);
    }

    public void initElementConnector() {
        this.playerEventListener = new ElementConnector(this);
    }

    public void initExplosionHandler() {
        this.dragHandler = new ExplosionHandler(this);
    }

    public void initStageListener() {
        this.stageListener = new HintController(this);
    }

    /**
     * Fills empty cells and then starts the drop animations. When playDropAnimations returns
     * false, ElementConnector.advanceState is called at once; the same boolean goes back to the
     * caller.
     */
    public boolean dropElements() {
        ((GridFiller) this.dropHandler).fillBoard();
        boolean ret = ((GridFiller) this.dropHandler).playDropAnimations();
        Logger.d("dropElements() -  ret=" + ret);
        if (!ret) {
            ((ElementConnector) this.playerEventListener).advanceState();
        }
        return ret;
    }

    public void explode(Combo combo) {
        ((ExplosionHandler) this.dragHandler).explode2(combo);
    }

    /**
     * Builds an element for cell (x, y) but places it one cell away, without adding it to the
     * board or the element group. Because case left falls through into case right, the offsets
     * are: left (+1, 0), right (−1, 0), top (0, −1) and any other direction (0, +1). For example,
     * x 3, y 4 with left lands at 4 × cellWidth, 4 × cellHeight.
     */
    public GameElement createElementAt(int x, int y, Map<String, String> map, Direction direction) {
        GameElement element = ElementFactory.createElement(x, y, map, this);
        float offsetX = -1.0f;
        float offsetY = 1.0f;
        switch (direction) {
            case left:
                offsetX = 1.0f;
            case right:
                offsetY = 0.0f;
                break;
            case top:
                offsetX = 0.0f;
                offsetY = -1.0f;
                break;
            default:
                offsetX = 0.0f;
                break;
        }
        element.setPosition((((float) x) + offsetX) * GameElement.cellWidth, (((float) y) + offsetY) * GameElement.cellHeight);
        return element;
    }

    /**
     * Stores the new element in board.cells, replacing any element already under that point, and
     * adds it to elementGroup. After fillElementGroup, board.cells and elementGroup.elementMap are
     * the same map.
     */
    public GameElement createAndAddElement(int x, int y, Map<String, String> map) {
        GameElement element = ElementFactory.createElement(x, y, map, this);
        this.board.cells.put(new GridPoint2(x, y), element);
        this.elementGroup.addElement(element);
        return element;
    }

    /**
     * The rectangle's x and y are the pane's centre in stage coordinates, not its corner, paired
     * with the pane's full width and height.
     */
    public Rectangle getScrollBounds() {
        Vector2 window = this.scrollPane.localToStageCoordinates(new Vector2(this.scrollPane.getWidth() / 2.0f, this.scrollPane.getHeight() / 2.0f));
        return new Rectangle(window.x, window.y, this.scrollPane.getWidth(), this.scrollPane.getHeight());
    }

    /**
     * With 80 × 80 cells, cell (2, 3) maps the local point (200, 280) through elementGroup's
     * transform, so the result follows any panning of layerGroup.
     */
    public Vector2 cellCenterOnStage(int x, int y) {
        return this.elementGroup.localToStageCoordinates(new Vector2(GameElement.cellWidth * (((float) x) + 0.5f), GameElement.cellHeight * (((float) y) + 0.5f)));
    }

    /** The cell's lower left corner on the stage (cellCornerOnStage). */
    public Vector2 getCellPosition(int x, int y) {
        return cellCornerOnStage(x, y);
    }

    public Vector2 cellCornerOnStage(int x, int y) {
        return this.elementGroup.localToStageCoordinates(new Vector2(((float) x) * GameElement.cellWidth, ((float) y) * GameElement.cellHeight));
    }

    /**
     * Only 3, 4, 5 and 10 have their own skin; any other count shows skin "1", while addMoves
     * still receives the real count. The timeline runs as follows: after 0.9 s a sound plays and
     * the actor flies for 0.6 s to the moves position. Then the moves are added, warnings may
     * stop, onDone runs, and after 0.3 s the actor shrinks and fades over 0.2 s and is removed.
     */
    public void showAddMoves(Vector2 position, final int moves, final Runnable onDone) {
        String moveText = "1";
        switch (moves) {
            case 3:
                moveText = "3";
                break;
            case 4:
                moveText = "4";
                break;
            case 5:
                moveText = "5";
                break;
            case 10:
                moveText = "10";
                break;
        }
        SpineActor moveActor = new SpineActor("game/addMoves");
        moveActor.setSkin(moveText);
        moveActor.setPosition(position.x, position.y);
        // Without a stage the actor is not added here, and its actions, including onDone, run only
        // once some stage acts on it.
        if (getStage() != null) {
            getStage().addActor(moveActor);
        }
        moveActor.setAnimation("enter", false);
        moveActor.addAnimation(0, "idle", false, 0.0f);
        moveActor.addAnimation(0, "out", false, 0.6f);
        // The target point is read now, when the call is made, not when the flight begins.
        Vector2 vector2 = context.getStepBar().getMovesPosition();
        moveActor.addAction(Actions.sequence(Actions.delay(0.9f), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SoundManager.playSound("game/sound.step.to.line");
            }
        }), Actions.moveTo(vector2.x, vector2.y, 0.6f, Interpolation.pow2), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GameView.this.context.getStepBar().addMoves(moves);
                // The check reads board.progress.moves after addMoves has been called, and only
                // more than 5 stops both warnings.
                if (GameView.this.board.progress.moves > 5) {
                    ((MoveCounter) GameView.this.context.getMoveCounter()).stopWarning();
                    GameView.this.context.getStepBar().stopWarning();
                }
                if (onDone != null) {
                    onDone.run();
                }
            }
        }), Actions.delay(0.3f), Actions.parallel(Actions.alpha(0.0f, 0.2f), Actions.scaleTo(0.0f, 0.0f, 0.2f)), Actions.removeActor()));
    }

    public void playAddMoves(int moves, Runnable onDone) {
        // The flight starts from the screen centre.
        showAddMoves(new Vector2(GameConfig.screenWidth / 2.0f, GameConfig.screenHeight / 2.0f), moves, onDone);
    }

    public void addExtraMoves(int moves, Runnable onDone) {
        playAddMovesAndUnlock(moves, onDone);
    }

    /**
     * Same flight as playAddMoves, but after the moves are added it clears board.waitingForFall
     * before onDone. That clears one of the conditions act checks before a hint can start.
     */
    public void playAddMovesAndUnlock(int moves, final Runnable onDone) {
        Runnable task = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GameView.this.board.waitingForFall = false;
                if (onDone != null) {
                    onDone.run();
                }
            }
        };
        showAddMoves(new Vector2(GameConfig.screenWidth / 2.0f, GameConfig.screenHeight / 2.0f), moves, task);
    }

    public void createScrollPane() {
        // Visible height is nine rows plus 18.2 at top and bottom. Width comes from
        // MathUtil.scaleAndOffset with the same nine-cell count and 18.2 margins.
        float showH = GameElement.cellHeight * 9.0f;
        float width = MathUtil.scaleAndOffset(GameElement.cellWidth, 9.0f, 18.2f, 18.2f);
        float height = showH + 18.2f + 18.2f;
        setSize(width, height);
        this.layerGroup = new Group();
        // layerGroup is as large as the whole board and can extend past the nine-row window.
        // setTransform(false) draws it without its own transform matrix.
        this.layerGroup.setSize(GameElement.cellWidth * ((float) this.board.sizeX), GameElement.cellHeight * ((float) this.board.sizeY));
        this.layerGroup.setTransform(false);
        Group scrollParent = new Group();
        scrollParent.setSize(width, height);
        scrollParent.addActor(this.layerGroup);
        this.scrollPane = new ScrollPane(scrollParent);
        // Both scroll axes are disabled so drags never move the board; only repositioning
        // layerGroup changes what is shown.
        this.scrollPane.setScrollingDisabled(true, true);
        this.scrollPane.setSize(scrollParent.getWidth(), scrollParent.getHeight());
        this.scrollPane.setSmoothScrolling(false);
        addActor(this.scrollPane);
    }

    /**
     * Works in two passes over elementGroup. The first creates an element for every cell the level
     * data describes and stores it by point. The second adds them row by row from the top row
     * down, so lower rows are added later and draw over higher ones. frontGroup and backGroup,
     * board-sized and touchable only through their children, are added after all elements. Finally
     * board.cells is pointed at the same elementMap, so later changes made through either name are
     * shared.
     */
    public void fillElementGroup() {
        ElementGroup group = this.elementGroup;
        int width = group.level.sizeX;
        for (int y = 0; y < group.level.sizeY; y++) {
            for (int x = 0; x < group.level.sizeX; x++) {
                GameElement tile = group.createElement(x, y, group.level.levelData.getContext(x, y), group.context);
                if (tile != null) {
                    group.elementMap.put(new GridPoint2(x, y), tile);
                }
            }
        }
        Group group2 = new Group();
        group.frontGroup = group2;
        group2.setTransform(false);
        group.frontGroup.setTouchable(Touchable.childrenOnly);
        float maxWidth = group.level.sizeX * GameElement.cellWidth;
        float maxHeight = group.level.sizeY * GameElement.cellHeight;
        group.frontGroup.setSize(maxWidth, maxHeight);
        Group group3 = new Group();
        group.backGroup = group3;
        group3.setTransform(false);
        group.backGroup.setTouchable(Touchable.childrenOnly);
        group.backGroup.setSize(maxWidth, maxHeight);
        for (int y2 = group.level.sizeY - 1; y2 >= 0; y2--) {
            for (int x2 = 0; x2 < group.level.sizeX; x2++) {
                GameElement tile2 = BoardGrid.getCell(x2, y2, group.elementMap);
                if (tile2 != null) {
                    group.addElement(tile2);
                }
            }
        }
        group.addActor(group.frontGroup);
        group.addActor(group.backGroup);
        int frontSize = group.frontGroup.getChildren().size;
        int backSize = group.backGroup.getChildren().size;
        this.board.cells = this.elementGroup.elementMap;
    }

    /**
     * Pushes every plain element in the visible area away from the given one: each target moves
     * its centre to its cell centre plus an offset over 0.2 s. The action is stored as the
     * target's user object until ClearUserObjectTask runs. Elements with a soft lock, a primary or
     * secondary tile, a trigger, or a blank or dropableBlank type are skipped.
     */
    public void animateNeighbors(GameElement element) {
        for (int y = this.board.scrollY; y < this.board.visibleEndY; y++) {
            for (int x = this.board.scrollX; x < this.board.visibleEndX; x++) {
                GameElement target = this.board.getItem(x, y);
                if (target != null && !target.equals(element) && target.softLock == null && target.getSecondaryTile() == null && target.getPrimaryTile() == null && target.trigger == null) {
                    ElementType type = target.type;
                    if (type != ElementType.blank && type != ElementType.dropableBlank) {
                        float dist = GameUtils.distance(((float) element.posX) * GameElement.cellWidth, ((float) element.posY) * GameElement.cellHeight, ((float) target.posX) * GameElement.cellWidth, ((float) target.posY) * GameElement.cellHeight);
                        float offsetX = 0.0f;
                        float offsetY = 0.0f;
                        // Force falls with the square root of the pixel distance. With 80-pixel
                        // cells, a neighbour 80 px away gets 130 / √80 ≈ 14.5 px, and one 320 px
                        // away about 7.3 px.
                        float force = (float) (130.0d / Math.pow((double) dist, 0.5d));
                        // A target in the same column or row is pushed along that axis only,
                        // signed away from the source; for example, a source in row 5 and a target
                        // in row 2 give offsetY = −force. Other targets use the angle of the
                        // source-to-target vector, which also points away.
                        if (element.posX == target.posX) {
                            offsetX = 0.0f;
                            offsetY = element.posY >= target.posY ? -force : force;
                        } else if (element.posY == target.posY) {
                            if (element.posX >= target.posX) {
                                force = -force;
                            }
                            offsetY = 0.0f;
                            offsetX = force;
                        } else {
                            float angle = new Vector2((((float) target.posX) - ((float) element.posX)) * GameElement.cellWidth, (((float) target.posY) - ((float) element.posY)) * GameElement.cellHeight).angle();
                            offsetX = MathUtils.cosDeg(angle) * force;
                            offsetY = force * MathUtils.sinDeg(angle);
                        }
                        // Alignment 1 is the centre alignment in libGDX, so the target's centre,
                        // not its corner, ends at the pushed point.
                        SequenceAction action = Actions.sequence(Actions.moveToAligned(((((float) target.posX) + 0.5f) * GameElement.cellWidth) + offsetX, (((float) target.posY) + 0.5f) * GameElement.cellHeight + offsetY, 1, 0.2f), Actions.run(new ClearUserObjectTask(target)));
                        target.addAction(action);
                        target.setUserObject(action);
                    }
                }
            }
        }
    }

    /**
     * With moves left, completed targets give reward and open targets give goOn, which returns
     * false. With no moves left, completed targets give success and open ones give fail. Fail, and
     * success while waitingForSwap is set, both set waitingForFall and ask the result handler for
     * a screen. Success and reward otherwise set finished and play the win animation, and reward
     * while waitingForSwap plays the bonus tails instead.
     */
    public boolean checkGameResult() {
        boolean handled = true;
        JudgeResult result = JudgeResult.goOn;
        if (this.board.progress.moves > 0) {
            if (GameHelpers.allTargetsComplete(this.board.progress)) {
                result = JudgeResult.reward;
            }
        } else if (GameHelpers.allTargetsComplete(this.board.progress)) {
            result = JudgeResult.success;
        } else {
            result = JudgeResult.fail;
        }
        if (result == JudgeResult.fail) {
            this.board.waitingForFall = true;
            this.context.getResultHandler().showFail();
        } else if (result == JudgeResult.success) {
            this.board.finished = true;
            if (!this.board.waitingForSwap) {
                ((WinSequence) this.actionHandler).playWinAnimation();
            } else {
                this.board.waitingForFall = true;
                this.context.getResultHandler().showWin();
            }
        } else if (result == JudgeResult.reward) {
            this.board.finished = true;
            if (!this.board.waitingForSwap) {
                ((WinSequence) this.actionHandler).playWinAnimation();
            } else {
                ((WinSequence) this.actionHandler).playBonusTails();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Boards taller than 9 rows reset and refresh the view first. Each layer then shows only
     * actors with scrollX <= column < visibleEndX and scrollY <= row < visibleEndY.
     */
    public void updateVisibility() {
        if (this.board.sizeY > 9) {
            this.context.resetView();
            this.context.refreshView();
        }
        // Border tiles get updateEdges(false) and visibility from the area test, and
        // refreshBorders(false) runs only after every tile's visibility is set.
        BorderLayer layer = this.borderLayer;
        for (int y2 = 0; y2 < layer.level.sizeY; y2++) {
            for (int x2 = 0; x2 < layer.level.sizeX; x2++) {
                TileActor tile = BoardGrid.getCell(x2, y2, layer.cells);
                if (tile != null) {
                    tile.updateEdges(false);
                    int col = tile.column;
                    LevelBoard level = layer.level;
                    if (col < level.scrollX || tile.column >= level.visibleEndX || tile.row < level.scrollY || tile.row >= level.visibleEndY) {
                        tile.setVisible(false);
                    } else {
                        tile.setVisible(true);
                    }
                }
            }
        }
        layer.refreshBorders(false);
        // The tile and covering layers apply the area rule through their own update methods.
        TileLayer2 tileLayer = this.tileLayer;
        if (tileLayer != null) {
            tileLayer.updateTiles();
        }
        CoveringLayer coveringLayer2 = this.coveringLayer;
        if (coveringLayer2 != null) {
            coveringLayer2.updateCoverings();
        }
        CoveringLayer coveringLayer1 = this.coveringLayer1;
        if (coveringLayer1 != null) {
            coveringLayer1.updateCoverings();
        }
        FlowLayer flowLayer = this.flowLayer;
        if (flowLayer != null) {
            // Flow actors are keyed by "x,y" strings. For each cell the boats list is scanned, and
            // only the first boat at that grid position is updated.
            for (int y3 = 0; y3 < flowLayer.level.sizeY; y3++) {
                for (int x3 = 0; x3 < flowLayer.level.sizeX; x3++) {
                    Actor image = flowLayer.flowActorsByKey.get(x3 + "," + y3);
                    FlowLayer.Boat boat = null;
                    Iterator<FlowLayer.Boat> it = flowLayer.boats.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        FlowLayer.Boat boatItem = it.next();
                        if (boatItem.gridX == x3 && boatItem.gridY == y3) {
                            boat = boatItem;
                            break;
                        }
                    }
                    if (image != null) {
                        LevelBoard level = flowLayer.level;
                        if (x3 < level.scrollX || x3 >= level.visibleEndX || y3 < level.scrollY || y3 >= level.visibleEndY) {
                            image.setVisible(false);
                        } else {
                            image.setVisible(true);
                        }
                    }
                    if (boat != null) {
                        LevelBoard level = flowLayer.level;
                        if (x3 < level.scrollX || x3 >= level.visibleEndX || y3 < level.scrollY || y3 >= level.visibleEndY) {
                            boat.image.setVisible(false);
                        } else {
                            boat.image.setVisible(true);
                        }
                    }
                }
            }
            LevelBoard levelBoard = this.board;
            // board.boardView is rebuilt for the current area, but only on levels that have a flow
            // layer.
            levelBoard.boardView = new BoardBuilder(levelBoard, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY).view;
        }
        DropMarkerLayer dropMarkerLayer2 = this.dropMarkerLayer;
        if (dropMarkerLayer2 != null) {
            for (int y4 = 0; y4 < dropMarkerLayer2.level.sizeY; y4++) {
                for (int x4 = 0; x4 < dropMarkerLayer2.level.sizeX; x4++) {
                    // Markers use the same "x,y" keys as the flow layer and are hidden outside the
                    // area.
                    Actor marker = dropMarkerLayer2.dropActors.get(x4 + "," + y4);
                    if (marker != null) {
                        LevelBoard level = dropMarkerLayer2.level;
                        if (x4 < level.scrollX || x4 >= level.visibleEndX || y4 < level.scrollY || y4 >= level.visibleEndY) {
                            marker.setVisible(false);
                        } else {
                            marker.setVisible(true);
                        }
                    }
                }
            }
        }
        GhostLayer ghostLayer2 = this.ghostLayer;
        if (ghostLayer2 != null) {
            ghostLayer2.updateVisibility();
        }
        TransformLayer transformLayer2 = this.transformLayer;
        if (transformLayer2 != null) {
            transformLayer2.updateVisibility();
        }
        BumpLayer bumpLayer2 = this.bumpLayer;
        if (bumpLayer2 != null) {
            bumpLayer2.updateVisibility();
        }
        CoveringLayer coveringLayer3 = this.coveringLayer2;
        if (coveringLayer3 != null) {
            coveringLayer3.updateCoverings();
        }
    }

    /**
     * Makes every actor in every layer visible regardless of the area and refreshes the borders
     * with the true flag. startCameraSequence calls it before the camera tour and calls
     * updateVisibility afterwards to restore the area view.
     */
    public void showAllLayers() {
        BorderLayer layer = this.borderLayer;
        for (int y = 0; y < layer.level.sizeY; y++) {
            for (int x = 0; x < layer.level.sizeX; x++) {
                TileActor tile = BoardGrid.getCell(x, y, layer.cells);
                if (tile != null) {
                    tile.updateEdges(true);
                    tile.setVisible(true);
                }
            }
        }
        layer.refreshBorders(true);
        TileLayer2 tileLayer = this.tileLayer;
        if (tileLayer != null) {
            // Each sub-layer's actors are looked up on the board by that sub-layer's name rather
            // than through the layer itself.
            for (TileLayer item : tileLayer.tileLayers.values()) {
                for (int y2 = 0; y2 < item.level.sizeY; y2++) {
                    for (int x2 = 0; x2 < item.level.sizeX; x2++) {
                        Actor tile2 = item.level.getLayerItem(x2, y2, item.layerName);
                        if (tile2 != null) {
                            tile2.setVisible(true);
                        }
                    }
                }
            }
        }
        CoveringLayer coveringLayer2 = this.coveringLayer;
        if (coveringLayer2 != null) {
            coveringLayer2.updateVisibility();
        }
        CoveringLayer coveringLayer1 = this.coveringLayer1;
        if (coveringLayer1 != null) {
            coveringLayer1.updateVisibility();
        }
        FlowLayer flowLayer = this.flowLayer;
        if (flowLayer != null) {
            for (Actor image : flowLayer.flowActorsByKey.values()) {
                image.setVisible(true);
            }
            for (FlowLayer.Boat boat : flowLayer.boats) {
                boat.image.setVisible(true);
            }
        }
        DropMarkerLayer dropMarkerLayer = this.dropMarkerLayer;
        if (dropMarkerLayer != null) {
            for (Actor marker : dropMarkerLayer.dropActors.values()) {
                marker.setVisible(true);
            }
        }
        GhostLayer ghostLayer = this.ghostLayer;
        if (ghostLayer != null) {
            for (int y3 = 0; y3 < ghostLayer.level.sizeY; y3++) {
                for (int x3 = 0; x3 < ghostLayer.level.sizeX; x3++) {
                    GhostTile ghostTile = BoardGrid.getCell(x3, y3, ghostLayer.ghostMap);
                    if (ghostTile != null) {
                        ghostTile.setVisible(true);
                    }
                }
            }
        }
        TransformLayer transformLayer = this.transformLayer;
        if (transformLayer != null) {
            for (int y4 = 0; y4 < transformLayer.level.sizeY; y4++) {
                for (int x4 = 0; x4 < transformLayer.level.sizeX; x4++) {
                    TransformActor ta = BoardGrid.getCell(x4, y4, transformLayer.transforms);
                    if (ta != null) {
                        ta.setVisible(true);
                    }
                }
            }
        }
        BumpLayer bumpLayer = this.bumpLayer;
        if (bumpLayer != null) {
            for (int y5 = 0; y5 < bumpLayer.level.sizeY; y5++) {
                for (int x5 = 0; x5 < bumpLayer.level.sizeX; x5++) {
                    BumpActor ba = BoardGrid.getCell(x5, y5, bumpLayer.bumps);
                    if (ba != null) {
                        ba.setVisible(true);
                    }
                }
            }
        }
        CoveringLayer coveringLayer3 = this.coveringLayer2;
        if (coveringLayer3 != null) {
            coveringLayer3.updateVisibility();
        }
    }

    /**
     * Consumes the list from its end: each call removes the last target, pans to it, and recurses
     * from the completion callback, so the list passed in is emptied. An empty or null list just
     * runs onDone if one is given. With targets [A, B, C] the camera visits C, then B, then A.
     */
    public void moveCameraThrough(final List<CameraTarget> targets, final Runnable onDone) {
        if (targets == null || targets.size() <= 0) {
            if (onDone != null) {
                onDone.run();
                return;
            }
            return;
        }
        final CameraTarget moveTarget = targets.remove(targets.size() - 1);
        Runnable onNext = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GameView.this.moveCameraThrough(targets, onDone);
            }
        };
        // A target that is the very same object as board.cursor is skipped without a pan. This is
        // a reference comparison, so an equal but distinct object still pans.
        if (moveTarget == this.board.cursor) {
            onNext.run();
        } else {
            moveCameraTo(moveTarget, onNext);
        }
    }

    /**
     * The pan offset is the cursor position minus the target's, in cells times cell size, and the
     * duration is the distance at 400 pixels per second. For example, cursor x 9, target x 0,
     * equal y and cellWidth 80 give moveX 720, moveY 0 and 1.8 s. The values and a completion
     * runnable are handed to the named action run on layerGroup. The target becomes current only
     * when that runnable runs, so during the pan the board still reports the old area.
     */
    public final void moveCameraTo(final CameraTarget moveTarget, final Runnable onDone) {
        int fromX = moveTarget.x;
        int fromY = moveTarget.y;
        int dx = this.board.cursor.x - fromX;
        int dy = this.board.cursor.y - fromY;
        float moveY = 0.0f;
        float moveX;
        if (dx != 0) {
            moveX = (((float) dx) * GameElement.cellWidth) + 0.0f;
        } else {
            moveX = 0.0f;
        }
        if (dy != 0) {
            moveY = 0.0f + (((float) dy) * GameElement.cellHeight);
        }
        float moveDuration = Math.abs((float) Math.sqrt((double) ((moveY * moveY) + (moveX * moveX)))) / 400.0f;
        Map<String, Object> params = new HashMap<>();
        params.put("mb.x", Float.valueOf(moveX));
        params.put("mb.y", Float.valueOf(moveY));
        params.put("mb.duration", Float.valueOf(moveDuration));
        params.put("r.runnable", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GameView.this.setCurrentCameraTarget(moveTarget);
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        PreferencesUtil.runAction(this.layerGroup, "action_screen_game/GameContainerMove", params);
    }

    /**
     * visibleEndX and visibleEndY receive the area's maxX and maxY, so they hold end
     * coordinates. Every hint search, neighbour loop and visibility test in this class
     * treats them as exclusive upper bounds. For example, an area with minX 9 and maxX 18 covers
     * columns 9 to 17.
     */
    public final void setCurrentCameraTarget(CameraTarget target) {
        this.board.cursor = target;
        Area area = this.board.getArea(target);
        this.board.scrollX = area.minX;
        this.board.visibleEndX = area.maxX;
        this.board.scrollY = area.minY;
        this.board.visibleEndY = area.maxY;
    }

    public void startCameraSequence(final Runnable onDone) {
        // The tour runs only when the board exceeds 9 in at least one dimension and the level has
        // more than one camera target. Otherwise onDone is stored in board.onFinish and the drop
        // starts at once.
        if (!(this.board.sizeX <= 9 && this.board.sizeY <= 9) && this.board.levelData.getCameraTargets() != null && this.board.levelData.getCameraTargets().size() > 1) {
            List<CameraTarget> showTargets = new ArrayList<>();
            List<CameraTarget> targets = this.board.levelData.getCameraTargets();
            if (targets != null && targets.size() > 1) {
                for (int k = 0; k < targets.size(); k++) {
                    showTargets.add(targets.get(k));
                }
                List<CameraTarget> removeTargets = new ArrayList<>();
                // Interior targets whose section equals the preceding target's in the unfiltered
                // list are dropped, so the first and last targets always stay. Sections [A, A, A,
                // B] become [A, B], and [A, A] stays as it is because it has no interior.
                for (int k2 = 1; k2 < showTargets.size() - 1; k2++) {
                    CameraTarget current = showTargets.get(k2);
                    CameraTarget last = showTargets.get(k2 - 1);
                    if (current.section == last.section) {
                        removeTargets.add(current);
                    }
                }
                if (removeTargets.size() > 0) {
                    showTargets.removeAll(removeTargets);
                }
            }
            // All layers are shown first so other areas are visible while panning. showTargets is
            // a copy, so moveCameraThrough's removals leave the level data's list intact.
            showAllLayers();
            moveCameraThrough(showTargets, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // After the last pan the area visibility is reapplied, onDone is stored in
                    // board.onFinish and the first drop starts.
                    GameView.this.updateVisibility();
                    GameView.this.board.onFinish = onDone;
                    GameView.this.dropElements();
                }
            });
        } else {
            this.board.onFinish = onDone;
            dropElements();
        }
    }

    // Members the turn engine (ElementConnector) calls (added on branch engine).
    /**
     * Told when a piece joins the drawn chain. PathOverlay draws the chain from
     * board.selectedItems itself; what else this did is not known.
     */
    public void notifyConnected(GameElement element) {
    }

    /** Called by the hint finder before it moves the camera to the next target; what it did is not known. */
    public void beginCameraMove() {
    }
}
