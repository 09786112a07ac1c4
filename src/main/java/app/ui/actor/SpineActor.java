/*
 * Reads spine skeleton data once per name and scale into a static cache, then gives each actor its
 * own Skeleton and AnimationState built on that shared data. act advances the state while updating
 * is true. draw applies the state to the skeleton at the actor's position, scale and tint and
 * renders it with the given SkeletonRenderer. The Then variants attach a completion listener that
 * runs a callback.
 */
package app.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.HashMap;
import java.util.Map;

import cn.lorrolix.frame.GameHolder;

/**
 * A spine skeleton as an actor: "game/ele" is spine/game/ele.json with spine/game/ele.atlas. The
 * skeleton stands at the actor's position (its root bone there).
 */
public class SpineActor extends Actor {
	/** Skeleton data by name and scale, read once. */
	public static Map<String, SkeletonData> cache = new HashMap<>();
	public String name;
	public SkeletonData skeletonData;
	public Skeleton skeleton;
	public AnimationStateData stateData;
	public AnimationState state;
	/** The same state, under the names some callers use. */
	public AnimationState animationState;
	public AnimationState animState;
	public SkeletonRenderer renderer;
	/** When false, act() leaves the animation where it stands. */
	public boolean updating = true;

	public SpineActor(String name) {
		// The renderer comes from GameHolder, so GameHolder.get() must be ready before the first
		// actor is made this way.
		this(name, 1, GameHolder.get().skeletonRenderer);
	}

	public SpineActor(String name, float scale) {
		this(name, scale, GameHolder.get().skeletonRenderer);
	}

	public SpineActor(String name, SkeletonRenderer renderer) {
		this(name, 1, renderer);
	}

	public SpineActor(String name, float scale, SkeletonRenderer renderer) {
		this.name = name;
		this.renderer = renderer;
		String key = name + "@" + scale;
		skeletonData = cache.get(key);
		if (skeletonData == null) {
			SkeletonJson json = new SkeletonJson(new TextureAtlas(Gdx.files.internal("spine/" + name + ".atlas")));
			json.setScale(scale);
			skeletonData = json.readSkeletonData(Gdx.files.internal("spine/" + name + ".json"));
			cache.put(key, skeletonData);
		}
		skeleton = new Skeleton(skeletonData);
		stateData = new AnimationStateData(skeletonData);
		// The chained assignment puts all three names on one object; replacing state alone later
		// would split the aliases.
		state = animationState = animState = new AnimationState(stateData);
		setSize(skeletonData.getWidth(), skeletonData.getHeight());
	}

	public AnimationState.TrackEntry setAnimation(String animation, boolean loop) {
		return state.setAnimation(0, animation, loop);
	}

	public AnimationState.TrackEntry playAnimation(String animation, boolean loop) {
		return state.setAnimation(0, animation, loop);
	}

	public AnimationState.TrackEntry setAnimation(int track, String animation, boolean loop) {
		return state.setAnimation(track, animation, loop);
	}

	public AnimationState.TrackEntry play(String animation, boolean loop) {
		return state.setAnimation(0, animation, loop);
	}

	public AnimationState.TrackEntry setOption(String animation, boolean loop) {
		return state.setAnimation(0, animation, loop);
	}

	public AnimationState.TrackEntry addAnimation(int track, String animation, boolean loop, float delay) {
		return state.addAnimation(track, animation, loop, delay);
	}

	public AnimationState.TrackEntry setAnimationThen(String animation, boolean loop, Runnable then) {
		return playThen(animation, loop, then);
	}

	public void setSkin(String skin) {
		skeleton.setSkin(skin);
		// Resetting slots to the setup pose makes each slot take its attachment from the new skin
		// instead of keeping the previous one.
		skeleton.setSlotsToSetupPose();
	}

	public void applySkin(String skin) {
		setSkin(skin);
	}

	public void setDefaultSkin(String skin) {
		setSkin(skin);
	}

	public AnimationState.TrackEntry addTrack(int track, String animation, boolean loop, float delay) {
		return state.addAnimation(track, animation, loop, delay);
	}

	/** Plays one of the skeleton's idle variants (animations named "01", "02", ...) on track 0. */
	public AnimationState.TrackEntry playSkinAnimation(String animation, boolean loop) {
		return state.setAnimation(0, animation, loop);
	}

	/** The name of the animation playing on track 0, or null. */
	public String getAnimationName() {
		AnimationState.TrackEntry entry = state.getCurrent(0);
		return entry == null ? null : entry.getAnimation().getName();
	}

	/**
	 * The four-argument form queues: the animation follows the current one after delay, as the
	 * callers that play a one-shot animation first and then "idle" need.
	 */
	public AnimationState.TrackEntry setAnimation(int track, String animation, boolean loop, float delay) {
		return state.addAnimation(track, animation, loop, delay);
	}

	/** Queues the animation after the current one (delay as in addAnimation) and runs then when it completes. */
	public AnimationState.TrackEntry addAnimationThen(int track, String animation, boolean loop, float delay, final Runnable then) {
		// Unlike playThen, this queues on the given track. The listener sits on the queued entry,
		// so then runs when that entry completes, and for a looping entry at the end of every
		// loop.
		AnimationState.TrackEntry entry = state.addAnimation(track, animation, loop, delay);
		entry.setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				then.run();
			}
		});
		return entry;
	}

	/** Plays the animation and runs then when it completes. */
	public AnimationState.TrackEntry playThen(String animation, boolean loop, final Runnable then) {
		// setAnimation replaces whatever plays on track 0 at once; then runs on complete, once for
		// a one-shot animation and at each loop's end when loop is true.
		AnimationState.TrackEntry entry = state.setAnimation(0, animation, loop);
		entry.setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				then.run();
			}
		});
		return entry;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Skipping the update freezes time on the tracks, but draw still applies the current pose
		// every frame.
		if (updating)
			state.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Position and scale are copied from the actor on each draw, so actions on the actor move
		// and scale the skeleton; the actor's rotation is not copied.
		skeleton.setPosition(getX(), getY());
		skeleton.setScale(getScaleX(), getScaleY());
		// The tint is the actor colour with its alpha multiplied by parentAlpha; an actor alpha of
		// 0.5 under a parent alpha of 0.8 draws at 0.4.
		skeleton.getColor().set(getColor()).a *= parentAlpha;
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
		// The renderer may switch the batch's blend function for additive slots; restoring normal
		// alpha blending keeps actors drawn afterwards from inheriting it.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Draws the skeleton at (x, y) with this scale, rotation and tint, wherever the actor itself
	 * stands: the element views draw their skeletons over their element this way.
	 */
	public void draw(Batch batch, float x, float y, float scaleX, float scaleY, float rotation, Color color) {
		skeleton.setPosition(x, y);
		skeleton.setScale(scaleX, scaleY);
		// The rotation is set on the root bone and stays there for later draws, since the actor's
		// own draw never resets it.
		skeleton.getRootBone().setRotation(rotation);
		// Unlike the actor draw, color is used as given, with no parentAlpha factor.
		skeleton.getColor().set(color);
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void render(Batch batch, float x, float y, float scaleX, float scaleY, float rotation, Color color) {
		draw(batch, x, y, scaleX, scaleY, rotation, color);
	}
}
