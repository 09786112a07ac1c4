/*
 * Shows a find-the-maps board. The layer of hidden maps is placed under the tile layers, and the
 * step listener is extended with a map check after every step.
 */
package findmaps;

import app.fill.ElementConnector;
import app.game.view.GameView;
import app.hint.HiddenObjectAction;
import board.GameContext;
import levels.HiddenObjectLayer;

/**
 * The board of a find-the-maps level: the maps lie under the tiles the links clear (hiddenLayer,
 * under the ice); after the pieces land, a map whose tiles are all broken is found
 * (HiddenObjectAction).
 */
public class FindMapsGameView extends GameView {
	public HiddenObjectLayer hiddenLayer;

	public FindMapsGameView(GameContext context) {
		super(context);
		// The anonymous connector replaces the default listener so it can add one action to the
		// step sequence.
		playerEventListener = new ElementConnector(this) {
			@Override
			public void addStepActions() {
				super.addStepActions();
				// Once the level is finished, no map check is queued.
				if (!model.finished)
					actions.add(new HiddenObjectAction(game));
			}
		};
	}

	/** The maps go in under the ice. */
	@Override
	public void initTileLayer() {
		// The layer is centred in layerGroup, which must already have its size by this point.
		hiddenLayer = new HiddenObjectLayer(this);
		hiddenLayer.setPosition(layerGroup.getWidth() / 2.0f - (hiddenLayer.getWidth() / 2.0f), layerGroup.getHeight() / 2.0f - (hiddenLayer.getHeight() / 2.0f));
		layerGroup.addActor(hiddenLayer);
		// The layer is added before the base tile layers, so those later actors draw over it.
		super.initTileLayer();
	}
}
