/*
 * Base of every screen. It owns one Stage, creates it lazily in show, and then runs the setup
 * hooks a subclass overrides, in a fixed order. Rendering is split: render clears the screen and
 * then draws, while draw only acts and draws, which VGame uses to paint a kept previous screen on
 * top. dispose and draw both cope with the stage being set to null while a frame is still running.
 * The batch is freed by whichever of the two finishes last.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.Map;

import app.resource.UiLoader;
import config.GameConfig;

/**
 * A screen with one stage. show() runs: stage, initProperties, initScreenUIs, bindListeners,
 * initAudios, setInputProcessor. render() runs clearScreen, beforeRender, the stage, afterRender.
 */
public abstract class VScreen implements Screen {
	public VGame game;
	public Stage stage;

	public VScreen(VGame game) {
		this.game = game;
	}

	public VGame getGame() {
		return game;
	}

	public Stage getStage() {
		return stage;
	}

	/** Loads a layout into a group the stage's size, centred on the stage. */
	public Group bindUI(String path) {
		Group group = new Group();
		UiLoader.load(group, path);
		// For example, a 720×1280 layout on a 720×1600 stage sits at y = (1600 − 1280) / 2 = 160.
		group.setPosition((stage.getWidth() - group.getWidth()) / 2, (stage.getHeight() - group.getHeight()) / 2);
		stage.addActor(group);
		return group;
	}

	public <T extends Actor> T findActor(String name) {
		// Searches the whole stage by actor name and returns the first match, or null if none. The
		// cast to T is unchecked.
		return stage.getRoot().findActor(name);
	}

	public void addActor(Actor actor) {
		stage.addActor(actor);
	}

	public void setShowBannerBg(boolean show) {
		game.setShowBannerBg(show);
	}

	public void setCanTouch(boolean canTouch) {
		// Turning touch off on the root blocks input to every actor on the stage.
		stage.getRoot().setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}

	/** Hands over the context goScreen was given; a null map is ignored. */
	public void setContextMap(Map<String, Object> context) {
		if (context != null) {
			setContextMapInternal(context);
		}
	}

	public void setContextMapInternal(Map<String, Object> context) {
	}

	/** Queues the screen's resources; runs before the loading screen. */
	public void loadResources() {
	}

	public void initProperties() {
	}

	public Batch initBatch() {
		return new SpriteBatch();
	}

	public abstract void initScreenUIs();

	public void bindListeners() {
	}

	public void initAudios() {
	}

	/** Input goes to the stage; Back and Escape call back(). */
	public void setInputProcessor() {
		// Catching BACK stops the system from handling the key itself, so back() gets it instead.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		// The key adapter sits before the stage in the multiplexer and returns true for these
		// keys, so Back and Escape never reach stage listeners.
		Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					back();
					return true;
				}
				return false;
			}
		}, stage));
	}

	@Override
	public void show() {
		// The stage is kept across repeated show calls, but the hooks after this block run every
		// time, so they must tolerate a second run.
		if (stage == null) {
			// ExtendViewport keeps the design size as a minimum and extends the world along the
			// longer side, in the same way as VGame.initHWRatio.
			stage = new Stage(new ExtendViewport(GameConfig.width, GameConfig.height), initBatch());
			// Dialogs place themselves in their parent's size.
			stage.getRoot().setSize(stage.getWidth(), stage.getHeight());
		}
		initProperties();
		initScreenUIs();
		bindListeners();
		initAudios();
		setInputProcessor();
	}

	public void back() {
	}

	public void clearScreen() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void beforeRender(float delta) {
	}

	public void afterRender(float delta) {
	}

	@Override
	public void render(float delta) {
		clearScreen();
		draw(delta);
	}

	/** One frame without clearing, so that VGame can draw this screen over another. */
	public void draw(float delta) {
		if (stage == null) {
			return;
		}
		beforeRender(delta);
		stage.act(delta);
		// An action or animation may have disposed this screen (hidePrevScreen).
		if (stage != null) {
			Batch batch = stage.getBatch();
			stage.draw();
			// A screen disposed while it drew frees its batch once the draw is done.
			if (stage == null) batch.dispose();
			afterRender(delta);
		}
	}

	@Override
	public void resize(int width, int height) {
		if (stage != null) {
			// Passing true centres the camera on the resized world.
			stage.getViewport().update(width, height, true);
			stage.getRoot().setSize(stage.getWidth(), stage.getHeight());
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	/** Disposes the stage; a second call does nothing. */
	@Override
	public void dispose() {
		if (stage != null) {
			Batch batch = stage.getBatch();
			stage.dispose();
			// The stage doesn't own the batch it was given. One that is drawing is freed when draw() ends.
			if (!batch.isDrawing()) batch.dispose();
			stage = null;
		}
	}
}
