/*
 * An ice overlay actor covers one board cell and is drawn as four half-cell quadrants, whose
 * regions depend on which of the eight surrounding same-layer tiles exist and are unbroken.
 * refreshLayers looks each neighbour up with getNeighbor, tests it with isAbsentOrBroken and picks
 * outer-corner, edge, centre or inner-shadow regions; draw renders them, pushing them outward by
 * offsetX/offsetY once broken. onCrush reads a goal count from the collector, raises a per-count
 * multiplier shared on the grid, plays sound and effect, starts a fly animation through
 * IceTileFlyTarget and schedules breakIce 0.2 seconds later, which sets broken and asks the view's
 * tile layer to update.
 */
package board;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import animation.DefaultAnimationRunner;
import app.game.view.GameView;
import app.resource.SoundManager;
import app.resource.UiUtils;
import effect.pool.EffectPoolRegistry;
import effect.pool.PooledEffectActor;
import level.data.ActorFactory;

import java.util.Objects;

public class IceTile extends Actor implements Breakable {

    /**
     * One quadrant's region plus a blank flag; draw skips any layer with blank set, so a blank
     * layer's region is never rendered.
     */
    public static class TileLayer {

        public TextureRegion region;

        public boolean blank;

        public TileLayer(TextureRegion r, boolean blank) {
            this.region = r;
            this.blank = blank;
        }
    }

    /**
     * Region for blank layers; it is still looked up with UiUtils.getRegion, although draw never
     * renders layers marked blank.
     */
    public static String blankImageName = ElementType.blank.imageName;
    /**
     * Name shared by two lookups: the factory entry for the flying actor in createActor and the
     * collector goal in getElementCount.
     */
    public static String tileActorName = "tile";

    // 资源图片
    public static String iceCenterName = "element/tileIce1";
    /**
     * Outer-corner regions, used on an intact tile for a quadrant whose two side neighbours are
     * both missing or broken.
     */
    public static String iceOutLTName = "element/tileIceOutLT1";
    public static String iceOutLBName = "element/tileIceOutLB1";
    public static String iceOutRTName = "element/tileIceOutRT1";
    public static String iceOutRBName = "element/tileIceOutRB1";
    /**
     * Inner-shadow regions, used on a broken tile for a quadrant whose two side neighbours and the
     * diagonal between them are all intact ice.
     */
    public static String iceInLTName = "element/tileIceInLT1";
    public static String iceInLBName = "element/tileIceInLB1";
    public static String iceInRTName = "element/tileIceInRT1";
    public static String iceInRBName = "element/tileIceInRB1";

    /**
     * Straight-edge regions, used on an intact tile for a quadrant where exactly one of its two
     * side neighbours is missing or broken.
     */
    public static String iceOutTName = "element/tileIceOutT1";
    public static String iceOutBName = "element/tileIceOutB1";
    public static String iceOutLName = "element/tileIceOutL1";
    public static String iceOutRName = "element/tileIceOutR1";

    /**
     * Grid cell of this tile; the constructor places the actor at column * cellWidth, row *
     * cellHeight and getNeighbor steps from here.
     */
    public int column;
    public int row;
    /**
     * Selects both the layer rules in refreshLayers and the draw branch; breakIce sets it to true.
     */
    public boolean broken;    // 是否已碎裂
    /**
     * Four quadrant layers, replaced wholesale by initUI and refreshLayers and read by draw, which
     * skips any that are null or blank.
     */
    public TileLayer topLeftLayer;
    public TileLayer bottomLeftLayer;
    public TileLayer topRightLayer;
    public TileLayer bottomRightLayer;
    public GameView gameContext;         // 上下文
    /**
     * Board taken from context.board in the constructor; supplies bounds, layer lookups and the
     * shared scoreMultipliers map.
     */
    public LevelBoard grid;   // 棋盘

    /**
     * Layer key passed to grid.getLayerItem for every neighbour lookup.
     */
    public String elementKey;         // 元素Key

    /**
     * Outward shift of each quadrant once broken: with the default 10, the top-left quadrant moves
     * from (x, y + cellHeight/2) to (x - 10, y + cellHeight/2 + 10).
     */
    public float offsetX = 10;
    public float offsetY = 10;

