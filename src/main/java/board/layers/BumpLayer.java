/*
 * Builds one BumpActor for each board cell whose "bumps" layer value is non-null, keying it by
 * grid point and keeping it in its own draw list, since this layer is a plain untouchable Actor
 * rather than a Group. draw renders the visible bumps offset by the layer's position.
 * updateVisibility shows only bumps inside the level's scroll window, so what is drawn follows the
 * window as of its last call.
 */
package board.layers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.game.view.GameView;
import board.BoardGrid;
import board.BumpActor;
import board.GameElement;
import board.LevelBoard;

public class BumpLayer extends Actor{
	public Map<GridPoint2, BumpActor> bumps ;
    public LevelBoard level;
    
	public BumpLayer(GameView game) {
		super();
		
		level = game.level;
		setTouchable(Touchable.disabled);
		setSize(level.sizeX * GameElement.cellWidth,
				level.sizeY * GameElement.cellHeight);
		
		int sizeX = level.sizeX;
		int sizeY = level.sizeY;
		
		bumps = new HashMap<GridPoint2, BumpActor>();
		BumpActor bump;
		String bumpType;
		for (int y = 0; y < sizeY; y++) {
			for (int x = 0; x < sizeX; x++) {
				bump = null;
				bumpType = level.levelData.getLayerValue(x, y, "bumps");
				if(bumpType != null){
					// Only "B_THROUGH" sets the flag; "THROUGH" and any other non-null value leave
					// it false.
					boolean through = false;
					if(bumpType.equals("THROUGH")){
					}else if (bumpType.equals("B_THROUGH")){
						through = true;
					}
					bump = new BumpActor(x, y, through);
					bumps.put(new GridPoint2(x, y), bump);
					bump.setPosition(x * GameElement.cellWidth, y * GameElement.cellHeight);
					actors.add(bump);
				}
			}
		}
	}
	/**
	 * Instance initializers run before the constructor body, so this list already exists when the
	 * loop above adds bumps to it.
	 */
	public Array<Actor> actors = new Array<Actor>();

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Actor actor;
		float x,y;
		for (Iterator<Actor> iterator = actors.iterator(); iterator.hasNext();) {
			actor = iterator.next();
			if(!actor.isVisible()){
				continue;
			}
			
			// draw the actor shifted by this layer's position, then restore it
			x = actor.getX();
			y = actor.getY();
			actor.setX(getX()+x);
			actor.setY(getY()+y);
			actor.draw(batch, parentAlpha);
			// Restoring keeps the offset from adding up across frames; for example, with the layer
			// at (100, 0), a bump stored at (64, 128) is drawn at (164, 128) and left at (64,
			// 128).
			actor.setX(x);
			actor.setY(y);
		}
	}
	public void updateVisibility(){
		BumpActor bump;
		for (int y = 0; y < level.sizeY; y++) {
			for (int x = 0; x < level.sizeX; x++) {
				bump = BoardGrid.lookup(x, y, bumps);
				if(bump == null){
					continue;
				}
				// A bump is shown only while gridX is in [scrollX, visibleEndX) and gridY is in
				// [scrollY, visibleEndY).
				if(bump.gridX >= level.scrollX  && bump.gridX < level.visibleEndX && bump.gridY >= level.scrollY  && bump.gridY < level.visibleEndY){
					bump.setVisible(true);
				}else{
					bump.setVisible(false);
				}
			}
		}
	}

}
