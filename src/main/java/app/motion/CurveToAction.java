/*
 * Moves the actor from its aligned position at begin to the MoveToAction end point along a Bezier.
 * The middle point comes from h_2.l with curvature and clockwise, and update samples the path each
 * frame using the same alignment. reset restores curvature to 0.5 and clockwise to false, while a
 * new instance starts with curvature 0.
 */
package app.motion;

import androidx.appcompat.widget.h_2;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

public class CurveToAction extends MoveToAction {
    public Vector2 tempPoint = new Vector2();
    public com.badlogic.gdx.math.Path<Vector2> path;
    public ArrayList<Vector2> points = new ArrayList();
    public boolean clockwise;
    public float curvature;

    public float startX, startY;

    public void begin() {
        super.begin();
        // 贝塞尔加入的点
        startX = target.getX(getAlignment());
        startY = target.getY(getAlignment());

        // 头部加入起始点
        points.add(0, new Vector2(startX, startY));

        // 计算控制点
        Vector2 center = h_2.l(startX, startY, getX(), getY(), curvature, clockwise);
        points.add(center);

        // 尾部加入结束点
        points.add(new Vector2(getX(), getY()));

        // Any caller points lie between the start and the middle point; libGDX Bezier takes at
        // most four points in all.
        Vector2[] vecs = new Vector2[points.size()];
        for (int j = 0; j < points.size(); j++) {
            vecs[j] = points.get(j);
        }
        path = new Bezier<>(vecs);
        // Removes end, control and start so that only caller points remain and a rerun does not
        // stack duplicates.
        points.remove(points.size() - 1);
        points.remove(points.size() - 1);
        points.remove(0);
    }

    @Override
    public void reset() {
        super.reset();
        // begin takes its own points out again; clearing here drops any the caller added.
        points.clear();
        clockwise = false;
        curvature = 0.5f;
    }

    @Override
    public void update(float percent) {
        path.valueAt(tempPoint, percent);
        // Uses the alignment that begin used to read the start, so the actor does not jump on the
        // first frame.
        this.target.setPosition(tempPoint.x, tempPoint.y, getAlignment());
    }

}
