/*
 * Builds flow sprites and boat images once, at construction, from the level's board-view element
 * map, and keeps them as children of this board-sized group. For each flow point it finds the
 * element at the same position, chooses a sprite, flip and rotation from the two flow types,
 * centres the actor on its cell and indexes it by an "x,y" key. A second pass over the same map
 * adds a boat image and Boat record for each B_ flow type. BoatPositionUpdater later changes only
 * a Boat's grid fields.
 */
package board.layers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.data.ElementData;
import view.BoardView;
import app.game.view.GameView;
import app.resource.UiUtils;
import board.GameElement;
import board.LevelBoard;

public class FlowLayer extends Group {

	/**
	 * One Boat per flow point whose type starts with B_, in the element map's iteration order;
	 * each image is already a child of this group.
	 */
	public List<Boat> boats = new ArrayList<Boat>();
	
	/**
	 * Plain record of a boat's grid cell and image; changing gridX or gridY does not move the
	 * image.
	 */
	public class Boat{
		public int gridX;
		public int gridY;
		public Image image;
	}
	
	/** flow actors keyed by "x,y" */
	public Map<String, Actor> flowActorsByKey = new HashMap<String, Actor>();
	
	public LevelBoard level;
	/**
	 * Same object as level.boardView, so the position search below scans the very map being
	 * iterated.
	 */
	public BoardView flowData;

