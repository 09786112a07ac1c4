/*
 * Draws a hard lock from a loaded UI group whose number view shows the blocker's text and whose
 * Spine skin follows the blocker's color.
 */
package app.element;

import app.barrier.Blocker;
import app.resource.UiLoader;
import app.ui.NumberSpineView;
import board.GameElement;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class HardLockElement extends ElementView2 {
	public Blocker data;
	public Group group;
	public NumberSpineView lockView = new NumberSpineView(2);
	public HardLockElement(GameElement element) {
		super(element);
		data = (Blocker)element;
		group = UiLoader.load(new Group(), "eleHardLockProducer");
		// With transform off, children are drawn offset by the group's position rather than
		// through a transform matrix.
		group.setTransform(false);
		lockView.bindActors(group);
		lockView.spineActor.applySkin(data.color.code);
		refreshLabel();
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		group.setPosition(element.getX(), element.getY());
		group.setRotation(element.getRotation());
		group.draw(batch, parentAlpha);
		// Scale is copied after the group is drawn, so a scale change shows on the next draw.
		lockView.spineActor.setScaleX(element.getScaleX());
		lockView.spineActor.setScaleY(element.getScaleY());
	}
	
	@Override
	public void refreshLabel() {
		lockView.numLabel.setText(data.text);
	}
}
