/*
 * Places a marker image on each board cell where pieces enter or leave the board, read from the
 * level's "dropStarts" and "dropEnds" layers, and keeps the markers in dropActors keyed by "x,y".
 * The constructor does all the work in two passes over the grid, starts first and ends second. The
 * layer ignores touches and does not change after it is built.
 */
package board.layers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import board.GameElement;
import board.LevelBoard;
import app.resource.UiUtils;
import app.game.view.GameView;

public class DropMarkerLayer extends Group {
	public LevelBoard level;
	
	/**
	 * Keys are "x,y" cell coordinates. A cell listed in both layers keeps only its end marker
	 * here, because the second pass overwrites the key, although both actors stay on the layer.
	 */
	public Map<String, Actor> dropActors;
	
	public DropMarkerLayer(GameView g) {
		this.level = g.level;
		setSize(level.sizeX*GameElement.cellWidth, level.sizeY*GameElement.cellHeight);
		
		setTransform(false);
		
		this.setTouchable(Touchable.disabled);
		
		dropActors = new HashMap<String, Actor>();
		
		int x,y;
		Actor actor;
		for(y=0; y<level.sizeY; y++){
			for(x=0; x<level.sizeX; x++){
				String dropStart = level.levelData.getLayerValue(x, y, "dropStarts");
				String hidePortals = level.levelData.getLayerValue(x, y, "hidePortals");
				// A cell is skipped when its value is null or empty, or when the cell has any
				// hidePortals value, even an empty one.
				if(dropStart!=null && !"".equals(dropStart) && hidePortals==null){//hide_portal不会加载
					actor = UiUtils.createImage("game/dropStart");
					actor.setSize(GameElement.cellWidth+10, GameElement.cellHeight);
					actor.setOrigin(Align.center);
					// This is the centre of the cell: for column x it is cellWidth/2 +
					// x*cellWidth. The marker is one cell high and 10 wider than a cell.
					float x1 = GameElement.cellWidth/2+x*GameElement.cellWidth;
					float y1 = GameElement.cellHeight/2+y*GameElement.cellHeight;
					float rotation=0;
					String drops = level.levelData.getLayerValue(x, y, "drops");
					if(drops==null){
						drops = "DOWN";
					}
					// A missing direction counts as DOWN, and any other unknown value keeps the
					// centre and rotation 0. A start marker is nudged 10 units toward the flow
					// direction and rotated to point that way; y grows upward, so DOWN lowers y.
					if("UP".equals(drops)){
						y1+=10;
						rotation=180;
					}else if("DOWN".equals(drops)){
						y1-=10;
						rotation=0;
					}else if("LEFT".equals(drops)){
						x1-=10;
						rotation=-90;
					}else if("RIGHT".equals(drops)){
						x1+=10;
						rotation=90;
					}
					actor.setPosition(x1, y1,Align.center);
					actor.setRotation(rotation);
					
					addActor(actor);
					
					dropActors.put(x+","+y, actor);
				}
			}
		}
		for(y=0; y<level.sizeY; y++){
			for(x=0; x<level.sizeX; x++){
				String dropEnd = level.levelData.getLayerValue(x, y, "dropEnds");
				String hidePortals = level.levelData.getLayerValue(x, y, "hidePortals");
				if(dropEnd!=null && !"".equals(dropEnd) && hidePortals==null){
					actor = UiUtils.createImage("game/dropEnd");
					actor.setSize(GameElement.cellWidth+10, GameElement.cellHeight);
					actor.setOrigin(Align.center);
					float x1 = GameElement.cellWidth/2+x*GameElement.cellWidth;
					float y1 = GameElement.cellHeight/2+y*GameElement.cellHeight;
					float rotation=0;
					String drops = level.levelData.getLayerValue(x, y, "drops");
					if(drops==null){
						drops = "DOWN";
					}
					// End markers shift the opposite way to start markers, with the same
					// rotations. For DOWN, y rises by 10 instead of falling.
					if("UP".equals(drops)){
						y1-=10;
						rotation=180;
					}else if("DOWN".equals(drops)){
						y1+=10;
						rotation=0;
					}else if("LEFT".equals(drops)){
						x1+=10;
						rotation=-90;
					}else if("RIGHT".equals(drops)){
						x1-=10;
						rotation=90;
					}
					actor.setPosition(x1, y1,Align.center);
					actor.setRotation(rotation);
					
					addActor(actor);
					
					dropActors.put(x+","+y, actor);
				}
			}
		}
	}
}
