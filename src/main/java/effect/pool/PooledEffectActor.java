/*
 * A stage actor that plays one pooled particle effect. It obtains and starts the effect when
 * constructed, then advances and draws it at the actor's position each frame. When the effect
 * completes, it returns the effect to its pool and leaves the stage.
 */
package effect.pool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PooledEffectActor extends Actor {

    public ParticleEffectPool.PooledEffect effect;
    public float elapsed = 0;
    public boolean finished = false;

    public PooledEffectActor(EffectPoolRegistry.PoolKey key) {
        effect = EffectPoolRegistry.getInstance().obtain(key); 
        this.elapsed = 0;
        this.finished = false;

        effect.start();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // After stop, the effect belongs to the pool again, so drawing is skipped.
        if (finished) {
            return;
        }
        effect.setPosition(getX(), getY());
        float deltaTime = Gdx.graphics.getDeltaTime();
        effect.draw(batch, deltaTime);
        if (effect.isComplete()) {
            stop();
            this.remove();
        }
    }

    public void stop() {
        this.finished = true;
        effect.free();
    }
}