    /* 飞行计算 */
    public int matchCount;
    /**
     * matchCount keeps the goal count read in onCrush and becomes the fly target's index;
     * pendingBonus keeps the multiplier read for that count before onCrush raises it, and
     * IceTileFlyTarget returns it from getProgress.
     */
    public float pendingBonus;

    // 创建冰Tile
    public IceTile(int column, int row, boolean broken, GameView context) {

        this.column = column;
        this.row = row;
        this.broken = broken;
        this.gameContext = context;
        this.grid = context.board;
        setWidth(GameElement.cellWidth);
        setHeight(GameElement.cellHeight);
        UiUtils.setup(this);

        // Placement is cell index times cell size; for example column 3 with a cell width of 80
        // gives x = 240.
        setX(column * GameElement.cellWidth);
        setY(row * GameElement.cellHeight);

        initUI();
    }

    /**
     * Converts the tile's local centre to stage coordinates and adds a new pooled effect actor
     * there; getStage() is dereferenced, so the tile must already be on a stage.
     */
    public void spawnEffect(String effectName) {
        Vector2 center = localToStageCoordinates(
                new Vector2(getWidth() / 2f, getHeight() / 2f));
        PooledEffectActor effect = new PooledEffectActor(new EffectPoolRegistry.PoolKey(effectName));

        effect.setPosition(center.x, center.y);
        getStage().addActor(effect);
    }

