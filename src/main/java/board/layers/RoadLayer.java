/*
 * Builds and draws the road tiles that show flow channels on the board. The constructor reads the
 * generator's primary map, which maps channel names to positions and then to cell data. For each
 * cell it picks an image, rotation and flip from the cell's flow direction and from the cell that
 * findCellByPosition returns for it. It then adds a start piece on each kiteHome cell that lies in
 * a channel. Tiles are plain actors kept in children and named channel_x_y so findActor can look
 * them up; draw paints them itself.
 */
package board.layers;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import board.GameElement;
import board.LevelBoard;
import app.dailycheckin.TaggedCallback;
import app.data.ElementData;
import app.resource.UiUtils;
import app.game.view.GameView;

public class RoadLayer extends Actor {
	public LevelBoard level;
	public TaggedCallback levelData;
	/**
	 * These are not scene-graph children: only draw below paints them, each positioned relative to
	 * this layer.
	 */
	public Array<Actor> children = new Array<Actor>();

	public RoadLayer(GameView g){
		this.level = g.level;
		this.levelData = level.generator;
		this.setTouchable(Touchable.disabled);
		setSize(level.sizeX*GameElement.cellWidth, level.sizeY*GameElement.cellHeight);
		
		//生成element中的直接道路
		if(levelData!=null && levelData.primary!=null && ((Map) levelData.primary).size()>0){
			// The casts assume the primary map maps each channel name to a map from grid positions
			// to cell data.
			Set<String> channels = ((Map<String, Map<GridPoint2,ElementData>>) levelData.primary).keySet();
			Actor actor;
			for(String chan:channels){
				Map<GridPoint2,ElementData> cells = ((Map<String, Map<GridPoint2,ElementData>>) levelData.primary).get(chan);
				Set<GridPoint2> keySet = cells.keySet();
				for(GridPoint2 pos : keySet){
					ElementData cell = levelData.getCell(chan, pos);
					// neighbour decides the piece. Null gives the start piece and the same
					// direction gives a straight piece. A perpendicular direction gives the corner
					// roadRightDown, rotated and, for one of the two turns, flipped vertically.
					// Anything else, including the opposite direction, gives flowThrough.
					ElementData neighbour = levelData.findCellByPosition(chan, pos);
					String image = null;
					float rotation=0;
					boolean flipY = false;
					// For example, an UP cell whose neighbour flows LEFT becomes roadRightDown
					// rotated 180. If the neighbour flows RIGHT, it is the same corner flipped.
					if("UP".equals(cell.flowType)){
						image = "element/roadRight";
						rotation=90;
						if(neighbour==null){
							image = "element/roadRightStart";
							rotation = 90;
						}else{
							if("UP".equals(neighbour.flowType)){
								image = "element/roadRight";
								rotation = 90;
							}else if("LEFT".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								rotation = 180;
							}else if("RIGHT".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								rotation = 180;
								flipY = true;
							}else{
								image = "game/flowThrough";
								rotation = 0;
							}
						}
					}else if("DOWN".equals(cell.flowType)){
						rotation = 0;
						image = "element/roadRight";
						if(neighbour==null){
							image = "element/roadRightStart";
							rotation = 270;
						}else{
							if("DOWN".equals(neighbour.flowType)){
								image = "element/roadRight";
								rotation = 270;
							}else if("LEFT".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								rotation = 0;
								flipY = true;
							}else if("RIGHT".equals(neighbour.flowType)){
								rotation = 0;
								image = "element/roadRightDown";
							}else {
								image = "game/flowThrough";
							}
						}
					}else if("LEFT".equals(cell.flowType)){
						rotation = 0;
						image = "element/roadRight";
						if(neighbour==null){
							image = "element/roadRightStart";
							rotation = 180;
						}else{
							if("UP".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								rotation = 270;
								flipY = true;
							}else if("DOWN".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								rotation = 270;
							}else if("LEFT".equals(neighbour.flowType)){
								image = "element/roadRight";
								rotation = 180;
							}else{
								image = "game/flowThrough";
								rotation = 0;
							}
						}
					}else if("RIGHT".equals(cell.flowType)){
						image = "element/roadRight";
						rotation = 0;

						if(neighbour!=null){
							if("UP".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								rotation = 90;
							}else if("DOWN".equals(neighbour.flowType)){
								image = "element/roadRightDown";
								flipY = true;
								rotation = 90;
							}else if("RIGHT".equals(neighbour.flowType)){
								image = "element/roadRight";
								
							}else{
								image = "game/flowThrough";
								
							}
						}else{
							image = "element/roadRightStart";
						}
					}else if("".equals(cell.flowType)){
						image = "game/flowThrough";
					}
					
					int posX = pos.x;
					int posY = pos.y;
					// Each tile is square and one cell wide (cellWidth both ways), rotated around
					// its centre and centred on its cell.
					actor = UiUtils.createFlippedImage(image,flipY,false);
					actor.setSize(GameElement.cellWidth, GameElement.cellWidth);
					actor.setRotation(rotation);
					UiUtils.centerOrigin(actor);
					actor.setPosition(GameElement.cellWidth/2+posX*GameElement.cellWidth, GameElement.cellHeight/2+posY*GameElement.cellHeight, Align.center);
					children.add(actor);
					// Named channel_x_y; for example, channel "a" at (2,5) gives "a_2_5".
					actor.setName(actorName(chan,posX,posY));
				}
			}
		}
		
		//外部添加的
		int x,y;
		for(y=0; y<level.sizeY; y++){
			for(x=0; x<level.sizeX; x++){
				String ele = level.levelData.getLayerValue(x, y, "elements");
				// A kiteHome cell takes the first channel, in the key order of the primary map,
				// for which findCellByPosition returns non-null. A cell in no channel gets
				// nothing.
				if(ele!=null && ElementType.kiteHome.code.equals(ele)){
					String chan=null;
					for(String channel : ((Map<String, Object>) level.generator.primary).keySet()){
						if(level.generator.findCellByPosition(channel, new GridPoint2(x, y))!=null){
							chan = channel;
							break;
						}
					}
					if(chan!=null){
						ElementData pre = level.generator.findCellByPosition(chan, new GridPoint2(x, y));
						RoadSpec rs = null;
						if(pre!=null){
							rs = new RoadSpec();
							rs.regionName = "element/roadRightStart";
							
							// The start piece is rotated by the found cell's flow: UP 270, DOWN
							// 90, LEFT 0, RIGHT 180. Other values leave rotation 0.
							if("UP".equals(pre.flowType)){
								rs.rotation=270;
							}else if("DOWN".equals(pre.flowType)){
								rs.rotation=90;
							}else if("LEFT".equals(pre.flowType)){
								rs.rotation=0;
							}else if("RIGHT".equals(pre.flowType)){
								rs.rotation=180;
							}
							rs.flip=false;
						}
						addSpec(rs,x,y,chan);
					}
				}
			}
		}
	}
		
		
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Actor actor=null;
		float oldX,oldY;
		// Each visible tile is moved by this layer's position only for the draw call and then
		// restored, so stored positions stay relative to the layer. parentAlpha is passed on
		// unchanged.
		for(Iterator<Actor> iter = children.iterator();iter.hasNext();){
			actor = iter.next();
			if(!actor.isVisible())
				continue;
			
			oldX = actor.getX();
			oldY = actor.getY();
			actor.setX(this.getX()+oldX);
			actor.setY(this.getY()+oldY);
			actor.draw(batch, parentAlpha);
			actor.setX(oldX);
			actor.setY(oldY);
		}
		
	}
	
	/**
	 * Adds a tile from a ready RoadSpec, sized, rotated and placed on cell (x, y) in the same way
	 * as the tiles built in the constructor.
	 */
	public final void addSpec(RoadSpec rs, int x, int y,String chan) {
		Actor actor = UiUtils.createFlippedImage(rs.regionName,rs.flip,false);
		actor.setSize(GameElement.cellWidth, GameElement.cellWidth);
		actor.setRotation(rs.rotation);
		UiUtils.centerOrigin(actor);
		actor.setPosition(GameElement.cellWidth/2+x*GameElement.cellWidth, GameElement.cellHeight/2+y*GameElement.cellHeight,Align.center);
		children.add(actor);
		actor.setName(actorName(chan,x,y));
	}
	
	/**
	 * Image name, vertical flip and rotation in degrees for one road tile.
	 */
	public class RoadSpec{
		public boolean flip;
		public String regionName;
		public float rotation;
		
	}
	
	/**
	 * Searches children in insertion order and returns the first tile with a matching name, or
	 * null.
	 */
	public final Actor findActor(String chan, int x,int y){
		String name = actorName(chan,x,y);
		for(Iterator<Actor> iter = children.iterator(); iter.hasNext();){
			Actor actor = iter.next();
			if(name.equals(actor.getName()))
				return actor;
		}
		return null;
	}
	
	public final String actorName(String chan,int x, int y){
		return chan+"_"+x+"_"+y;
	}
	
}