	public FlowLayer(GameView game) {
		LevelBoard levelBoard = game.level;
		this.level = levelBoard;
		this.flowData = levelBoard.boardView;
		int sizeX = levelBoard.sizeX;
		int sizeY = levelBoard.sizeY;
		setSize(sizeX * GameElement.cellWidth, sizeY * GameElement.cellHeight);
		setTransform(false);

		// With no board view or an empty element map, neither flow actors nor boats are created.
		if (this.flowData != null && this.flowData.elements.size() > 0) {
			ElementData fed;
			for (GridPoint2 flowPoint : this.flowData.elements.keySet()) {
				fed = this.flowData.elements.get(flowPoint);
				ElementData ed = null;
				// Linear search for the element whose position equals this key; ed ends as the
				// first match in iteration order, or null when none matches, and only the
				// directional branches read it.
				for (Iterator<GridPoint2> iterator = level.boardView.elements.keySet().iterator();iterator.hasNext();) {
					GridPoint2 gridPoint2 = iterator.next();
					ed = level.boardView.elements.get(gridPoint2);
					if(ed.position.x==flowPoint.x && ed.position.y==flowPoint.y){
						break;
					}
					ed = null;
				}
				Actor flowActor = null;
				float rot = 0;
				boolean flip = false;
				// fed's direction picks the row and ed's the column, with each B_ type counted as
				// its plain type. For example, fed RIGHT with ed DOWN gives flowRightDown flipped
				// and turned 90 degrees, and any unlisted ed type falls back to an unrotated
				// flowThrough.
				if ("UP".equals(fed.flowType) || "B_UP".equals(fed.flowType)) {
					if ("UP".equals(ed.flowType) || "B_UP".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRight", flip, false);
						rot = 90;
					} else if ("LEFT".equals(ed.flowType) || "B_LEFT".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 180;
					} else if ("DOWN".equals(ed.flowType) || "B_DOWN".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					} else if ("RIGHT".equals(ed.flowType) || "B_RIGHT".equals(ed.flowType)) {
						flip = true;
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 180;
					}else{
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					}
				} else if ("RIGHT".equals(fed.flowType) || "B_RIGHT".equals(fed.flowType)) {
					if ("UP".equals(ed.flowType) || "B_UP".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 90;
					} else if ("RIGHT".equals(ed.flowType) || "B_RIGHT".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRight", flip, false);
						rot = 0;
					} else if ("DOWN".equals(ed.flowType) || "B_DOWN".equals(ed.flowType)) {
						flip = true;
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 90;
					} else if ("LEFT".equals(ed.flowType) || "B_LEFT".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					}else{
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					}
				} else if ("DOWN".equals(fed.flowType) || "B_DOWN".equals(fed.flowType)) {
					if ("UP".equals(ed.flowType) || "B_UP".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					} else if ("DOWN".equals(ed.flowType) || "B_DOWN".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRight", flip, false);
						rot = 270;
					} else if ("RIGHT".equals(ed.flowType) || "B_RIGHT".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 0;
					} else if ("LEFT".equals(ed.flowType) || "B_LEFT".equals(ed.flowType)) {
						flip = true;
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 0;
					}else{
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					}
				} else if ("LEFT".equals(fed.flowType) || "B_LEFT".equals(fed.flowType)) {
					if ("UP".equals(ed.flowType) || "B_UP".equals(ed.flowType)) {
						flip = true;
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 270;
					} else if ("RIGHT".equals(ed.flowType) || "B_RIGHT".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					} else if ("DOWN".equals(ed.flowType) || "B_DOWN".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRightDown", flip, false);
						rot = 270;
					} else if ("LEFT".equals(ed.flowType) || "B_LEFT".equals(ed.flowType)) {
						flowActor = UiUtils.createFlowActor("game/flowRight", flip, false);
						rot = 180;
					}else{
						flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
						rot = 0;
					}
				} else if ("THROUGH".equals(fed.flowType) || "B_THROUGH".equals(fed.flowType)) {
					flowActor = UiUtils.createFlowActor("game/flowThrough", flip, false);
					rot = 0;
				} else {
					// Any other type passes a null name to createFlowActor, with rotation 0.
					flowActor = UiUtils.createFlowActor(null, flip, false);
				}

				flowActor.setSize(GameElement.cellWidth, GameElement.cellHeight);
				flowActor.setRotation(rot);

				UiUtils.setOriginCenter(flowActor);
				
				// Align.center puts the actor's centre on the cell centre; with 32-pixel cells,
				// point (2, 1) centres at (80, 48).
				flowActor.setPosition(GameElement.cellWidth / 2f + flowPoint.x * GameElement.cellWidth,
						flowPoint.y * GameElement.cellHeight + GameElement.cellHeight / 2f, Align.center);
				// Flow actors are all added before any boat image, so the later boat images draw
				// on top; the actor is also keyed by a string such as "3,5" for point (3, 5).
				addActor(flowActor);

				// add flow actor to actor list
				flowActorsByKey.put(flowPoint.x + "," + flowPoint.y, flowActor);
			}
		}
		
		//create boat image
		Boat boat;
		boolean isBoat;
		if (this.flowData != null && this.flowData.elements.size() > 0) {
			ElementData fed;
			for (GridPoint2 flowPoint : this.flowData.elements.keySet()) {
				boat = null;
				isBoat = false;
				fed = this.flowData.elements.get(flowPoint);
				// Only B_ types get a boat, which starts on its flow point and uses the same
				// centred placement as the flow actor.
				if ("B_UP".equals(fed.flowType) || "B_DOWN".equals(fed.flowType) || "B_LEFT".equals(fed.flowType) || "B_RIGHT".equals(fed.flowType)
						|| "B_THROUGH".equals(fed.flowType)) {
					isBoat = true;
				}

				if (isBoat) {
					boat = new Boat();
					boat.gridX = flowPoint.x;
					boat.gridY = flowPoint.y;
					boat.image = UiUtils.loadImage("game/flowBoat");
				}

				if (boat != null) {
					UiUtils.setOriginCenter(boat.image);
					boat.image.setSize(GameElement.cellWidth, GameElement.cellHeight);
					boat.image.setPosition(GameElement.cellWidth / 2f + flowPoint.x * GameElement.cellWidth,
							flowPoint.y * GameElement.cellHeight + GameElement.cellHeight / 2f, Align.center);
					addActor(boat.image);

					// add to boat list
					boats.add(boat);
				}
			}
		}
	}

}
