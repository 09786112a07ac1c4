/*
 * Adds a self-running actor to the stage for each effect. A particle effect is copied from the
 * loaded one, driven by the actor's act calls, and the actor removes itself and disposes the copy
 * when the effect ends. Spine effects are left to EffectActor, which gets the animation, position
 * and, when given, a completion Runnable. The playEffect and playSkinEffect names only forward to
 * the matching play overload.
 */
package app.resource;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLix;

import app.ui.actor.EffectActor;

/**
 * Plays an effect once on a stage at a point: a particle effect by name, or a spine animation.
 */
public class EffectPlayer {

	/** The particle effect particle/&lt;name&gt;.p; nothing when there is no such file. */
	public static void play(String particle, float x, float y, Stage stage) {
		ParticleEffect loaded = LorroLix.resourceLoader.get(particle, ParticleEffect.class);
		// Returns quietly without a loaded effect or a stage; the spine overloads have no such
		// check and need a non-null stage.
		if (loaded == null || stage == null) {
			return;
		}
		// Each play gets its own copy, so several effects can run at once and the loaded one is
		// never advanced or disposed.
		final ParticleEffect effect = new ParticleEffect(loaded);
		effect.setPosition(x, y);
		effect.start();
		stage.addActor(new Actor() {
			@Override
			public void act(float delta) {
				super.act(delta);
				effect.update(delta);
				// Once complete, the actor leaves the stage and frees its copy in the same frame,
				// so it is never drawn after being disposed.
				if (effect.isComplete()) {
					remove();
					effect.dispose();
				}
			}

			@Override
			public void draw(Batch batch, float parentAlpha) {
				effect.draw(batch);
			}
		});
	}

	public static void playEffect(String particle, float x, float y, Stage stage) {
		play(particle, x, y, stage);
	}

	/**
	 * Passes a null then, so nothing runs after the animation.
	 */
	public static void play(String spine, String animation, float x, float y, Stage stage) {
		play(spine, animation, x, y, stage, null);
	}

	public static void playEffect(String spine, String animation, float x, float y, Stage stage) {
		play(spine, animation, x, y, stage, null);
	}

	/** Plays the animation once; then runs when it has played. */
	public static void play(String spine, String animation, float x, float y, Stage stage, Runnable then) {
		EffectActor actor = new EffectActor(spine, animation);
		actor.then = then;
		actor.setPosition(x, y);
		stage.addActor(actor);
	}

	public static void play(String spine, float scale, String skin, String animation, float x, float y, Stage stage) {
		// This EffectActor form takes a skin as well; no completion Runnable can be given here.
		EffectActor actor = new EffectActor(spine, skin, animation);
		actor.setScale(scale);
		actor.setPosition(x, y);
		stage.addActor(actor);
	}

	public static void playSkinEffect(String spine, float scale, String skin, String animation, float x, float y, Stage stage) {
		play(spine, scale, skin, animation, x, y, stage);
	}
}
