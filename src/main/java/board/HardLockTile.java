/*
 * Draws a hard lock over a game element, either as the hardLock image or, while animating, as a
 * Spine skeleton centred on the tile. playTouch switches to the touch animation, and its
 * completion returns to the image. crush plays a sound and an explode effect, then after 0.2
 * seconds removes the lock from the tile. tile, board and spineAnimation are not set by the
 * constructor and must be assigned before rendering, playing or crushing.
 */
package board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

import app.ui.actor.SpineActor;
import app.resource.EffectPlayer;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.game.view.GameView;

public class HardLockTile implements Breakable,ActivatableElement {

	public GameElement tile;
	public TextureRegion image ;
	public BoardContext board;
	public boolean animating = false;
	public SpineActor spineAnimation;

	public HardLockTile() {
		image = UiUtils.getRegion("element/hardLock");
	}

	public void render(Batch batch) {
		if(animating) {
			spineAnimation.render(batch, tile.getX(Align.center), tile.getY(Align.center),tile.getScaleX()*GameElement.defaultScale,tile.getScaleY()*GameElement.defaultScale,tile.getRotation(), tile.getColor());
		}else {
			if(image!=null) {
				batch.draw(image,
						tile.getX() ,
						tile.getY() ,
						tile.getWidth(),
						tile.getHeight());
			}
		}
	}
	
	/**
	 * This does not set animating, so the reset animation is drawn only if animating was already
	 * true.
	 */
	public void playReset() {
		spineAnimation.skeleton.setToSetupPose();
		spineAnimation.animationState.setAnimation(0, "reset", false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				animating = false;
			}
		});
	}

	@Override
	public void playTouch() {
		animating = true;
		spineAnimation.skeleton.setToSetupPose();
		spineAnimation.animationState.setAnimation(0, "touch", false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				animating = false;
			}
		});
	}

	@Override
	public void crush() {
		// board must be both a GameView and a Group, since crush casts it to each.
		SoundManager.playSound("game/sound.lock.crush");
		// The effect is placed at the cell centre on stage.
		Vector2 pos = ((GameView) board).cellCenterOnStage(tile.posX, tile.posY);
		EffectPlayer.play("game/hardLock", "explode", pos.x, pos.y, board.getStage());
		
		((Group) board).addAction(Actions.delay(.2f, Actions.run(new Runnable() {
            public void run() {
				// The lock is removed only after the 0.2-second delay, so the explode effect
				// starts while the lock is still on the tile.
				tile.setHardLock(null);
			}
		})));
	}

}