    /**
     * Rebuilds all four quadrant layers from the eight neighbours; refreshNeighbors is passed
     * through as getNeighbor's rf flag and only changes how far the lookups may reach.
     */
    public void refreshLayers(boolean refreshNeighbors) {
        // Steps that leave the searched range return null, which isAbsentOrBroken treats as
        // broken; with refreshNeighbors true a tile in row 0 therefore sees no bottom, leftBottom
        // or rightBottom neighbour.
        IceTile ITT = getNeighbor(Direction.top, refreshNeighbors);
        IceTile ITB = getNeighbor(Direction.bottom, refreshNeighbors);
        IceTile ITL = getNeighbor(Direction.left, refreshNeighbors);
        IceTile ITR = getNeighbor(Direction.right, refreshNeighbors);
        IceTile ITLT = getNeighbor(Direction.leftTop, refreshNeighbors);
        IceTile ITRT = getNeighbor(Direction.rightTop, refreshNeighbors);
        IceTile ITLB = getNeighbor(Direction.leftBottom, refreshNeighbors);
        IceTile ITRB = getNeighbor(Direction.rightBottom, refreshNeighbors);

        // Broken tile: all quadrants start blank, and one gets an inner shadow only when its two
        // side neighbours and their shared diagonal are all intact; a lone broken tile stays fully
        // blank.
        if (broken) {
            // 这里的Layer是局部的Layer, 而不是整个大Actor的layer
            topLeftLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
            topRightLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
            bottomLeftLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
            bottomRightLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);

            // 即便是碎的, 如果不是单独的一块(孤独的), 那么有对应的阴影显示Layer

            // 左上角显示阴影
            if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceInLTName), false);
            }
            // 右上角
            if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceInRTName), false);
            }
            // 左下角
            if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceInLBName), false);
            }
            // 右下角
            if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceInRBName), false);
            }
        } else {
            // 如果没有碎裂, 那么它应该是个完整的Tile, 应该4个小方格都进行组装
            topLeftLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            topRightLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            bottomRightLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);

            // 真正比较重要的就是这4个小方格应该展示什么样的Layer
            // 左上角
            if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                // Example: an intact tile with no unbroken same-layer neighbours gets all four
                // outer corners, iceOutLTName, iceOutRTName, iceOutLBName and iceOutRBName.
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLTName), false);
            } else if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLTName), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLName), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceOutTName), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLName), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceOutTName), false);
            } else if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            } else if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            }

            // 右上角
            if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                // Example: ice to the right only gives top-right iceOutTName, since the right side
                // is present and the top missing.
                topRightLayer = new TileLayer(UiUtils.getRegion(iceOutRTName), false);
            } else if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceOutRTName), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceOutRName), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceOutTName), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceOutRName), false);
            } else if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceOutTName), false);
            } else if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            }

            // 左下角
            if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLBName), false);
            } else if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLBName), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLName), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceOutBName), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceOutLName), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceOutBName), false);
            } else if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            }

            // 右下角
            if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                // Bottom-left and bottom-right have no branch for all three neighbours present;
                // the centre default assigned above already covers that case.
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceOutRBName), false);
            } else if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceOutRBName), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceOutRName), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceOutBName), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceOutRName), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceOutBName), false);
            } else if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion(iceCenterName), false);
            }
        }
    }

    /**
     * Tints the batch with the actor colour, alpha scaled by parentAlpha, then draws each
     * non-null, non-blank quadrant at half cell size; top quadrants start at y + cellHeight/2 and
     * right quadrants at x + cellWidth/2.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        // 设置颜色
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // 未碎裂的Actor背景
        if (!broken) {
            if (topLeftLayer != null && !topLeftLayer.blank) {
                TextureRegion tl = topLeftLayer.region;
                batch.draw(
                        tl,
                        getX(),
                        getY() + GameElement.cellHeight / 2,
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
            if (topRightLayer != null && !topRightLayer.blank) {
                TextureRegion tl = topRightLayer.region;
                batch.draw(
                        tl,
                        getX() + GameElement.cellWidth / 2,
                        getY() + GameElement.cellHeight / 2,
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
            if (bottomLeftLayer != null && !bottomLeftLayer.blank) {
                batch.draw(
                        bottomLeftLayer.region,
                        getX(),
                        getY(),
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
            if (bottomRightLayer != null && !bottomRightLayer.blank) {
                TextureRegion tl = bottomRightLayer.region;
                batch.draw(
                        tl,
                        getX() + GameElement.cellWidth / 2,
                        getY(),
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
        } else {
            // 碎裂之后的Actor背景
            if (topLeftLayer != null && !topLeftLayer.blank) {
                TextureRegion tl = topLeftLayer.region;
                // Broken quadrants move diagonally away from the centre: left ones by -offsetX,
                // right ones by +offsetX, top ones by +offsetY, bottom ones by -offsetY, so they
                // reach beyond the cell edges.
                batch.draw(
                        tl,
                        getX() - offsetX,
                        getY() + GameElement.cellHeight / 2 + offsetY,
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
            if (topRightLayer != null && !topRightLayer.blank) {
                TextureRegion tl = topRightLayer.region;
                batch.draw(
                        tl,
                        getX() + GameElement.cellWidth / 2 + offsetX,
                        getY() + GameElement.cellHeight / 2 + offsetY,
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
            if (bottomLeftLayer != null && !bottomLeftLayer.blank) {
                batch.draw(
                        bottomLeftLayer.region,
                        getX() - offsetX,
                        getY() - offsetY,
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
            if (bottomRightLayer != null && !bottomRightLayer.blank) {
                TextureRegion tl = bottomRightLayer.region;
                batch.draw(
                        tl,
                        getX() + GameElement.cellWidth / 2 + offsetX,
                        getY() - offsetY,
                        0,
                        0,
                        GameElement.cellWidth / 2,
                        GameElement.cellHeight / 2,
                        1,
                        1,
                        0);
            }
        }
    }

    /**
     * Resets all four quadrants to blank layers; called from the constructor, so a new tile draws
     * nothing until refreshLayers assigns real regions.
     */
    public void initUI() {

        topLeftLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
        topRightLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
        bottomLeftLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
        bottomRightLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
    }

    /**
     * Order matters: the goal count is read and the multiplier raised before the fly target is
     * built, because the target reports matchCount and pendingBonus; breaking is deferred through
     * an action instead of done immediately.
     */
    @Override
    public void onCrush() {
        /*
         * step 1. update collector and score multiplier
         */
        matchCount = getElementCount();
        // A goal count of zero or less skips the collector update, multiplier and fly animation;
        // sound, effect and the delayed break still run.
        if (matchCount > 0) {
            gameContext.context.getCollector().onItemRemoved(matchCount, 1);

            // scoreMultipliers is keyed by goal count and shared across tiles on the grid: the
            // first crush at count 5 finds no entry, uses 0 and stores 0.05; the next one at count
            // 5 reads 0.05 and stores about 0.10.
            Float ratio = grid.scoreMultipliers.get(matchCount);
            if (ratio == null) ratio = 0f;
            pendingBonus = ratio;
            grid.scoreMultipliers.put(matchCount, ratio + 0.05f);
        }

        /* step 2. update ui and sounds */
        playCrushSound();
        spawnDefaultEffect();

        /* step 3. create ice tile's flying effect */
        if (matchCount > 0) {
            // 创建一个动画执行器，并设置相关参数，然后执行。
            AnimationRunner animationRunner = new DefaultAnimationRunner();
            // IceTileFlyTarget keeps matchCount as its index and uses it for the collector target
            // position and its callback.
            animationRunner.target = new IceTileFlyTarget(this, matchCount);
            animationRunner.stage = gameContext.getStage();
            animationRunner.start();
        }

        /* step 4. break the ice after a short delay */
        gameContext.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                // Runs from an action on gameContext, so the break only happens once that view has
                // acted through the 0.2 second delay.
                breakIce();
            }
        })));

    }

    /**
     * broken is set before the refresh so whatever the refresh redraws already sees this tile as
     * broken. Throws NullPointerException if gameContext.tileLayer is null.
     */
    public void breakIce() {

        /* step 1. reset to break */
        broken = true;

        /* step 2. */
        gameContext.tileLayer.updateTiles();

        /* step 3. */
        Objects.requireNonNull(gameContext.tileLayer);
    }

    /**
     * Builds the flying actor from the factory entry named by tileActorName and gives it the same
     * UiUtils.setup the tile gets; reached through IceTileFlyTarget.createActor.
     */
    public Actor createActor() {
        Actor actor = ActorFactory.create(tileActorName);
        actor.setSize(actor.getWidth(), actor.getHeight());
        UiUtils.setup(actor);
        return actor;
    }

    /**
     * Returns the same-layer tile one step in dir, or null when that step leaves the range. With
     * rf true the range is 0..sizeX by 0..sizeY; otherwise it runs from scrollX/scrollY to
     * visibleEndX/visibleEndY.
     */
    public IceTile getNeighbor(Direction dir, boolean rf) {
        int startx = rf ? 0 : grid.scrollX;
        int endx = rf ? grid.sizeX : grid.visibleEndX;
        int starty = rf ? 0 : grid.scrollY;
        int endy = rf ? grid.sizeY : grid.visibleEndY;

        IceTile desItem = null;
        if (dir == Direction.top) {
            // Rows grow upward, matching setY(row * cellHeight), so top is row + 1 and needs row <
            // endy - 1: with rf true and sizeY 9, a tile in row 8 has no top neighbour.
            if (row < endy - 1)
                desItem = grid.getLayerItem(column, row + 1, elementKey);
        } else if (dir == Direction.bottom) {
            if (row > starty)
                desItem = grid.getLayerItem(column, row - 1, elementKey);
        } else if (dir == Direction.left) {
            if (column > startx)
                desItem = grid.getLayerItem(column - 1, row, elementKey);
        } else if (dir == Direction.right) {
            if (column < endx - 1)
                desItem = grid.getLayerItem(column + 1, row, elementKey);
        } else if (dir == Direction.leftTop) {
            // Diagonals need both bounds, so a tile in column startx gets null for leftTop and
            // leftBottom whatever its row.
            if (column > startx && row < endy - 1)
                desItem = grid.getLayerItem(column - 1, row + 1, elementKey);
        } else if (dir == Direction.rightTop) {
            if (column < (endx - 1) && row < (endy - 1))
                desItem = grid.getLayerItem(column + 1, row + 1, elementKey);
        } else if (dir == Direction.leftBottom) {
            if (column > startx && row > starty)
                desItem = grid.getLayerItem(column - 1, row - 1, elementKey);
        } else if (dir == Direction.rightBottom) {
            if (column < (endx - 1) && row > starty)
                desItem = grid.getLayerItem(column + 1, row - 1, elementKey);
        }
        return desItem;
    }

    /**
     * The count comes from the collector's findGoal for tileActorName, not from the board.
     */
    public int getElementCount() {
        return gameContext.context.getCollector().findGoal(tileActorName);
    }

    /**
     * Null counts as broken, so tiles at the edge of the searched range draw outer edges on that
     * side.
     */
    public boolean isAbsentOrBroken(IceTile other) {
        return other == null || other.broken;
    }

    /**
     * Crush effect name for this variant; IceTileLevel2 overrides only this method to use its own
     * name.
     */
    public void spawnDefaultEffect() {
        String effectName = "tile1";
        spawnEffect(effectName);
    }

    /**
     * Called on every crush, whatever the goal count.
     */
    public void playCrushSound() {
        SoundManager.playSound("game/sound.tile.crush");
    }
}
