/*
 * Board-sized overlay that ignores touches and draws a lock marker over a given set of grid cells,
 * replacing any markers it showed before.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import board.GameElement;
import board.LevelBoard;
import app.resource.UiUtils;
import app.game.view.GameView;

public class LockedLayer extends Group {
	
	public LockedLayer(GameView g) {
		LevelBoard level = g.level;
		setSize(level.sizeX*GameElement.cellWidth, level.sizeY*GameElement.cellHeight);
		
		setTransform(false);
		
		this.setTouchable(Touchable.disabled);
	}
	
	public void showLocked(List<GridPoint2> items){
		// Old markers are removed first, so passing null or an empty list just hides them all.
		clear();
		
		if(items!=null){
			for(GridPoint2 ge : items){
				int x = ge.x;
				int y = ge.y;
				Actor image = UiUtils.createImage("element/showLocked");
				image.setSize(GameElement.cellWidth, GameElement.cellHeight);
				// This is the bottom-left corner of the cell. For example, cell (2, 1) lands at
				// (2*cellWidth, cellHeight).
				image.setPosition(x*GameElement.cellWidth, y*GameElement.cellHeight);
				image.setOrigin(Align.center);
				
				this.addActor(image);
			}
		}
	}

}
