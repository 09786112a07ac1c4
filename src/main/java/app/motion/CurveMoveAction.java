/*
 * Builds a path at begin from the actor's current bottom-left position to that position moved by
 * offsetX and offsetY. The middle point is whatever h_2.l returns for the start, the end,
 * controlRatio and useCurve, and update places the actor on the path each frame. reset restores
 * controlRatio and useCurve but keeps the offsets.
 */
package app.motion;

import androidx.appcompat.widget.h_2;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;

/**
 * 二阶贝塞尔移动动作，终点为起点加上偏移量
 */
public class CurveMoveAction extends TemporalAction {
    public Vector2 tempPoint = new Vector2();
    public com.badlogic.gdx.math.Path<Vector2> path;
    public ArrayList<Vector2> points = new ArrayList();
    public boolean useCurve;
    public float controlRatio = 0.5f;
    public float offsetX;
    public float offsetY;
    public float startX, startY;

    public void begin() {
        // The start is read without alignment, matching the unaligned setPosition in update.
        startX = target.getX();
        startY = target.getY();

        // Start (10,20) with offset (100,0) gives an end of (110,20).
        points.add(0, new Vector2(startX, startY));

        // 终点 = 起点 + 偏移
        float centerX = startX + offsetX;
        float centerY = startY + offsetY;

        // 计算控制点
        Vector2 center = h_2.l(startX, startY, centerX, centerY, controlRatio, useCurve);
        points.add(center);
        points.add(new Vector2(centerX, centerY));

        Vector2[] vecs = new Vector2[points.size()];
        for (int j = 0; j < points.size(); j++) {
            vecs[j] = points.get(j);
        }
        path = new Bezier<>(vecs);
        // Removes end, control and start so that only caller-added points remain, which stay as
        // extra control points between the start and the middle point.
        points.remove(points.size() - 1);
        points.remove(points.size() - 1);
        points.remove(0);
    }

    @Override
    public void reset() {
        super.reset();
        // begin takes its own points out again; clearing here drops any the caller added.
        points.clear();
        useCurve = false;
        controlRatio = 0.5f;
    }

    @Override
    public void update(float percent) {
        path.valueAt(tempPoint, percent);
        // Places the bottom-left corner, the same reference point begin read the start from.
        this.target.setPosition(tempPoint.x, tempPoint.y);
    }
}
