/*
 * Runnable that, when run, sets a flow-layer boat's gridX and gridY to the point given at
 * construction, without moving its image.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;

public class BoatPositionUpdater implements Runnable{
	public final FlowLayer.Boat boat;
	public final GridPoint2 point;
	
	public BoatPositionUpdater(FlowLayer flowLayer,FlowLayer.Boat boat, GridPoint2 point){
		this.boat = boat;
		this.point = point;
	}
	@Override
	public void run() {
		boat.gridX = this.point.x;
		boat.gridY = this.point.y;
	}
	
}
