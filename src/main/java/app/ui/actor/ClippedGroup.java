/*
 * Clips its children to the group's own rectangle with a scissor area computed from the stage
 * camera and the batch transform. It accepts hits only inside that rectangle.
 */
package app.ui.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ClippedGroup extends Group {
	
	public Rectangle scissorBounds = new Rectangle();
	public Rectangle clipArea = new Rectangle();
	
    @Override	
    public void draw(Batch batch, float parentAlpha) {		
        if (isTransform()) applyTransform(batch, computeTransform());
        // Scissors are pushed only when there are children. The pop runs only when the push
        // succeeded, so push and pop stay balanced.
        boolean pushed = false;
        if (!getChildren().isEmpty()) {
        	// Flushed before the scissor is pushed, so sprites already queued by earlier actors
        	// are not clipped.
        	batch.flush();
        	// The clip area is in local coordinates, from 0,0 to width,height, and the
        	// screen-space result is written into scissorBounds.
        	ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipArea.set(0, 0, getWidth(), getHeight()), scissorBounds);
        	// pushScissors returns false for a zero-sized area, and then no children are drawn at
        	// all.
        	pushed = ScissorStack.pushScissors(scissorBounds);
        }
        if (pushed) drawChildren(batch, parentAlpha);
        // Flushing while the scissor is still active makes the children's batched draws respect
        // the clip before it is popped.
        batch.flush();
        if (pushed) ScissorStack.popScissors();
        if (isTransform()) resetTransform(batch);
    }
    
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // The bounds test is half-open: x equal to the width or y equal to the height misses.
        if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())
            return super.hit(x, y, touchable);
        return null;
    }
	
}
