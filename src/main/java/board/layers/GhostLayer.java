/*
 * Holds a GhostTile for every cell with a non-null value in the level's ghosts layer and draws
 * them itself rather than as scene children. Positions stay in layer-local cell coordinates; draw
 * shifts each by the layer's position only for the draw call. updateVisibility hides the ghosts
 * outside the scrolled window.
 */
package board.layers;

import board.BoardGrid;
import board.GameElement;
import board.GhostTile;
import board.LevelBoard;
import app.game.view.GameView;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class GhostLayer extends Actor{
	
	public Array<Actor> ghosts = new Array<Actor>();
	public LevelBoard level;
	public Map<GridPoint2, GhostTile> ghostMap;
	
	public GhostLayer(GameView gameView){
		this.level = gameView.level;
		setTouchable(Touchable.disabled);
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		
		ghostMap = new HashMap<GridPoint2, GhostTile>();
		for(int y = 0; y < level.sizeY; y ++){
			for(int x = 0; x < level.sizeX; x ++){
				String value = level.levelData.getLayerValue(x, y, "ghosts");
				if(value != null){
					GhostTile ghost = new GhostTile(x, y);
					ghostMap.put(new GridPoint2(x, y), ghost);
					// Bottom-left corner of the cell, in this layer's coordinates.
					ghost.setPosition(x * GameElement.cellWidth, y * GameElement.cellHeight);
					ghosts.add(ghost);
				}
			}
		}
	}
	
	// ghosts are not children, so they are drawn offset by this layer's position
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for(Actor a : ghosts){
			if(!a.isVisible()){
				continue;
			}
			
			float savedX = a.getX();
			float savedY = a.getY();
			a.setX(savedX + getX());
			a.setY(savedY + getY());
			
			a.draw(batch, parentAlpha);
			
			// Restoring the saved position keeps stored coordinates local, so the offset is not
			// added again next frame.
			a.setX(savedX);
			a.setY(savedY);
		}
	}

	public void updateVisibility(){
		for(int row = 0; row < level.sizeY; row ++){
			for(int column = 0; column < level.sizeX; column ++){
				// Cells without a ghost give null and are skipped.
				GhostTile gt = BoardGrid.getCell(column, row, ghostMap);
				if(gt != null){
					// The window bounds match BorderLayer: the scroll values are inclusive starts,
					// and visibleEndX and visibleEndY are exclusive ends.
					if(gt.column >= level.scrollX && gt.column < level.visibleEndX 
							&& gt.row >= level.scrollY && gt.row < level.visibleEndY){
						gt.setVisible(true);
					}else{
						gt.setVisible(false);
					}
				}
			}
		}
	}
}
