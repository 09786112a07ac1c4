/*
 * Adapts an IceTile to the FlyTarget contract used by the animation runner in onCrush: getPosition
 * gives the tile's cell centre on stage, getTargetPosition the collector position for index, the
 * callback reports onItemChanged(index, 1), getProgress returns the tile's pendingBonus and
 * createActor delegates to the tile.
 */
package board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class IceTileFlyTarget implements FlyTarget {

    public final IceTile tile;
    public final int index;

    public IceTileFlyTarget(IceTile tile, int index) {
        this.tile = tile;
        this.index = index;
    }

    @Override
    public Vector2 getPosition() {
        return tile.gameContext.cellCenterOnStage(tile.column, tile.row);
    }

    @Override
    public Actor createActor() {
        return tile.createActor();
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public Runnable getCallback() {
        return new Runnable() {
            @Override
            public void run() {
                tile.gameContext.context.getCollector().onItemChanged(index, 1);
            }
        };
    }

    @Override
    public float getProgress() {
        return tile.pendingBonus;
    }

    @Override
    public Vector2 getTargetPosition() {
        return tile.gameContext.context.getCollector().getItemPosition(index);
    }
}
