/*
 * Draws a board tile built on IceTile from the genTile region until it is broken. Breaking it
 * removes it from the scene and clears its entry in the grid layer. Its goal count, spawned effect
 * and crush sound all use the genTile key.
 */
package board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import level.data.ActorFactory;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.game.view.GameView;

public class GenTile extends IceTile {
	
	public static final int INDEX = 0;
	public TextureRegion genImage;

	public GenTile(int column, int row, boolean blank, GameView view) {
		super(column,row,blank,view);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(!broken){
			batch.draw(genImage, getX(), getY(), getOriginX(), getOriginY(), 
					GameElement.cellWidth, GameElement.cellHeight, getScaleX(), getScaleY(), 0);
		}
	}
	
	@Override
	public void initUI() {
		// genImage is loaded here rather than in the constructor, so initUI must run before the
		// first draw.
		genImage = UiUtils.getRegion("element/genTile");
	}

	@Override
	public void breakIce() {
		super.remove();
		// Nulling the grid entry at this column and row under elementKey means the grid no longer
		// refers to the removed tile.
		grid.putLayerItem(column, row, elementKey, null);
	}

	@Override
	public Actor createActor() {
		Actor element = ActorFactory.create("genTile");
		element.setSize(GameElement.cellWidth, GameElement.cellHeight);
		UiUtils.centerOrigin(element);
		return element;
	}

	@Override
	public int getElementCount() {
		return gameContext.context.getRuleHandler().findGoal("genTile");
	}

	@Override
	public void spawnDefaultEffect() {
		spawnEffect("genTile");
	}

	@Override
	public void playCrushSound() {
		SoundManager.playSound("game/sound.gen.tile.crush");
	}

	@Override
	public void refreshLayers(boolean refresh) {
	}
	
	
}
