/*
 * Shows a spawn point as a loaded UI group holding a spine actor and a number label. Its idle
 * renews itself: resetIdle2 plays a random one of three idles, queues another after a random delay
 * between 0.5 and 1, and calls itself again when that one completes, so the cycle never ends on
 * its own. Touch plays touch before joining the same cycle. Hover and alert loop worry until leave
 * or reset restarts the cycle.
 */
package app.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import app.barrier.SpawnPoint;
import app.resource.UiLoader;
import app.ui.NumberSpineView;
import board.ActivatableView;
import board.GameElement;

/**
 * 小Boss
 */
public class LittleBossElement extends ElementView2  implements ActivatableView{
 
	public NumberSpineView view=new NumberSpineView(3);
	public Group group;
	public boolean bubbleHidden=false;
	
	public SpawnPoint model;
	public LittleBossElement(GameElement model) {
		super(model);
		this.model = (SpawnPoint)model;
		group=UiLoader.load(new Group(), "eleLittleBoss");
		group.setTransform(false);
		view.bindActors(group);		
		view.numLabel.setText(this.model.text);	
		resetIdle2();
		view.spineActor.stateData.setDefaultMix(0.2f);
		
	}

	@Override
	public void draw(Batch b, float a) {
		group.setPosition(element.getX(), element.getY());
		group.setRotation(element.getRotation());
		group.draw(b, a);
		
		view.spineActor.setScaleX(element.getScaleX());
		view.spineActor.setScaleY(element.getScaleY());
		
		view.numLabel.setText(model.count);
		// The label shows only while count is positive and the bubble is not hidden, so a count of
		// 0 hides it even when bubbleHidden is false.
		if(model.count>0&&!bubbleHidden){
			view.numLabel.setVisible(true);
		}else{
			view.numLabel.setVisible(false);
		}
	}

	@Override
	public void playTouch() {
		Array<String> anis=new Array<String>();
		anis.add("idle");
		anis.add("idle2");
		anis.add("idle3");
		view.spineActor.playAnimation("touch", false);
		// The queued idle carries the listener, so when it completes the cycle restarts through
		// resetIdle2.
		view.spineActor.addTrack(0, anis.random(), false,MathUtils.random(0.5f,1f)).setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
				resetIdle2();
			}
		});
	}

	@Override
	public void onHover() {
		view.spineActor.playAnimation("worry", true);
	}
 
	@Override
	public void onLeave() {
		resetIdle2();
	}

	@Override
	public void playAlert() {
		view.spineActor.playAnimation("worry", true);	
	}

	@Override
	public void playReset() {
		resetIdle2();	
	}

	@Override
	public void refresh() {
		view.numLabel.setText(model.text);
	}
	public final void resetIdle2() {
		Array<String> anis=new Array<String>();
		anis.add("idle");
		anis.add("idle2");
		anis.add("idle3");
		// The first idle does not loop either, so the queued idle can follow it.
		view.spineActor.playAnimation(anis.random(), false);
		view.spineActor.addTrack(0, anis.random(), false,MathUtils.random(0.5f,1f)).setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
				resetIdle2();
			}
		});
	}
}
