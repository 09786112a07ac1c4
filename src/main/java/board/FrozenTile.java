/*
 * Draws and animates a frozen covering of level 1 to 4 over a game element. While animating is
 * false it is drawn as a static image for its level; while true it is drawn as a Spine skeleton.
 * playIdle and playTouch set animating and start a level-specific animation on track 0, and the
 * one-shot animations clear animating when they complete. crush plays a sound and an explode
 * effect at the cell centre and lowers the level by one. After 0.2 seconds it may clear the tile's
 * soft lock. tile and board are not set by the constructor and must be assigned before rendering
 * or crushing.
 */
package board;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.FrozenType;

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

public class FrozenTile implements Breakable,ActivatableElement {

	public GameElement tile;

	public BoardContext board;

	public int frozenLevel;
	public boolean crushPending;

	public TextureRegion frozenImage;
	public TextureRegion frozen2Image;
	public TextureRegion frozen3Image;
	public TextureRegion frozen4Image;
	
	public boolean animating = false;
	
	public SpineActor spineAnimation;

	/**
	 * Types other than the four frozen kinds leave frozenLevel at 0. All four level images are
	 * loaded whatever the starting level, so later crushes can switch images without loading
	 * again.
	 */
	public FrozenTile(FrozenType frozenType) {
		if(frozenType == FrozenType.frozen) {
			frozenLevel = 1;
		}else if(frozenType == FrozenType.frozen2) {
			frozenLevel = 2;
		}else if(frozenType == FrozenType.frozen3) {
			frozenLevel = 3;
		}else if(frozenType == FrozenType.frozen4) {
			frozenLevel = 4;
		}
		frozenImage = UiUtils.getRegion(FrozenType.frozen.imageName);
		frozen2Image = UiUtils.getRegion(FrozenType.frozen2.imageName);
		frozen3Image = UiUtils.getRegion(FrozenType.frozen3.imageName);
		frozen4Image = UiUtils.getRegion(FrozenType.frozen4.imageName);
		
        spineAnimation = new SpineActor("game/frozen", GameHolder.get().skeletonRenderer);
        // A default mix of 0.2 seconds blends consecutive animations set on the same track, for
        // example idle into touch.
        spineAnimation.stateData.setDefaultMix(0.2f);
	}

	public void renderFrozen(Batch batch) {
		if(animating) {
			// The skeleton is drawn at the tile centre and follows the tile's scale times
			// defaultScale, its rotation and its colour. The static image below is drawn at the
			// tile's lower-left corner at the tile's size, without rotation.
			spineAnimation.render(batch, tile.getX(Align.center), tile.getY(Align.center),tile.getScaleX()*GameElement.defaultScale,tile.getScaleY()*GameElement.defaultScale,tile.getRotation(), tile.getColor());
		}else {
			// Levels 2 to 4 pick their own image; level 1, 0 or any other value falls back to
			// frozenImage.
			TextureRegion img = frozenImage;
			if(frozenLevel == 2) {
				img = frozen2Image;
			}else if(frozenLevel == 3) {
				img = frozen3Image;
			}else if(frozenLevel == 4) {
				img = frozen4Image;
			}
			if(img!=null) {
				batch.draw(img,
						tile.getX() ,
						tile.getY() ,
						tile.getWidth(),
						tile.getHeight());
			}
		}
	}
	
	/** need use sp to play */
	public void playIdle() {
		animating = true;
		String idle = "idle";
		if(frozenLevel==2) {
			idle = "idle2";
		}else if(frozenLevel==3) {
			idle = "idle3";
		}else if(frozenLevel==4) {
			idle = "idle4";
		}
		// Resetting to the setup pose before each new animation keeps bone poses from the previous
		// animation from carrying over.
		spineAnimation.skeleton.setToSetupPose();
		spineAnimation.animationState.setAnimation(0, idle, true);
	}
	
	/**
	 * need use sp to play 
	 */
	public void playReset() {
		// Unlike playIdle and playTouch, this does not set animating, so the reset animation is
		// drawn only if animating is already true. Its completion returns rendering to the static
		// image.
		String reset = "reset";
		if(frozenLevel==2) {
			reset = "reset2";
		}else if(frozenLevel==3) {
			reset = "reset3";
		}else if(frozenLevel==4) {
			reset = "reset4";
		}
		spineAnimation.skeleton.setToSetupPose();
		spineAnimation.animationState.setAnimation(0, reset, false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				animating = false;
			}
		});
	}
	

	@Override
	public void playTouch() {
		SoundManager.playSound("game/sound.covering.explode");
		animating = true;
		String touch = "touch";
		if(frozenLevel==2) {
			touch = "touch2";
		}else if(frozenLevel==3) {
			touch = "touch3";
		}else if(frozenLevel==4) {
			touch = "touch4";
		}
		spineAnimation.skeleton.setToSetupPose();
		spineAnimation.animationState.setAnimation(0, touch, false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				animating = false;
			}
		});
	}

	@Override
	public void crush() {
		// crushPending is decided from the level before it is decremented. A level-1 cover gives
		// true; level 3 gives false and then drops to 2. fullClear or fullRemove on the tile state
		// give true at any level.
		this.crushPending = false;
		if(tile.state.fullClear) {
			crushPending = true;
		}else if(tile.state.fullRemove) {
			crushPending = true;
		}else{//3 2 1
			crushPending = frozenLevel <= 1;
		}
		SoundManager.playSound("game/sound.frozen.crush");
		// board must be a GameView here and a Group further down, or the casts throw
		// ClassCastException.
		Vector2 pos = ((GameView) board).cellCenterOnStage(tile.posX, tile.posY);
		
		String ani = "explode";
		if(frozenLevel==4) {
			ani = "explode4";
		}else if(frozenLevel==3) {
			ani = "explode3";
		}else if(frozenLevel==2) {
			ani = "explode2";
		}
		EffectPlayer.play("game/frozen", ani, pos.x, pos.y, board.getStage());
		
		frozenLevel--;
		// Clearing animating makes renderFrozen draw the static image of the new, lower level at
		// once.
		animating = false;
		
		((Group) board).addAction(Actions.delay(.2f, Actions.run(new Runnable() {
			public void run() {
				// The flag is read when the delayed action runs 0.2 seconds later, so a crush in
				// between decides whether the soft lock is cleared.
				if (FrozenTile.this.crushPending) {
					FrozenTile.this.tile.setSoftLock(null);
				}
			}
		})));
	}

}
