/*
 * Shows a barrier producer as a loaded UI group. The group's spine actor is skinned with the
 * producer's element-type code, and its number label shows the model's level. Each draw moves and
 * rotates the group onto the element and draws it, then copies the element's scale onto the spine
 * actor, so a scale change shows on the next frame.
 */
package app.element;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.resource.UiLoader;
import app.ui.NumberSpineView;
import board.GameElement;

public class BarrierProducerElement extends ElementView2 {
 
	public app.barrier.BarrierProducerElement model;
	
	public BarrierProducerElement(GameElement model) {
		super(model);
		this.model=(app.barrier.BarrierProducerElement)model;
		group=UiLoader.load(new Group(), "eleBarrierProducer");
		// view is already built here, because field initializers run right after super returns.
		view.bindActors(group);
		view.spineActor.setDefaultSkin(this.model.eleType.code);
		refresh();
	}
	public Group group;
	public NumberSpineView view=new NumberSpineView(0);
	
	@Override
	public void draw(Batch b, float a) {
		group.setPosition(element.getX(), element.getY());
		group.setRotation(element.getRotation());
		group.draw(b, a);
		
		view.spineActor.setScaleX(element.getScaleX());
		view.spineActor.setScaleY(element.getScaleY());
	}

	@Override
	public void playIdle2() {
		view.spineActor.playAnimation("idle2", true);
	}

	@Override
	public void playIdle() {
		view.spineActor.playAnimation("idle", true);
	}

	@Override
	public void refresh() {
		view.numLabel.setText(this.model.level);
	}
}
