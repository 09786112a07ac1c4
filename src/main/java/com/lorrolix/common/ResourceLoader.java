/*
 * Turns logical names into asset paths by type and loads them through a shared AssetManager. get
 * loads synchronously on demand, while load only queues a file, which a later get or the manager's
 * own loading completes. Fonts are generated from freefonts.xml entries, cached by the requested
 * name, and thrown away by reload. reload also clears the string cache through the global
 * localization, so that must be set before reload is called.
 */
package com.lorrolix.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the game's files by logical name through one AssetManager: "core/bannerBg" as a texture is
 * image/core/bannerBg.png, a Sound is sound/&lt;name&gt;.ogg, a Music music/&lt;name&gt;.ogg, a
 * ParticleEffect particle/&lt;name&gt;.p. Fonts are the TrueType fonts that freefonts.xml names.
 */
public class ResourceLoader {
	public AssetManager assetManager = new AssetManager();
	/** The same AssetManager under the name the loading screens use. */
	public AssetManager c = assetManager;
	public Map<String, BitmapFont> fonts = new HashMap<>();

	/**
	 * Only Sound, Music and ParticleEffect have their own folders, and every other type, Texture
	 * included, maps to image/<name>.png. For example, ("win", Sound.class) gives "sound/win.ogg".
	 */
	public String path(String name, Class<?> type) {
		if (type == Sound.class) {
			return "sound/" + name + ".ogg";
		} else if (type == Music.class) {
			return "music/" + name + ".ogg";
		} else if (type == ParticleEffect.class) {
			return "particle/" + name + ".p";
		}
		return "image/" + name + ".png";
	}

	/** The loaded asset; a file that is not there gives null. */
	public <T> T get(String name, Class<T> type) {
		String path = path(name, type);
		// An asset that is only queued is not loaded yet either, so it is loaded here right away.
		if (!assetManager.isLoaded(path)) {
			if (!Gdx.files.internal(path).exists()) {
				return null;
			}
			assetManager.load(path, type);
			// This blocks the calling thread until this one asset has finished loading.
			assetManager.finishLoadingAsset(path);
		}
		return assetManager.get(path, type);
	}

	/** Queues a file by logical name; a file that is not there is skipped. */
	public void load(String name, Class<?> type) {
		String path = path(name, type);
		if (Gdx.files.internal(path).exists()) {
			assetManager.load(path, type);
		}
	}

	public void unload(String name, Class<?> type) {
		String path = path(name, type);
		// Assets that are queued but not yet loaded are left in the queue.
		if (assetManager.isLoaded(path)) {
			assetManager.unload(path);
		}
	}

	/**
	 * Reloads "values/" (the strings) or "freefonts.xml" (the fonts) on their next use, after a
	 * change of locale.
	 */
	public void reload(String path) {
		// Any path starting with "values" clears every cached string. Any other path disposes and
		// drops every generated font, so labels still holding one of those fonts must get a new
		// one from getFont.
		if (path.startsWith("values")) {
			LorroLix.localization.cache.clear();
		} else {
			for (BitmapFont f : fonts.values()) {
				f.dispose();
			}
			fonts.clear();
		}
	}

	/** The font freefonts.xml names, e.g. &lt;font name="size40_mb" file="font/size40_mb.ttf" size="40"/&gt;. */
	public BitmapFont getFont(String name) {
		BitmapFont font = fonts.get(name);
		if (font == null) {
			XmlReader.Element def = null;
			for (XmlReader.Element e : new XmlReader().parse(Gdx.files.internal("freefonts.xml")).getChildrenByName("font")) {
				// The first entry is always taken, and a later entry is taken only if its name
				// matches. A name with no entry therefore falls back to the first font, and if
				// several entries share a name, the last one wins.
				if (e.getAttribute("name").equals(name) || def == null) {
					def = e;
				}
			}
			FileHandle file = Gdx.files.internal(def.getAttribute("file"));
			FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
			// An entry with no size attribute is generated at 32 pixels.
			p.size = def.getIntAttribute("size", 32);
			p.color = Color.WHITE;
			// In incremental mode, glyphs are rasterized when text first uses them, rather than
			// all at once up front.
			p.incremental = true;
			font = new FreeTypeFontGenerator(file).generateFont(p);
			// The font is cached under the requested name, so a fallback font is also reused for
			// that name.
			fonts.put(name, font);
		}
		return font;
	}
}
