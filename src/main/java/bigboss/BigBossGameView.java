/*
 * Extends GameView for big-boss levels: it centres a SpawnMarkerLayer in layerGroup, adds a
 * BigBossBadAction after each step's usual actions, and scores candidate groups with
 * BigBossScorer.
 */
package bigboss;

import app.fill.ElementConnector;
import app.game.scoring.BigBossScorer;
import app.game.scoring.GroupFinder;
import app.game.view.GameView;
import app.hint.BigBossBadAction;
import board.GameContext;

/**
 * The board of a big-boss level: the idle hint favours links that hurt the boss, and after each
 * step the boss warns and then throws its barriers (BigBossBadAction), its warning marks on the
 * board (spawnMarkers).
 */
public class BigBossGameView extends GameView {
	public SpawnMarkerLayer spawnMarkers;

	public BigBossGameView(GameContext context) {
		super(context);
		spawnMarkers = new SpawnMarkerLayer(this);
		// Centring uses both sizes as they are at construction, so the layer's size must come from
		// its constructor and layerGroup's size from super.
		spawnMarkers.setPosition(layerGroup.getWidth() / 2.0f - (spawnMarkers.getWidth() / 2.0f), layerGroup.getHeight() / 2.0f - (spawnMarkers.getHeight() / 2.0f));
		layerGroup.addActor(spawnMarkers);
	}

	@Override
	public void initElementConnector() {
		playerEventListener = new ElementConnector(this) {
			@Override
			public void addStepActions() {
				super.addStepActions();
				// super's step actions are queued first, so the boss action follows them, and only
				// while the level is started, not finished, and stepIndex is below 2680.
				if (model.stepIndex < 2680 && !model.finished && model.started)
					actions.add(new BigBossBadAction(game));
			}
		};
	}

	@Override
	public void initAutoSolver() {
		autoSolver = new GroupFinder(board.matchFinder, new BigBossScorer(board));
	}
}
