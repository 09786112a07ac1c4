/*
 * Loads and unloads screen resources by looking up the screen's group in a manifest that is parsed
 * once, on the first getInstance call. Each file of the group is queued on, or removed from, the
 * shared resource loader; the actual loading happens over repeated update calls. loadedScreens
 * changes only through setLoadedScreen and unloadScreen, so the caller marks a screen loaded once
 * update has returned true.
 */
package app.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;

import java.util.HashSet;
import java.util.Set;

/**
 * Resource groups of the screens, as screens.xml lists them by the screen's simple class name:
 * &lt;screen name="MenuScreen"&gt;&lt;image&gt;core/menuBg&lt;/image&gt;&lt;music&gt;...&lt;/music&gt;&lt;/screen&gt;.
 * A group with keep="true" stays loaded when its screen is left (the shared files).
 */
public class AssetLoader {
	public static AssetLoader instance;
	/** Screens whose resources have loaded, by class name. */
	public Set<String> loadedScreens = new HashSet<>();
	public XmlReader.Element manifest;

	public static AssetLoader getInstance() {
		if (instance == null) {
			instance = new AssetLoader();
			instance.manifest = new XmlReader().parse(Gdx.files.internal("screens.xml"));
		}
		return instance;
	}

	/** Queues (or with unload, unloads) the files of a screen's group. */
	private void each(String className, boolean unload) {
		// Keeps only the text after the last dot, so "app.screen.MenuScreen" and "MenuScreen" both
		// match the group named MenuScreen.
		String name = className.substring(className.lastIndexOf('.') + 1);
		for (XmlReader.Element screen : manifest.getChildrenByName("screen")) {
			// The keep flag counts only when unloading; loading always queues a kept group's
			// files.
			if (!screen.getAttribute("name").equals(name) || unload && screen.getBooleanAttribute("keep", false)) {
				continue;
			}
			for (int i = 0; i < screen.getChildCount(); i++) {
				XmlReader.Element e = screen.getChild(i);
				// The tag alone chooses the asset type: sound gives Sound, music gives Music, and
				// any other tag, such as image, gives Texture.
				Class<?> type = e.getName().equals("sound") ? Sound.class : e.getName().equals("music") ? Music.class : Texture.class;
				if (unload) {
					LorroLix.resourceLoader.unload(e.getText(), type);
				} else {
					LorroLix.resourceLoader.load(e.getText(), type);
				}
			}
		}
	}

	public void loadScreen(String className) {
		each(className, false);
	}

	/**
	 * Does the same as loadScreen: it only queues the files, and update does the loading.
	 */
	public void preloadScreen(String className) {
		each(className, false);
	}

	public void unloadScreen(String className) {
		each(className, true);
		// The name is removed exactly as given, so it must match the string that was passed to
		// setLoadedScreen.
		loadedScreens.remove(className);
	}

	/** Loads a step of the queue; true once everything queued has loaded. */
	public boolean update() {
		return LorroLix.resourceLoader.assetManager.update();
	}

	public void setLoadedScreen(String className) {
		loadedScreens.add(className);
	}

	public boolean isScreenLoaded(String className) {
		return loadedScreens.contains(className);
	}
}
