/*
 * Removes from the owner level's actor list the actor registered under the tile's posKey at the
 * exact given point, and does nothing when none is there. Unlike the shifted variant, it does no
 * position lookup.
 */
package app.hint;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import barriers.RoadTile;
import board.layers.RoadLayer;

public class RemoveTileActorRunnable implements Runnable {

	public final EggHatchAction owner;
	public final RoadTile tile;
	public final GridPoint2 point;

	public RemoveTileActorRunnable(EggHatchAction owner,
			RoadTile tile, GridPoint2 point) {
		this.owner = owner;
		this.tile = tile;
		this.point = point;
	}

	@Override
	public void run() {
		RoadLayer level = this.owner.level;
		String nextPosKey = tile.posKey;
		int tX = point.x;
		int tY = point.y;
		Actor actor = level.getActor(nextPosKey,tX,tY);
		if(actor!=null){
			level.actors.removeValue(actor, false);
		}
	}

}
