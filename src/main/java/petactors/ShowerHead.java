/*
 * Drives a particle effect taken from the shared pool once, at construction. act advances it by
 * the frame time, and draw moves it to the actor's position before drawing it.
 */
package petactors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;

import effect.pool.EffectPoolRegistry;

/** The shower's water: a pooled particle effect at the actor's place; start/allowCompletion on runner. */
public class ShowerHead extends Actor {
	public ParticleEffectPool.PooledEffect runner;

	public ShowerHead(EffectPoolRegistry.PoolKey key) {
		runner = EffectPoolRegistry.getInstance().obtain(key);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		runner.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		runner.setPosition(getX(), getY());
		runner.draw(batch);
	}
}
