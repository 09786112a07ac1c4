/*
 * Reveals hidden map pieces whose covering ice is gone and flies them to the find-maps goal.
 * execute gathers up to three fully uncovered objects and continues the chain at once if there are
 * none. Otherwise revealHiddenObjects hides the board copies, plays a fly-to-goal effect for each
 * object and adds a size bonus. Two seconds later it refreshes the goal bar and searches again,
 * repeating until a search finds nothing; only then does it run the callback.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.HiddenObjectType;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import board.Behavior;
import board.EffectLoader;
import board.GameElement;
import board.HiddenObject;
import board.IceTile;
import animation.IdleBehavior;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import levels.HiddenObjectLayer;
import findmaps.FindMapsGameView;
import findmaps.FindMapsTopView;
import app.resource.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HiddenObjectAction extends ActionBase {

	public FindMapsGameView screen;

	public HiddenObjectAction(GameView view) {
		super(view);
		this.priority = 2660;

		// The cast requires the view to be a FindMapsGameView; any other view type fails here with
		// a ClassCastException.
		this.screen = (FindMapsGameView) view;
	}

	/**
	 * An entry counts as uncovered when each of its covered cells has either no "tiles" layer item
	 * or a broken one. Once three candidates are held, later uncovered entries are skipped.
	 * Entries whose getObject returns null are never added.
	 */
	public final Map<String, HiddenObject> collectHiddenObjects() {
		Map<String, HiddenObject> candidates = new HashMap<String, HiddenObject>();
		
		Set<String> poses = screen.hiddenLayer.coverCells.keySet();
		for(String posKey:poses){
			boolean uncovered = true;
			for(GridPoint2 coveredPos:screen.hiddenLayer.coverCells.get(posKey)){
				IceTile tile = board.getLayerItem(coveredPos.x,coveredPos.y,"tiles"); 
				if(tile!=null && !tile.broken){
					uncovered = false;
					break;
				}
			}
			if(uncovered){
				if(candidates.size()<3){
					HiddenObject o = screen.hiddenLayer.getObject(posKey); 
					if(o!=null){
						candidates.put(posKey, o);
					}
				}
			}
		}
		
		return candidates;
	}

	@Override
	public void execute(Map<String, Object> d, TaskCallback callback) {
		
		Runnable nextCallback = new Runnable() {
			@Override
			public void run() {
				callback.nextCallback(d);
			}
		};

		Map<String, HiddenObject> hiddenObjects = collectHiddenObjects();
		
		if (hiddenObjects.isEmpty()) {
			nextCallback.run();
		} else {
			revealHiddenObjects(hiddenObjects, nextCallback);
		}
		
	}

	public final void revealHiddenObjects(Map<String, HiddenObject> hiddenObjects, Runnable callback) {

		Iterator<String> iter = hiddenObjects.keySet().iterator();
		while (iter.hasNext()) {
			String posKey = iter.next();
			HiddenObject hiddenObject = hiddenObjects.get(posKey);

			{
				int goalIndex = view.controller.getGoalBar().findGoal(PassConditionType.findMaps.type);

				HiddenObjectLayer covers = screen.hiddenLayer;
				List<HiddenObject> os = new ArrayList<HiddenObject>();
				List<GridPoint2> coveredPositions = covers.coverCells.get(posKey);
				if (coveredPositions != null && coveredPositions.size() > 0) {
					// Collects every object lying under the box's cells; each one is then hidden
					// and its slot in board.hiddenObjectMap is set to null.
					for (GridPoint2 coveredPos : coveredPositions) {
						HiddenObject o = covers.objectsByCell.get(coveredPos);
						if (o != null) {
							os.add(o);
						}
					}
				}
				GridPoint2 boxSize2 = screen.hiddenLayer.sizes.get(posKey);
				for(HiddenObject o:os) {
					o.setVisible(false);
					Map<GridPoint2, HiddenObject> objectMap = board.hiddenObjectMap;
					if (objectMap != null) {
						objectMap.put(new GridPoint2(o.gridX, o.gridY), null);
					}
				}

				// Counts the piece as incoming now; HiddenObjectAnimation's callback adds it as
				// collected when the flight ends.
				view.controller.getGoalBar().addIncoming(goalIndex, 1);

				HiddenObjectType objectType = hiddenObject.type;

				SoundManager.playSound("game/sound.map.find");
				Behavior effect = new IdleBehavior();
				Vector2 boxPosition2 = view.getCellPosition(hiddenObject.gridX,hiddenObject.gridY);
				// Moves from the box's cell position to its centre by half the box size in cells.
				// For example, a 2x2 box shifts by one cell width on each axis.
				boxPosition2.add((float) boxSize2.x * GameElement.cellWidth / 2.0f, (float) boxSize2.y * GameElement.cellWidth / 2.0f);
				Vector2 targetPosition2 = view.controller.getGoalBar().getGoalPosition(goalIndex);

				String tip = "collect";
				if (objectType == HiddenObjectType.map1) {
					tip = "collect";
				} else if (objectType == HiddenObjectType.map2) {
					tip = "collect2";
				} else if (objectType == HiddenObjectType.map3) {
					tip = "collect3";
				}
				
				Actor effectActor = EffectLoader.load("game/imgMap", tip, false);

				effect.target = new HiddenObjectAnimation(this,boxPosition2, targetPosition2, goalIndex, effectActor, objectType);
				effect.stage = view.getStage();

				// A zero delay defers playing the effect until the view next acts.
				view.addAction(Actions.delay(0,Actions.run(new PlayEffectRunnable(this,effect))));

				// calculate bonus score
				int size_bonus = boxSize2.x * 1000 * boxSize2.y;
				view.controller.getGoalBar().addScore(size_bonus);

			}

		}

		// The recursive call passes the same callback along, so the chain continues only after a
		// pass finds nothing more.
		view.addAction(Actions.delay(2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				((FindMapsTopView) view.controller.getGoalBar()).refresh(0);

				Map<String, HiddenObject> hiddenObjects2 = collectHiddenObjects();
				
				if (hiddenObjects2.isEmpty()) {
					if (callback != null) {
						callback.run();
					}
				} else {
					revealHiddenObjects(hiddenObjects2, callback);
				}
			}
		})));

	}

}
