/*
 * Moves the actor along a quadratic Bezier from where it stands at begin to the MoveToAction end
 * point. The curve bends through a control point that defaults to the horizontal midpoint,
 * arcHeight above the end y. begin builds the path, update samples it each frame, and reset clears
 * the arc settings for reuse.
 */
package app.motion;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

public class ArcMoveToAction extends MoveToAction {
    public float arcHeight;
    public Vector2 control;

    public Vector2 tempPoint = new Vector2();
    public com.badlogic.gdx.math.Path<Vector2> path;
    public ArrayList<Vector2> points = new ArrayList();

    public void begin() {
        super.begin();

        // The start goes in front, so any caller-added points sit between the start and the
        // control point; libGDX Bezier accepts only two to four points.
        points.add(0, new Vector2(target.getX(getAlignment()), target.getY(getAlignment())));
        if (control == null) {
            // For example, start (0,0), end (100,50) and arcHeight 80 give control (50,130).
            control = new Vector2((target.getX(getAlignment()) + getX()) / 2, getY() + arcHeight);
        }
        points.add(control);
        points.add(new Vector2(getX(), getY()));
        Vector2[] vecs = new Vector2[points.size()];
        for (int j = 0; j < points.size(); j++) {
            vecs[j] = points.get(j);
        }
        path = new Bezier<>(vecs);
        // Removes end, control and start again so that only caller points remain and a restart
        // does not stack duplicates.
        points.remove(points.size() - 1);
        points.remove(points.size() - 1);
        points.remove(0);
    }

    @Override
    public void reset() {
        super.reset();
        points.clear();
        arcHeight = 0;
        control = null;
    }

    @Override
    public void update(float percent) {
        // Replaces MoveToAction's linear interpolation; the end x and y only feed the path.
        path.valueAt(tempPoint, percent);
        this.target.setPosition(tempPoint.x, tempPoint.y, getAlignment());
    }

}
