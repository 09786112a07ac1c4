/*
 * Moves the actor along a Bezier built from the caller's points list, ignoring MoveToAction's own
 * start and end for position. It can also turn the actor along the path.
 */
package app.motion;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.List;

public class BezierMoveToAction extends MoveToAction {
    public Vector2 tempPoint = new Vector2();
    public com.badlogic.gdx.math.Path<Vector2> path;
    public List<Vector2> points;
    public boolean faceDirection;
    public float rotationOffset;

    public void begin() {
        super.begin();
        // points must be set before the action starts; reset nulls it, so a reused instance needs
        // a new list.
        Vector2[] vecs = new Vector2[points.size()];
        for (int j = 0; j < points.size(); j++) {
            vecs[j] = points.get(j);
        }
        path = new Bezier<>(vecs);
    }

    @Override
    public void reset() {
        super.reset();
        points = null;
    }

    @Override
    public void update(float percent) {
        path.valueAt(tempPoint, percent);
        this.target.setPosition(tempPoint.x, tempPoint.y, getAlignment());

        if (faceDirection) {
            // tempPoint is reused for the tangent after the position is set; a tangent pointing up
            // is 90°, so an offset of −90 gives rotation 0.
            path.derivativeAt(tempPoint, percent);
            this.target.setRotation(tempPoint.angleDeg() + rotationOffset);// 朝向运动方向
        }
    }

}
