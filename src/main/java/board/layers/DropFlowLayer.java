/*
 * Shows a faint arrow on each non-blank cell pointing the way pieces fall there, read from the
 * level's drops layer with DOWN as the default. The constructor builds the arrows hidden and
 * transparent in dropActors; show() plays a staggered slide-and-fade on each and schedules itself
 * to run again.
 */
package board.layers;

import board.GameElement;
import board.LevelBoard;
import cn.lorrolix.match3.core.enums.ElementType;
import app.resource.UiUtils;
import app.game.view.GameView;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

public class DropFlowLayer extends Group{
	
	public LevelBoard level;
	public Map<GridPoint2, Actor> dropActors;
	
	public DropFlowLayer(GameView gameView){
		this.level = gameView.level;
		int sizeX = level.sizeX;
		int sizeY = level.sizeY;
	
		setSize(GameElement.cellWidth * sizeX, GameElement.cellHeight * sizeY);
		setTransform(false);
		setTouchable(Touchable.disabled);
		
		dropActors = new HashMap<GridPoint2, Actor>();
		
		for(int y = 0; y < level.sizeY; y ++){
			for(int x = 0; x < level.sizeX; x ++){
				
				String drop = level.levelData.getLayerValue(x, y, "drops");
				String element = level.levelData.getLayerValue(x, y, "elements");
				
				// Only the plain blank code is skipped, so droppable blank cells still get an
				// arrow.
				if(element != null && element.equals(ElementType.blank.code)){
					continue;
				}
				
				if(drop == null || "".equals(drop)){
					drop = "DOWN";
				}
				
				Actor dropFlow = UiUtils.createActor("game/dropFlow");
				dropFlow.setSize(GameElement.cellWidth, GameElement.cellHeight);
				dropFlow.setOrigin(Align.center);
				// Rotation is about the centre origin: UP 180, LEFT -90, RIGHT 90; DOWN and any
				// unrecognised value stay at 0.
				float rot = 0;
				if("UP".equals(drop)){
					rot = 180;
				}else if("DOWN".equals(drop)){
					rot = 0;
				}else if("LEFT".equals(drop)){
					rot = -90;
				}else if("RIGHT".equals(drop)){
					rot = 90;
				}
				dropFlow.setRotation(rot);
				dropFlow.setPosition(x * GameElement.cellWidth + GameElement.cellWidth / 2, 
						y * GameElement.cellHeight + GameElement.cellHeight / 2, Align.center);
				dropFlow.setVisible(false);
				dropFlow.addAction(Actions.alpha(0));
				addActor(dropFlow);
				
				GridPoint2 gp = new GridPoint2(x, y);
				dropActors.put(gp, dropFlow);
			}
		}
	}
	
	public void show(){
		for(GridPoint2 gp : dropActors.keySet()){
			final Actor a = dropActors.get(gp);
			
			// Per-cell stagger count keyed by grid position; a count of 3 starts the arrow 0.3
			// seconds late, and absent cells start at once.
			Integer delay = (Integer) ((Map) level.scoreBoard.spineHolder).get(gp);
			if(delay == null){
				delay = 0;
			}
			
			String drop = level.levelData.getLayerValue(gp.x, gp.y, "drops");
			
			if(drop == null || "".equals(drop)){
				drop = "DOWN";
			}
			
			MoveByAction moveIn = Actions.moveBy(0, -20, 0.2f);
			// Defaults match DOWN; moveOut has no duration and snaps the arrow back the 20 units
			// moveIn moved, so repeated runs don't drift.
			MoveByAction moveOut = Actions.moveBy(0, 20);
			
			if("UP".equals(drop)){
				moveIn = Actions.moveBy(0, 20, 0.2f);
				moveOut = Actions.moveBy(0, -20);
			}else if("DOWN".equals(drop)){
				moveIn = Actions.moveBy(0, -20, 0.2f);
				moveOut = Actions.moveBy(0, 20);
			}else if("LEFT".equals(drop)){
				moveIn = Actions.moveBy(-20, 0, 0.2f);
				moveOut = Actions.moveBy(20, 0);
			}else if("RIGHT".equals(drop)){
				moveIn = Actions.moveBy(20, 0, 0.2f);
				moveOut = Actions.moveBy(-20, 0);
			}
			
			// After the stagger: fade in over 0.1 s, slide for 0.2 s, fade out over 0.4 s as the
			// slide ends, then snap back while transparent.
			a.addAction(Actions.sequence(
					Actions.delay(delay * 0.1f),
					Actions.visible(true),
					Actions.alpha(1.0f, 0.1f),
					Actions.parallel(
							moveIn,
							Actions.sequence(Actions.delay(0.2f),Actions.alpha(0, 0.4f))
					),
					moveOut
			));
		}
		
		// replay the drop hints after a random pause
		addAction(Actions.sequence(
				Actions.delay(MathUtils.random(20, 40)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						show();
					}
				})
		));
	}
	
	
	
}
