/*
 * Draws a flying helper element with a fading ribbon trail behind it. While active is true, act
 * samples the position (getX(1), getY(1)) every 0.02 seconds into a pooled list capped at 10
 * points, and gives each point a direction from the one before it. Once active is cleared, as
 * TrailStopRunnable does, act drops the oldest point every 0.02 seconds until none remain. draw
 * pauses the sprite batch to fill the ribbon with a ShapeRenderer, then resumes the batch and
 * draws the children.
 */
package cn.lorrolix.roleui;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import app.ui.actor.SpineActor;
import board.ColorElement;
import board.GameElement;
import app.magic.HelpMagic;
import app.resource.UiUtils;

public class TrailGroup extends Group {

    /**
     * Optional; when set, supplies the element whose type code picks the helper's skin.
     */
    public HelpMagic stageHost;

    public SpineActor elementActor;

    public Color headColor = new Color(1, 1, 1, 1);

    public Color tailColor = new Color(1, 1, 1, 1);

    /**
     * Kept oldest first; index 0 is the point dropped both when the cap is exceeded and while
     * fading out.
     */
    public Array<TrailPoint> points = new Array<TrailPoint>();

    public boolean active;

    /**
     * spawnTimer paces sampling while active, and freeTimer paces removal while inactive; each
     * resets to 0 instead of subtracting 0.02, so at most one point is added or removed per frame.
     */
    public float spawnTimer = 0, freeTimer = 0;

    /**
     * Points taken out of the list return here and are reused by obtain, so sampling does not
     * allocate a new object each time.
     */
    public Pool<TrailPoint> pool = new Pool() {
        @Override
        public Object newObject() {
            return new TrailPoint();
        }
    };

    public TrailGroup() {
        this(null);
    }

    public TrailGroup(HelpMagic stageHost) {
        this.stageHost = stageHost;
        this.setSize(GameElement.cellWidth, GameElement.cellHeight);
        setOrigin(1);
        elementActor = new SpineActor("game/eleHelper");
        elementActor.setAnimation("fly", true);
        // The skin comes from the host element's type code; without a host the default skin stays.
        if (stageHost != null) {
            String code = ((ColorElement) stageHost.element).getType().code;
            elementActor.setSkin(code);
        }
        addActor(elementActor);

        UiUtils.centerActor(elementActor);
        setRotation(-45);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (active) {
            spawnTimer += delta;
            if (spawnTimer >= 0.02f) {
                spawnTimer = 0;
                TrailPoint point = pool.obtain();
                if (points.size > 0) {
                    TrailPoint last = points.peek();
                    // atan2(dx, -dy) gives an angle whose cosine and sine are (-dy, dx) over the
                    // step length, which is the direction perpendicular to the movement: moving
                    // straight right gives pi/2, pointing up. draw uses it to place the ribbon's
                    // edges.
                    float angle = (float) Math.atan2(getX(1) - last.x, last.y - getY(1));
                    point.x = getX(1);
                    point.y = getY(1);
                    point.angle = angle;
                } else {
                    // The first point is given no angle here.
                    point.x = getX(1);
                    point.y = getY(1);
                }
                points.add(point);
                // The 11th sample evicts the oldest point back to the pool, so at most 10 remain.
                if (points.size > 10) {
                    TrailPoint removed = points.removeIndex(0);
                    pool.free(removed);
                }
            }
        }
        // Fading out removes one point per 0.02 seconds, so a full trail of 10 clears in about 0.2
        // seconds.
        if (points.size > 0 && !active) {
            freeTimer += delta;
            if (freeTimer >= 0.02f) {
                freeTimer = 0;
                TrailPoint removed = points.removeIndex(0);
                pool.free(removed);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ShapeRenderer shapeRender = GameHolder.get().shapeRenderer;
        if (active || points.size > 0) {
            // The sprite batch is ended before the ShapeRenderer draws and begun again afterwards;
            // this happens whenever active is true or points remain, even if the list is empty.
            batch.end();
            if (points.size > 0) {
                // Blending is enabled so the per-vertex alpha fades the ribbon, and it is disabled
                // again after the shapes are drawn.
                com.badlogic.gdx.Gdx.gl.glEnable(com.badlogic.gdx.graphics.GL20.GL_BLEND);
                com.badlogic.gdx.Gdx.gl.glBlendFunc(com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA, com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA);

                shapeRender.setProjectionMatrix(getStage().getCamera().combined);
                shapeRender.begin(ShapeRenderer.ShapeType.Filled);
                // prev starts as the first point, so the i = 0 pass joins that point to itself.
                TrailPoint prev = points.first();
                for (int i = 0; i < points.size; i++) {
                    TrailPoint point = points.get(i);

                    float a, b, c, d;
                    // a scales prev's half-width and d, later reused, scales the current point's:
                    // at i = 0, prev's end has zero width, and at i = 9, the last index under the
                    // cap, the new end reaches 0.7 times originX on each side.
                    a = (i) * 0.1f;
                    d = a + 0.1f;

                    b = (float) (Math.cos(prev.angle) * getOriginX() * (a)) * 0.7f;
                    c = (getOriginX() * (float) Math.sin(prev.angle) * (a)) * 0.7f;
                    d = (getOriginX() * (float) Math.cos(point.angle) * (d)) * 0.7f;

                    float e = (getOriginX() * (float) Math.sin(point.angle) * (a + 0.1f)) * 0.7f;

                    // Alpha rises with the index too, from 0 at the oldest end to 1.0 at the
                    // newest end when i = 9; headColor goes on prev's corners and tailColor on
                    // point's.
                    headColor.a = a;
                    tailColor.a = a + 0.1f;
                    // Two triangles cover the quad between prev's edge points (prev plus or minus
                    // (b, c)) and point's edge points (point plus or minus (d, e)).
                    shapeRender.triangle(prev.x + b, prev.y + c, prev.x - b, prev.y - c,
                            point.x + d, point.y + e,
                            headColor, headColor, tailColor);
                    shapeRender.triangle(prev.x - b, prev.y - c,
                            point.x + d, point.y + e, point.x - d, point.y - e,
                            headColor, tailColor, tailColor);
                    prev = point;
                }
                shapeRender.end();
                com.badlogic.gdx.Gdx.gl.glDisable(com.badlogic.gdx.graphics.GL20.GL_BLEND);
            }
            batch.begin();
        }
        super.draw(batch, parentAlpha);
    }

    public class TrailPoint {
        public float x, y;
        /**
         * Direction across the trail at this point, set from the step since the previous sample.
         */
        public float angle;
    }
}
