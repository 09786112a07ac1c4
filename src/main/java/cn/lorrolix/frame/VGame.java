/*
 * Owns the renderers shared by screens and the one active screen, and passes the application's
 * lifecycle calls on to it. Screens are made by reflection through a constructor taking a VGame,
 * so every screen class needs one. goScreen and setScreen both end in setScreen(VScreen, boolean),
 * which disposes the old screen and shows the new one at the window's size. goScreen also records
 * the old screen's class so that unloadPrevResources can free its assets later. render draws the
 * active screen, then a kept previous screen over it, then the bottom banner.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.HashMap;
import java.util.Map;

import app.resource.AssetLoader;
import config.GameConfig;
import screen.ScreenSize;

/**
 * The application: runs one screen at a time. goScreen shows the loading screen while the next
 * screen's resources load; setScreen switches at once.
 */
public abstract class VGame implements ApplicationListener {
	public VGameListener listener;
	public SkeletonRenderer skeletonRenderer;
	public ShapeRenderer shapeRenderer;
	/** Drawn along the bottom edge while showBannerBg is set. */
	public Drawable bannerBg;
	public boolean showBannerBg;
	public SpriteBatch bannerBatch;
	public VScreen screen;
	/** A screen still drawn over the current one until hidePrevScreen(). */
	public VScreen prevScreen;
	/** Class name of the screen that goScreen left, for unloadPrevResources. */
	public String prevResources;
	/** The screen goScreen shows while the next screen loads; null switches at once. */
	public Class<? extends VLoadingScreen> loadingScreenClass;
	/**
	 * A key/value store that lives as long as the game rather than a screen. putData writes it and
	 * getBooleanValue reads it.
	 */
	public Map<String, Object> data = new HashMap<>();

	public VGame(VGameListener listener) {
		this.listener = listener;
		GameHolder.game = this;
	}

	@Override
	public void create() {
		skeletonRenderer = new SkeletonRenderer();
		skeletonRenderer.setPremultipliedAlpha(false);
		shapeRenderer = new ShapeRenderer();
		bannerBatch = new SpriteBatch();
		initHWRatio();
	}

	/** App-specific start-up work, run by LogoScreen. */
	public void initTasks() {
	}

	/** Sets ScreenSize to the design size extended to the window's aspect ratio. */
	public void initHWRatio() {
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		// A zero-sized window leaves ScreenSize as it was and avoids a division by zero.
		if (w <= 0 || h <= 0) {
			return;
		}
		// Suppose the design size were 720×1280. A 1080×2400 window has a ratio of 2.22, above
		// 1.78, so the width stays 720 and the height becomes 720 × 2400 / 1080 = 1600. A
		// relatively wider window keeps the height and widens instead.
		if (h / w > (float) GameConfig.height / GameConfig.width) {
			ScreenSize.width = GameConfig.width;
			ScreenSize.height = GameConfig.width * h / w;
		} else {
			ScreenSize.height = GameConfig.height;
			ScreenSize.width = GameConfig.height * w / h;
		}
	}

	public VScreen newScreen(Class<? extends VScreen> type) {
		try {
			// The screen class needs a public constructor taking exactly a VGame. Any failure,
			// including an exception thrown inside that constructor, is rethrown unchecked with
			// the class name.
			return type.getConstructor(VGame.class).newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create " + type.getName(), e);
		}
	}

	public void goScreen(Class<? extends VScreen> type) {
		goScreen(type, null);
	}

	/**
	 * Creates the screen, hands it the context and lets it queue its resources; then shows it at
	 * once when they are loaded, otherwise the loading screen first.
	 */
	public void goScreen(Class<? extends VScreen> type, Map<String, Object> context) {
		VScreen next = newScreen(type);
		// The context is handed over before loadResources, so the screen can queue resources that
		// depend on it.
		next.setContextMap(context);
		next.loadResources();
		if (screen != null) {
			prevResources = screen.getClass().getName();
		}
		// Without a loading screen class, the new screen is shown even if its assets are not
		// loaded yet.
		if (loadingScreenClass == null || AssetLoader.getInstance().isScreenLoaded(type.getName())) {
			setScreen(next, true);
		} else {
			VLoadingScreen loading = (VLoadingScreen) newScreen(loadingScreenClass);
			loading.loadScreen = next;
			setScreen(loading, true);
		}
	}

	/** Switches to a new screen of this type without a loading screen. */
	public void setScreen(Class<? extends VScreen> type) {
		VScreen next = newScreen(type);
		next.loadResources();
		setScreen(next, true);
	}

	/**
	 * Shows next. With hidePrev the current screen is hidden and disposed; without, it stays drawn
	 * over next until hidePrevScreen().
	 */
	public void setScreen(VScreen next, boolean hidePrev) {
		// A screen still kept from an earlier switch is disposed first, so at most one previous
		// screen exists at a time.
		hidePrevScreen();
		if (screen != null) {
			if (hidePrev) {
				screen.hide();
				screen.dispose();
			} else {
				prevScreen = screen;
			}
		}
		screen = next;
		next.show();
		next.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public void hidePrevScreen() {
		if (prevScreen != null) {
			prevScreen.hide();
			prevScreen.dispose();
			prevScreen = null;
		}
	}

	/** Unloads the resources of the screen that goScreen left. */
	public void unloadPrevResources() {
		// Nothing is unloaded when the new screen has the same class as the old one, since both
		// use the same screen resources.
		if (prevResources != null && screen != null && !prevResources.equals(screen.getClass().getName())) {
			AssetLoader.getInstance().unloadScreen(prevResources);
		}
		prevResources = null;
	}

	public void putData(String key, Object value) {
		data.put(key, value);
	}

	public boolean getBooleanValue(String key, boolean def) {
		return VUtil.getBooleanValue(data, key, def);
	}

	public void setShowBannerBg(boolean show) {
		showBannerBg = show;
	}

	public boolean isShowBannerBg() {
		return showBannerBg;
	}

	@Override
	public void render() {
		// The frame time is capped at 0.1 s, so after a long stall animations advance by at most
		// that much in one frame.
		float delta = Math.min(Gdx.graphics.getDeltaTime(), 0.1f);
		if (screen != null) {
			screen.render(delta);
		}
		if (prevScreen != null) {
			prevScreen.draw(delta);
		}
		if (showBannerBg && bannerBg != null) {
			bannerBatch.getProjectionMatrix().setToOrtho2D(0, 0, ScreenSize.width, ScreenSize.height);
			bannerBatch.begin();
			bannerBg.draw(bannerBatch, 0, 0, ScreenSize.width, bannerBg.getMinHeight());
			bannerBatch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
		// ScreenSize is recomputed before the screens resize, so they see the new size.
		initHWRatio();
		if (screen != null) {
			screen.resize(width, height);
		}
		if (prevScreen != null) {
			prevScreen.resize(width, height);
		}
	}

	@Override
	public void pause() {
		if (screen != null) {
			screen.pause();
		}
	}

	@Override
	public void resume() {
		if (screen != null) {
			screen.resume();
		}
	}

	@Override
	public void dispose() {
		hidePrevScreen();
		if (screen != null) {
			screen.hide();
			screen.dispose();
		}
	}
}
