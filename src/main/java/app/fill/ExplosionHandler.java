/*
 * explode2 is the entry point. It numbers the core elements and feeds them, plus any extras not
 * yet gathered, to spreadExplosion, which recurses through spreadAlongLink and through fixed
 * neighbours. Calls pass results through each element's state fields and through
 * level.pendingCombos and level.fallingItems, which decide whether an element is hit, skipped or
 * gathered. After spreading, explode2 snapshots the set, plays chain effects, calls onExploded and
 * finally countMove.
 */
package app.fill;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.DragHandler;
import app.game.view.GameView;
import app.resource.Logger;
import app.resource.PreferencesUtil;
import board.BoardContext;
import board.Combo;
import board.EffectLoader;
import board.GameElement;
import board.LevelBoard;
import board.Magic;

/**
 * Turns a matched Combo into a full explosion set. It spreads through element links and
 * through neighbours, gives each reached element a distance, and counts the move afterwards.
 */
public class ExplosionHandler implements DragHandler {
	public LevelBoard level;
	public BoardContext screen;
	
	public ExplosionHandler(BoardContext screen) {
		this.screen = screen;
		this.level = ((GameView)screen).board;
	}
	
	/**
	 * Bonus explosions never use a move. The top bar's move counter goes down by one only when the
	 * level has a positive move limit.
	 */
	public void countMove(Combo explosionGroup){
		//奖励爆炸不计算步数
		if(!explosionGroup.bonus) {
			level.usedMoves++;
			if(level.levelData.getPassCondition().getMoveLimit() > 0) {
				((GameView)screen).context.getTopBar().decreaseMoves(1);
			}
		}
	}
	
	public void explode2(Combo explosionGroup) {
		Logger.debug("explode() - information=" + explosionGroup);
		level.initialized = false;
		level.scoreMultipliers.clear();

		// Core order sets distance and power: the first core element gets 1 and the fifth gets 5.
		for(int i = 0, size = explosionGroup.core.size(); i < size; i++) {
			GameElement element = explosionGroup.core.get(i);
			element.state.distance = i + 1;
			element.state.power = i + 1;
			spreadExplosion(element,explosionGroup);
		}

		if(explosionGroup.extras != null && explosionGroup.extras.size() > 0) {
			// Extras start at distance 1 and are spread only when the core's spread has not
			// already gathered them.
			for(GameElement element : explosionGroup.extras) {
				if(!explosionGroup.all.contains(element)) {
					element.state.distance = 1;
					spreadExplosion(element,explosionGroup);
				}
			}
		}

		System.currentTimeMillis();

		explosionGroup.ordered = new ArrayList<GameElement>(explosionGroup.all);
		
		if(!explosionGroup.bonus){
			level.colorCount = explosionGroup.core.size();
		}else {
			level.colorCount = 0;
		}
		
		if(!explosionGroup.bonus){
			//5消时，在最后一个元素的位置播放精灵动画
			boolean generateDragActor = false;
			
			// With exactly five core elements, a single effect plays at the last core element and
			// is kept as dragActor and, like a longer chain's, in actors, where MagicCreateAction
			// turns it into a special. It is skipped while waitingForSwap is set.
			if(!level.waitingForSwap && explosionGroup.core.size() == 5){
				GameElement firstFoundBody = explosionGroup.core.get(explosionGroup.core.size() - 1);
				Actor elfinActor = EffectLoader.load("game/elfin", "idle", true);
				elfinActor.setTouchable(Touchable.disabled);
				Vector2 pos = ((GameView)screen).cellCenterOnStage(firstFoundBody.posX, firstFoundBody.posY);
				elfinActor.setPosition(pos.x, pos.y, Align.center);
				screen.getStage().addActor(elfinActor);
				level.dragActor = elfinActor;
				level.actors.add(elfinActor);

				HashMap<String,Object> params = new HashMap<String, Object>();
				// bmb.y is drawn from 120 to 200 and d.duration from 0.1 to 0.6 s, both bounds
				// inclusive, and both are handed to the named action as parameters.
				int y = MathUtils.random(120, 200);
				float time = MathUtils.random(0.1f, 0.6f);
				params.put("bmb.y",y);
				params.put("d.duration", time);
				PreferencesUtil.runAction(elfinActor, "action_screen_game/GamePreCreateMagic", params);
				
				generateDragActor = true;
			}
			
			if(!generateDragActor && !level.waitingForSwap){
				if(explosionGroup.core.size() >= 6){
					//在序号属于scoreSteps的元素位置播放精灵动画
					int i=0;
					while(i < explosionGroup.core.size()){
						GameElement firstFoundBody = explosionGroup.core.get(i);
						
						i++;
						if(level.scoreSteps.contains(i)){
							Actor elfinActor = EffectLoader.load("game/elfin", "idle", true);
							elfinActor.setTouchable(Touchable.disabled);
							Vector2 pos = ((GameView)screen).cellCenterOnStage(firstFoundBody.posX, firstFoundBody.posY);
							elfinActor.setPosition(pos.x, pos.y, Align.center);
							screen.getStage().addActor(elfinActor);
							level.actors.add(elfinActor);
						
							HashMap<String,Object> params = new HashMap<String, Object>();
							int y = MathUtils.random(120, 200);
							float time = MathUtils.random(0.1f, 0.6f);
							params.put("bmb.y",y);
							params.put("d.duration", time);
							PreferencesUtil.runAction(elfinActor, "action_screen_game/GamePreCreateMagic", params);
						}
					}
				}
			}
			
		}
		
		
		for(GameElement element : explosionGroup.all) {
			element.onExploded();
		}

		countMove(explosionGroup);
	}

