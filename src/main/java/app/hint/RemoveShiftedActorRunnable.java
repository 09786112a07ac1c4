/*
 * Removes the actor drawn at the shifted position of a road cell. run looks up the tile's posKey
 * in the owner level's data map and asks SpineActor.findShifted where the given point moved to. It
 * then drops the actor found there from level.actors. If no shifted position or no actor is found,
 * it does nothing.
 */
package app.hint;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Map;

import barriers.RoadTile;
import core.LevelDataDefinition;
import board.layers.RoadLayer;
import app.ui.actor.SpineActor;

public class RemoveShiftedActorRunnable implements Runnable {

	public final EggHatchAction owner;
	public final RoadTile tile;
	public final GridPoint2 point;

	public RemoveShiftedActorRunnable(EggHatchAction owner,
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

		LevelDataDefinition ld = level.levelData;
		Map shiftedPositions = (Map) ((Map) ld.data)
				.get(nextPosKey);
		GridPoint2 shiftedPos = SpineActor.findShifted(
				new GridPoint2(tX, tY),
				shiftedPositions);
		if (shiftedPos != null) {
			Actor actor = level.getActor(nextPosKey,shiftedPos.x,shiftedPos.y);
			if(actor!=null){
				level.actors.removeValue(actor, false);
			}
		}
	}
}
