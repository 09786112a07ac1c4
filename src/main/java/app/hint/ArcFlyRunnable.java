/*
 * Flies a booster tile along a curved path to a stage point and then explodes it. run builds a
 * four-point Bezier path from the tile's current position and queues one sequence on the tile: a
 * 45-degree spin, the 0.5 s flight, then a trail-stop step. That step's callback plays the grid
 * sound and the tile's "explode" animation, after which ActorRemover takes the tile off.
 */
package app.hint;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import java.util.ArrayList;

import app.motion.BezierMoveToAction;
import app.resource.SoundManager;
import cn.lorrolix.roleui.ActorRemover;
import cn.lorrolix.roleui.TrailGroup;
import cn.lorrolix.roleui.TrailStopRunnable;

public class ArcFlyRunnable implements Runnable {

	public final TrailGroup tile;
	public final Vector2 target;

	public ArcFlyRunnable(MagicSpreadAction owner,final TrailGroup tile, Vector2 target) {
		this.tile = tile;
		this.target = target;
	}

	@Override
	public void run() {

		final TrailGroup tile = this.tile;
		final Vector2 endPoint = this.target;
		
		Runnable callback = new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("game/sound.magic.grid");
				tile.elementActor.playThen("explode",
						false,new ActorRemover(tile));
			}
		};
		
		
        //普通抛物线动画
        tile.points.clear();
        tile.active = true;
        float xStart = tile.getX() + 0;
        float yStart = tile.getY() + 0;
        Vector2 start = new Vector2(xStart, yStart);

        ArrayList<Vector2> points = new ArrayList<Vector2>();
        points.add(start);

        start.dst(endPoint);

        // The direction from start to end gives the travel angle, which is used below to push the
        // third point sideways.
        Vector2 lastPoint = endPoint.cpy().sub(start);
        float angle = lastPoint.angleDeg();

        // The control point sits 30 px toward the target's side horizontally and 300 px above the
        // start, which lifts the path into an arc.
        float controlX = xStart + (endPoint.x > xStart ? 30 : -30);
        //控制点偏离直线300的距离
        float controlY = yStart + 300;

        // The third point lies two-thirds of the way along the start-to-end line, shifted 15 px to
        // the right of travel. Example: start (100,100) and end (400,100) give angle 0, control
        // (130,400) and step (300,85).
        float stepX = xStart + (endPoint.x - start.x) / 3 * 2 + MathUtils.sinDeg(angle) * 15;
        float stepY = yStart + (endPoint.y - start.y) / 3 * 2;
        stepY = stepY - 15 * MathUtils.cosDeg(angle);

        points.add(new Vector2(controlX, controlY));
        points.add(new Vector2(stepX, stepY));
        points.add(endPoint);

        BezierMoveToAction actionBy = Actions.action(BezierMoveToAction.class);
        actionBy.points = points;

        float duration = 0.5f;
        actionBy.setDuration(duration);
        actionBy.faceDirection = true;
        actionBy.rotationOffset = -90;
        actionBy.setInterpolation(Interpolation.pow2In);

        RunnableAction run = Actions.run(new TrailStopRunnable(tile,callback));
        
        // Actions.sequence returns a SequenceAction, so the spin, the flight and the trail stop
        // run one after another rather than in parallel, despite the declared type.
        ParallelAction action = Actions.sequence();

        RotateByAction rotate = Actions.rotateBy(45, 0.1f);
        action.addAction(rotate);
        action.addAction(actionBy);
        action.addAction(run);

        tile.addAction(action);

	}

}