	public final void spreadExplosion(GameElement element,Combo explosionGroup) {
		// An element already held by a pending combo is only hit again; it is neither added to
		// this combo nor spread from. Elements still listed in fallingItems are ignored entirely.
		boolean rushlistHas = false;
		for (Combo comboGroup : level.pendingCombos) {
			if (comboGroup.all.contains(element)) {
				rushlistHas = true;
				break;
			}
		}
		if (rushlistHas) {
			element.state.hits++;
		} else if(!level.fallingItems.contains(element)) {
			explosionGroup.all.add(element);
			
			// Only the primary and tertiary links are followed, and only when getLinks returns a
			// non-empty list.
			List<Magic> magics = element.getLinks();
			
			if(magics != null && magics.size() > 0) {
				if(element.primaryLink != null){
					spreadAlongLink(element,element.primaryLink,explosionGroup);
				}
				if(element.tertiaryLink != null) {
					spreadAlongLink(element,element.tertiaryLink,explosionGroup);
				}
			}
			
			// Neighbour spreading needs a fixed, unfrozen source with positive power. explode2
			// sets power only on core elements.
			if(element.isFixed() && !element.state.frozen && element.state.power > 0) {
				ArrayList<GameElement> neighbors = new ArrayList<GameElement>();
				level.matchFinder.collectNeighbors(level.cells,element, neighbors, level.scrollX, level.visibleEndX, level.scrollY, level.visibleEndY);
				if(neighbors.size() > 0){
					for(GameElement neighbor : neighbors) {
						// A neighbour qualifies when it can swap with the source, has not already
						// been reached from this source, and is not core. Because the source is
						// recorded before recursing, each source–neighbour pair is followed once.
						if(neighbor != null && !(!neighbor.canSwap(element) || neighbor.state.explodeSources.contains(element)) && !explosionGroup.core.contains(neighbor)) {
							// Neighbours take the source's distance unchanged. A distance of 0
							// means not yet set; otherwise the smaller value wins, so a neighbour
							// at 4 reached from a source at 2 becomes 2.
							int distanceFrom = element.state.distance + 0;
							if(neighbor.state.distance == 0) {
								neighbor.state.distance = distanceFrom;
							} else {
								neighbor.state.distance = Math.min(neighbor.state.distance , distanceFrom);
							}
							neighbor.state.explodeSources.add(element);

							spreadExplosion(neighbor,explosionGroup);
						}
					}
				}
			}
		}
	}

	public final void spreadAlongLink(GameElement element,Magic magic,Combo explosionGroup) {
		List<GridPoint2> cells = magic.collectCells(magic.grid.cells, magic.element, magic.grid);
		if(cells != null) {
			if(cells.size() > 0){
				for(GridPoint2 cell : cells) {
					GameElement neighbor = level.getItem(cell.x, cell.y);
					// Link spreading checks canMerge with the source instead of canSwap, and it
					// tracks sources in linkSources.
					if (neighbor != null && neighbor.canMerge(element) && !neighbor.state.linkSources.contains(element)) {
						if (!explosionGroup.core.contains(neighbor)) {
							// Distance grows by the larger axis gap. For example, a source at
							// distance 2 on (3,4) reaching (6,5) gives 2 + max(3,1) = 5, and the
							// smaller of this and any earlier value is kept.
							int distanceFrom = element.state.distance + Math.max(Math.abs(cell.x - element.posX), Math.abs(cell.y - element.posY));
							if (neighbor.state.distance == 0) {
								neighbor.state.distance = distanceFrom;
							} else {
								neighbor.state.distance = Math.min(neighbor.state.distance, distanceFrom);
							}
							neighbor.state.linkSources.add(element);
							neighbor.state.linkMagics.add(magic);

							spreadExplosion(neighbor, explosionGroup);
						}
					}
				}
			}
		}
	}

}
