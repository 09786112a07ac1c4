/*
 * A second ice variant keeps IceTile's construction, drawing, crushing and neighbour lookup but
 * rebuilds its quadrants from the level-2 regions and spawns the tile2 effect when crushed.
 * refreshLayers follows the same neighbour rules as IceTile, with the region names written inline
 * rather than taken from the static fields, and draw, onCrush and breakIce come from IceTile
 * unchanged.
 */
package board;

import cn.lorrolix.match3.core.enums.Direction;

import app.game.view.GameView;
import app.resource.UiUtils;

public class IceTileLevel2 extends IceTile {

    /**
     * Forwards to IceTile, whose constructor sets position and size and calls initUI, so a new
     * level-2 tile also starts with four blank quadrants.
     */
    public IceTileLevel2(int column, int row, boolean broken, GameView context) {
        super(column, row, broken, context);
    }

    /**
     * Replaces IceTile's layout entirely without calling super, so none of the level-1 regions are
     * ever assigned; any change to the neighbour rules in one class must be repeated in the other
     * to keep the two looking alike.
     */
    @Override
    public void refreshLayers(boolean refreshNeighbors) {

        // Same eight lookups as IceTile: refreshNeighbors widens or narrows the search range, and
        // any lookup outside it yields null, read as broken ice.
        IceTile ITT = getNeighbor(Direction.top, refreshNeighbors);
        IceTile ITB = getNeighbor(Direction.bottom, refreshNeighbors);
        IceTile ITL = getNeighbor(Direction.left, refreshNeighbors);
        IceTile ITR = getNeighbor(Direction.right, refreshNeighbors);
        IceTile ITLT = getNeighbor(Direction.leftTop, refreshNeighbors);
        IceTile ITRT = getNeighbor(Direction.rightTop, refreshNeighbors);
        IceTile ITLB = getNeighbor(Direction.leftBottom, refreshNeighbors);
        IceTile ITRB = getNeighbor(Direction.rightBottom, refreshNeighbors);


        // Broken: quadrants begin blank and an inner shadow appears only where a corner is
        // enclosed by three intact neighbours. Example: in a 3x3 block of intact ice whose centre
        // is broken, the centre gets all four tileIceIn*2 shadows; if its left neighbour is broken
        // too, top-left and bottom-left stay blank.
        if (broken) {
            topLeftLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
            topRightLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
            bottomLeftLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);
            bottomRightLayer = new TileLayer(UiUtils.getRegion(blankImageName), true);

            // 即便是碎的, 如果不是单独的一块(孤独的), 那么有对应的阴影显示Layer

            // 左上角
            if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceInLT2"), false);
            }
            // 右上角
            if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceInRT2"), false);
            }
            // 左下角
            if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceInLB2"), false);
            }
            // 右下角
            if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceInRB2"), false);
            }
        } else {
            // Intact: tileIce2 is the default for each quadrant, so any case the chains below do
            // not list keeps the plain centre.
            topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);

            // 左上角
            if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                // Both side neighbours missing gives the outer corner whatever the diagonal;
                // example: an isolated intact tile gets tileIceOutLT2, tileIceOutRT2,
                // tileIceOutLB2 and tileIceOutRB2.
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutLT2"), false);
            } else if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutLT2"), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                // One side missing gives that side's straight edge: left missing with top present
                // gives tileIceOutL2, and the diagonal value only picks between two branches with
                // the same region.
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutL2"), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutT2"), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutL2"), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutT2"), false);
            } else if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            } else if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITLT)) {
                topLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            }

            // 右上角
            if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                // Example: a tile at the left end of a horizontal ice row, with ice only to its
                // right, gets tileIceOutLT2 top-left, tileIceOutT2 top-right, tileIceOutLB2
                // bottom-left and tileIceOutB2 bottom-right.
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutRT2"), false);
            } else if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutRT2"), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutR2"), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutT2"), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutR2"), false);
            } else if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutT2"), false);
            } else if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITT) && !isAbsentOrBroken(ITRT)) {
                // Both side neighbours present gives tileIce2 even with the diagonal missing, so a
                // concave bend shows the plain centre here rather than an inner corner.
                topRightLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            }

            // 左下角
            if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutLB2"), false);
            } else if (isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutLB2"), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutL2"), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutB2"), false);
            } else if (isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutL2"), false);
            } else if (!isAbsentOrBroken(ITL) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutB2"), false);
            } else if (!isAbsentOrBroken(ITL) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITLB)) {
                bottomLeftLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            }

            // 右下角
            if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                // Bottom-left and bottom-right list only seven cases; all three neighbours present
                // falls through to the tileIce2 default set at the top of this branch.
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutRB2"), false);
            } else if (isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutRB2"), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                // Right missing with bottom present gives tileIceOutR2, the same region the
                // top-right quadrant gets with top present, so both right quadrants of a tile in
                // the middle of a vertical ice column use tileIceOutR2.
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutR2"), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutB2"), false);
            } else if (isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutR2"), false);
            } else if (!isAbsentOrBroken(ITR) && isAbsentOrBroken(ITB) && !isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIceOutB2"), false);
            } else if (!isAbsentOrBroken(ITR) && !isAbsentOrBroken(ITB) && isAbsentOrBroken(ITRB)) {
                bottomRightLayer = new TileLayer(UiUtils.getRegion("element/tileIce2"), false);
            }
        }
    }

    /**
     * Overrides only the effect name; the inherited onCrush calls this, and spawnEffect adds the
     * tile2 effect at the tile's stage centre.
     */
    @Override
    public void spawnDefaultEffect() {
        String effectName = "tile2";
        spawnEffect(effectName);
    }
}
