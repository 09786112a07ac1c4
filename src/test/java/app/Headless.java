/*
 * Sets up, once per JVM, what the game code needs without a window: a libGDX headless application,
 * a proxy GL20, and the LorroLix localization and resource loader. startGame adds a MatchGame and
 * a SkeletonRenderer. level builds a GameScreen for a shipped level and runs it for a while, and
 * click sends a tap to whatever actor the stage hits. Every helper begins with start(), so tests
 * may call any of them in any order.
 */
package app;

import app.game.view.GameView;
import board.LevelUi;
import cn.lorrolix.MatchGame;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import cn.lorrolix.screens.GameScreen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.lorrolix.common.Localization;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.ResourceLoader;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Starts libGDX's headless backend once for the tests, with a GL that does nothing (shaders
 * report compiled), and the LorroLix services the game sets up.
 */
public class Headless {
	public static void start() {
		// Localization is set last in start(), so once it is set the whole setup has already run
		// and later calls do nothing.
		if (LorroLix.localization != null) {
			return;
		}
		// Keeps an application that another backend has already installed, and creates the
		// headless one only when there is none.
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {});
		}
		// Every GL20 call goes to this handler, so no call reaches a real driver.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				// Compile-status and link-status queries get 1 written into the result buffer, so
				// shaders and programs report success. Because && binds tighter than ||, the
				// condition splits into exactly these two cases.
				if (m.getName().startsWith("glGet") && m.getName().endsWith("iv") && args[1].equals(GL20.GL_COMPILE_STATUS) || m.getName().equals("glGetProgramiv") && args[1].equals(GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				Class<?> t = m.getReturnType();
				// Any other call returns 1 for int (so created GL objects get a non-zero handle),
				// false for boolean, 0 for float, and null for everything else, including void.
				return t == int.class ? (Object) 1 : t == boolean.class ? (Object) false : t == float.class ? (Object) 0f : null;
			}
		});
		LorroLix.localization = new Localization();
		LorroLix.resourceLoader = new ResourceLoader();
	}

	/** start(), and a running game: the element views make their skeletons with its renderer. */
	public static void startGame() {
		start();
		// Constructing MatchGame is what fills GameHolder, since nothing else here sets it.
		if (GameHolder.get() == null) {
			new MatchGame(null);
		}
		if (GameHolder.get().skeletonRenderer == null) {
			GameHolder.get().skeletonRenderer = new SkeletonRenderer();
		}
	}

	/**
	 * Shipped level n on a shown GameScreen, with the level data the level-start dialog hands it,
	 * after 3 s of frames: the level's opening has played and its goals are up.
	 */
	public static GameScreen level(int n) {
		startGame();
		GameScreen screen = new GameScreen(GameHolder.get());
		screen.setLevelData(new LevelDataReaderAgent().getLevelData(n));
		screen.show();
		// 90 frames of 1/30 s give the 3 s.
		for (int i = 0; i < 90; i++) {
			screen.render(1 / 30f);
		}
		return screen;
	}

	/** The board view of a level screen. */
	public static GameView view(GameScreen screen) {
		return ((LevelUi) screen.getView()).gameView;
	}

	/**
	 * A tap at the actor's centre as the player makes it on the drawn stage: touch down and up go to whatever the stage
	 * hits there (the actor, a child of it, or something lying over it).
	 */
	public static void click(Actor actor) {
		// A drawn frame first: drawing lays out tables and scroll panes, as on the player's screen.
		actor.getStage().draw();
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// With touchable set to true, only actors that take touches are hit, so an actor lying
		// over this one can receive the tap instead.
		Actor target = actor.getStage().hit(p.x, p.y, true);
		if (target == null) {
			return;
		}
		// Sends touch down, then touch up, at the same stage point. fire() passes the event
		// through the hit actor's ancestors, so the given actor's listeners still react when a
		// child of it is hit.
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent e = new InputEvent();
			e.setType(type);
			e.setStage(actor.getStage());
			e.setStageX(p.x);
			e.setStageY(p.y);
			target.fire(e);
		}
	}
}
