/*
 * Moves the actor once around an ellipse at center with radii radiusX and radiusY over the
 * duration, counterclockwise when y points up, starting and ending at angle zero.
 */
package app.motion;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class CircleMoveAction extends TemporalAction {
    public float radiusX, radiusY;
    public Vector2 center;

    public final Vector2 current = new Vector2();

    @Override
    public void update(float percent) {
        // At percent 0.25 this gives (center.x, center.y + radiusY).
        current.x = (float) (center.x + radiusX * Math.cos(2 * Math.PI * percent));
        current.y = (float) (center.y + radiusY * Math.sin(2 * Math.PI * percent));
        this.target.setPosition(current.x, current.y);
    }

}
