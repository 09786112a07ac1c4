/*
 * Builds the board's background tiles and the frame drawn around the playable area. The
 * constructor makes one TileActor per grid cell, stored in cells by GridPoint2, and then calls
 * refreshBorders(true) to frame the whole grid. Later calls with false rebuild the frame only over
 * the scrolled window. They also add arrows toward rows and columns scrolled off at the low-index
 * side. Every decoration is tracked in borders, so each refresh discards the previous set while
 * the tile actors stay.
 */
package board.layers;

import board.BoardGrid;
import board.GameElement;
import board.LevelBoard;
import board.TileActor;
import cn.lorrolix.match3.core.enums.ElementType;
import app.resource.PreferencesUtil;
import app.resource.UiUtils;
import app.game.view.GameView;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class BorderLayer extends Group{
	
	/**
	 * Every frame strip, corner and arrow added by refreshBorders; tile actors are never in it, so
	 * clearing it leaves the grid intact.
	 */
	public Array<Actor> borders = new Array<Actor>();
	public GameView context;
	public LevelBoard level;
	/**
	 * One tile per cell, keyed by grid position; refreshBorders reads each tile's blank flag and
	 * edge flags from here.
	 */
	public Map<GridPoint2, TileActor> cells;
	
	public BorderLayer(GameView context){
		this.context = context;
		level = context.level;
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		setTransform(false);
		setTouchable(Touchable.disabled);
		
		cells = new HashMap<GridPoint2, TileActor>();
		for(int y = 0; y < level.sizeY; y ++){
			for(int x = 0; x < level.sizeX; x ++){
				String layer = level.levelData.getLayerValue(x, y, "elements");
				// Both the plain blank code and the droppable blank code count as blank, so
				// neither kind of cell gets a frame; such cells can only get inner corners in the
				// second pass.
				boolean blank = ElementType.blank.code.equals(layer) || ElementType.dropableBlank.code.equals(layer);
				TileActor tileActor = new TileActor(x, y, blank, this.context);
				cells.put(new GridPoint2(x, y), tileActor);
				addActor(tileActor);
			}
		}
		
		refreshBorders(true);
	}
	
	public final void refreshBorders(boolean first){
		// Each old actor must be removed from the group as well as from the list, or repeated
		// refreshes would stack decorations.
		if(borders.size > 0){
			for(Actor a : borders){
				a.remove();
			}
			borders.clear();
		}
		
		// When first is true, the whole grid is covered. Otherwise visibleEndX and visibleEndY
		// act as exclusive end indices: with scrollX 2 and visibleEndX 11, columns 2
		// to 10 are covered.
		int startX = first ? 0 : level.scrollX;
		int endX = first ? level.sizeX : level.visibleEndX;
		int startY = first ? 0 : level.scrollY;
		int endY = first ? level.sizeY : level.visibleEndY;
		// frame edges and outer corners around playable cells
		for(int y = startY; y < endY; y ++){
			for(int x = startX; x < endX; x ++){
				TileActor current = BoardGrid.getCell(x, y, cells);
				// First pass: only playable cells get frame strips, each 18.2 units thick and laid
				// just outside the flagged edge.
				if(current.blank){
					continue;
				}
				
				if(current.topEdge){
					Actor a = UiUtils.createActor("game/frameBoarder");
					a.setSize(GameElement.cellWidth, 18.2f);
					a.setPosition(current.getX(), current.getY() + current.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				if(current.bottomEdge){
					Actor a = UiUtils.createFlippedActor("game/frameBoarder", false, true);
					a.setSize(GameElement.cellWidth, 18.2f);
					a.setPosition(current.getX(), current.getY() - a.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				// Rotation is about the default origin at the actor's lower-left. Turning 90
				// degrees at the cell's lower-left swings the strip's width up the left side and
				// its thickness out to the left, covering x from cellX - 18.2 to cellX.
				if(current.leftEdge){
					Actor a = UiUtils.createActor("game/frameBoarder");
					a.setSize(GameElement.cellWidth, 18.2f);
					a.setRotation(90);
					a.setPosition(current.getX(), current.getY());
					addActor(a);
					borders.add(a);
				}
				
				// At -90 degrees around the cell's top-right corner, the width runs downward and
				// the thickness outward to the right, mirroring the left strip.
				if(current.rightEdge){
					Actor a = UiUtils.createActor("game/frameBoarder");
					a.setSize(GameElement.cellWidth, 18.2f);
					a.setRotation(-90);
					a.setPosition(current.getX() + current.getWidth(), current.getY() + current.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				// An outer corner needs both neighbouring edges plus the diagonal flag; the 18.2
				// square fills the diagonal gap outside the cell that the two strips leave open.
				if(current.leftEdge && current.topEdge && current.topLeftEdge){
					Actor a = UiUtils.createFlippedActor("game/outCorner", true, false);
					a.setSize(18.2f, 18.2f);
					a.setPosition(current.getX() - a.getWidth(), current.getY() + current.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				if(current.rightEdge && current.topEdge && current.topRightEdge){
					Actor a = UiUtils.createActor("game/outCorner");
					a.setSize(18.2f, 18.2f);
					a.setPosition(current.getX() + current.getWidth(), current.getY() + current.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				if(current.leftEdge && current.bottomEdge && current.bottomLeftEdge){
					Actor a = UiUtils.createFlippedActor("game/outCorner", true, true);
					a.setSize(18.2f, 18.2f);
					a.setPosition(current.getX() - a.getWidth(), current.getY() - a.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				if(current.rightEdge && current.bottomEdge && current.bottomRightEdge){
					Actor a = UiUtils.createFlippedActor("game/outCorner", false, true);
					a.setSize(18.2f, 18.2f);
					a.setPosition(current.getX() + current.getWidth(), current.getY() - a.getHeight());
					addActor(a);
					borders.add(a);
				}
			}
		}
		
		// inner corners on blank cells
		for(int y = startY; y < endY; y ++){
			for(int x = startX; x < endX; x ++){
				TileActor current = BoardGrid.getCell(x, y, cells);
				// Second pass: inner corners go inside blank cells, at each corner whose two
				// adjacent edge flags are both clear.
				if(!current.blank){
					continue;
				}
				
				if(!current.leftEdge && !current.topEdge){
					Actor a = UiUtils.createFlippedActor("game/inCorner", false, true);
					// The 22.8 square sits flush in that corner of the blank cell; each of the
					// four corners uses a differently flipped copy of one image.
					a.setSize(22.8f, 22.8f);
					a.setPosition(current.getX(), current.getY() + current.getHeight() - a.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				if(!current.rightEdge && !current.topEdge){
					Actor a = UiUtils.createFlippedActor("game/inCorner", true, true);
					a.setSize(22.8f, 22.8f);
					a.setPosition(current.getX() + current.getWidth() - a.getWidth(), current.getY() + current.getHeight() - a.getHeight());
					addActor(a);
					borders.add(a);
				}
				
				if(!current.leftEdge && !current.bottomEdge){
					Actor a = UiUtils.createActor("game/inCorner");
					a.setSize(22.8f, 22.8f);
					a.setPosition(current.getX(), current.getY());
					addActor(a);
					borders.add(a);
				}
				
				if(!current.rightEdge && !current.bottomEdge){
					Actor a = UiUtils.createFlippedActor("game/inCorner", true, false);
					a.setSize(22.8f, 22.8f);
					a.setPosition(current.getX() + current.getWidth() - a.getWidth(), current.getY());
					addActor(a);
					borders.add(a);
				}
			}
		}
		
		// direction hints for a scrolled board
		if(!first){
			// Only on a scrolled refresh of a board taller than nine rows that is scrolled down;
			// arrows cover every column of the first visible row, not just the window, centred 70
			// units below each cell's centre.
			if(level.sizeY > 9 && level.scrollY > 0){
				for(int x = 0; x < level.sizeX; x ++){
					TileActor ta = cells.get(new GridPoint2(x, level.scrollY));
					if(ta != null && !ta.blank){
						Actor ga = UiUtils.createSizedActor("game/directDown", GameElement.cellWidth, GameElement.cellHeight);
						ga.setPosition(ta.getX(Align.center), ta.getY(Align.center) - 70, Align.center);
						ga.setTouchable(Touchable.disabled);
						addActor(ga);
						borders.add(ga);
						
						// The arrow is also kept in borders, so the next refresh removes it with
						// the frame.
						PreferencesUtil.setActionId(ga, "action_screen_game/GameDirectDown");
					}
				}
			}
		}
		
		if(!first){
			// Same rule across columns: a board wider than nine columns scrolled right gets left
			// arrows on every row of the first visible column, 50 units left of each cell's
			// centre.
			if(level.sizeX > 9 && level.scrollX > 0){
				for(int y = 0; y < level.sizeY; y ++){
					TileActor ta = cells.get(new GridPoint2(level.scrollX, y));
					if(ta != null && !ta.blank){
						Actor ga = UiUtils.createSizedActor("game/directLeft", GameElement.cellWidth, GameElement.cellHeight);
						ga.setPosition(ta.getX(Align.center) - 50, ta.getY(Align.center), Align.center);
						ga.setTouchable(Touchable.disabled);
						addActor(ga);
						borders.add(ga);
						
						PreferencesUtil.setActionId(ga, "action_screen_game/GameDirectLeft");
					}
				}
			}
		}
	}
}
