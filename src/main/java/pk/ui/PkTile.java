/*
 * Board tile for a PK level, pooled like other elements and drawn by a PkTileView. A scoreable
 * tile collected during play counts toward the match rate when its type code equals the level's
 * target element. It is then added once to selectedTiles and bumps matchedCount, which
 * PkLevel.getMatchRate reads.
 */
package pk.ui;

import app.barrier.BaseElement;
import board.BoardContext;
import board.GameElement;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.utils.Pools;

/**
 * A tile used on the PK board, it records matches of the current target element.
 *
 */
public class PkTile extends BaseElement {

    /**
     * No-argument constructor, which libGDX Pools needs to create tiles by reflection.
     */
    public PkTile() {

    }

    public PkTile(int gridX, int gridY, ElementType type, BoardContext context) {
        super(gridX, gridY, type, context);
    }

    @Override
    public GameElement copy() {
        GameElement newT = new PkTile(posX, posY, type, board);
        GameElement.copyStateFrom(this, newT);
        return newT;
    }

    @Override
    public void createView() {
        this.view = new PkTileView(this);
    }

    @Override
    public void recycle() {
        // The grid cell is cleared and the actor removed before freeing, so a pooled tile is off
        // the board when reused.
        grid.putItem(posX, posY, null);
        this.remove();
        Pools.get(PkTile.class).free(this);
    }

    @Override
    public void collectMatchedTile() {
        if (!scoreable) {
            return;
        }
        boolean hintType = false;
        // Matches while tiles are falling, or after the battle is finished, are not counted.
        if (!grid.waitingForFall && !grid.finished) {
            String lastElement = ((PkLevel) grid).lastElement;
            if (lastElement != null && type.code.equals(lastElement)) {
                hintType = true;
            }
        }
        //Count tiles of the current target element
        if (hintType) {
            PkLevel level = (PkLevel) grid;
            // The contains check counts each tile once, even if it is collected again.
            if (!level.selectedTiles.contains(this)) {
                level.selectedTiles.add(this);
                level.matchedCount++;
            }
        }
    }

}
