/*
 * Sends waiting drop actors to eggs on the visible board and hatches them. execute only acts when
 * board.pendingDrops is non-empty. It scans the visible cells for eligible eggs and assigns each
 * drop, in list order, to a random egg until drops or eggs run out. It then animates every
 * assigned drop to its egg and continues the task chain after 0.5 s. With no drops or no eligible
 * eggs it continues at once.
 */
package app.hint;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.barrier.Egg;
import board.GameElement;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;

public class CollectFreeTilesAction extends ActionBase {

	public CollectFreeTilesAction(GameView view) {
		super(view);
		this.priority = 1200;
	}
	
	/**
	 * Returns a new list of the eggs with fewer than four hits and nothing remaining; the input
	 * list is left unchanged.
	 */
	public final List<Egg> filterFreeTiles(List<Egg> freeTiles) {
		List<Egg> freeTiles2 = new ArrayList<Egg>();
		for (Egg item : freeTiles) {
			if (item.hits < 4) {
				if (item.remaining <= 0) {
					freeTiles2.add(item);
				}
			}
		}
		return freeTiles2;
	}

	@Override
	public void execute(final Map<String, Object> d, final TaskCallback callback) {
		if (board.pendingDrops.size() > 0) {
			List<Egg> freeTiles = new ArrayList<Egg>();
			GameElement item = null;
			int minY = board.scrollY, sizeY = board.sizeY, scrollX = board.scrollX, sizeX = board.visibleEndX;
			// The scan covers rows scrollY..sizeY-1 and columns scrollX..visibleEndX-1, so only
			// the visible region is searched.
			for (int i = minY; i < sizeY; i++) {
				for (int ii = scrollX; ii < sizeX; ii++) {
					item = board.getItem(ii, i);
					if (item != null
							&& item instanceof Egg) {

						Egg egg = (Egg) item;
						if (egg.hits < 4) {
							if (egg.remaining <= 0) {
								freeTiles.add(egg);
							}
						}
					}
				}
			}

			if (freeTiles.size() > 0) {
				List<Actor> vs = board.pendingDrops;
				Map<Egg, List<Actor>> parashootPool = new HashMap<Egg, List<Actor>>();

				List<Egg> freeTiles2 = filterFreeTiles(freeTiles);

				int i = 0;
				while (freeTiles2.size() > 0 && i < vs.size()) {
					Egg tile = freeTiles2
							.get(MathUtils.random(0, freeTiles2.size() - 1));
					Actor target = vs.get(i);

					List<Actor> targets = parashootPool.get(tile);
					if (targets == null) {
						targets = new ArrayList<Actor>();
						parashootPool.put(tile, targets);
					}
					targets.add(target);

					// Hits rise at assignment time, and the refilter drops an egg once it reaches
					// four. For example, an egg at 1 hit can take at most three drops.
					tile.hits++;

					freeTiles2 = filterFreeTiles(freeTiles);

					i++;
				}

				Iterator<Egg> iter = parashootPool.keySet().iterator();
				while (iter.hasNext()) {
					Egg tile = iter.next();

					List<Actor> targets = parashootPool.get(tile);

					Vector2 startPoint = view.cellCenterOnStage(tile.posX, tile.posY);

					for (final Actor target : targets) {

						RunnableAction eggHatchAction = Actions
								.run(new EggHatchAction(this,tile));

						// Each drop moves over 0.2 s to the egg's cell point shifted by half a
						// cell, runs EggHatchAction, and then removes itself.
						target.addAction(Actions.sequence(
								Actions.moveToAligned(
										startPoint.x
												+ GameElement.cellWidth / 2f,
										startPoint.y
												+ GameElement.cellHeight / 2f,
										Align.center, 0.2f), eggHatchAction,
								Actions.removeActor()));
					}

					// Only assigned drops leave pendingDrops; drops left over when the eggs ran
					// out stay queued.
					for (Actor target : targets) {
						board.pendingDrops.remove(target);
					}
				}

				view.addAction(Actions.delay(0.5f, Actions
						.run(new Runnable() {
							@Override
							public void run() {
								callback.nextCallback(d);
							}
						})));

			} else {
				callback.nextCallback(d);
			}
		} else {
			callback.nextCallback(d);
		}
	}
	

}
