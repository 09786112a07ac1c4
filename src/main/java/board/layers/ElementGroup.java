/*
 * Board-sized layer that holds game elements and splits them between two child groups: obstacles
 * go to backGroup and all other elements go to frontGroup.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;
import java.util.Map;

import board.BoardContext;
import board.GameElement;
import board.LevelBoard;
import level.factory.ElementFactory;
import app.game.view.GameView;

public class ElementGroup extends Group{

	public Map<GridPoint2, GameElement> elementMap;
	public GameView context;
	public LevelBoard level;
	public Group backGroup;
	public Group frontGroup;
	
	public ElementGroup(GameView g){
		context = g;
		this.level = g.level;
		elementMap = new HashMap<GridPoint2, GameElement>();
		this.setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		this.setTransform(false);
		// The fixed name lets other code find this layer by name in the scene graph.
		this.setName("__ElementLayer__");
	}
	
	public GameElement createElement(int x, int y, Map elementData, BoardContext ctx){
		return ElementFactory.createElement(x, y , elementData, ctx);
	}
	
	/**
	 * backGroup and frontGroup are not created here, so both must be assigned before the first
	 * call.
	 */
	public void addElement(GameElement element){
		if(element.isObstacle()){
			backGroup.addActor(element);
		}else{
			frontGroup.addActor(element);
		}
	}
}
