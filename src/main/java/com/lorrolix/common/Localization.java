/*
 * Looks up display text by key and loads a whole bundle the first time any of its keys is asked
 * for. The base strings are read first and the language strings second, so a translated entry
 * replaces the base one and an untranslated entry keeps the base text. Every result comes from one
 * shared cache, so clearing it forces a fresh read under the current locale. format and the alias
 * methods all go through get.
 */
package com.lorrolix.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Strings by key "bundle/name", read from values-&lt;language&gt;/&lt;bundle&gt;.xml, else from
 * values/&lt;bundle&gt;.xml (Android's &lt;resources&gt;&lt;string name=".."&gt; form). A bundle is read on
 * its first use; clearing cache makes the next use read it again (after a locale change).
 */
public class Localization {
	public Locale locale = Locale.getDefault();
	/** "bundle/name" to text; the key "bundle/" marks a bundle as read. */
	public Map<String, String> cache = new HashMap<>();

	public Locale getLocale() {
		return locale;
	}

	/** The text of key, or null when there is none. */
	public String get(String key) {
		if (key == null) {
			return null;
		}
		int slash = key.indexOf('/');
		// The bundle keeps its slash: "shop/title" gives the marker "shop/", and every entry of
		// that bundle is stored as "shop/" plus its name.
		String bundle = key.substring(0, slash + 1);
		if (!cache.containsKey(bundle)) {
			// The marker goes in before the reads, so a bundle whose files are missing is not
			// looked up again on every call.
			cache.put(bundle, "");
			read(bundle, "values/");
			// The language file is read second, so its entries overwrite the base ones. The locale
			// is read at this moment, which means changing locale only affects bundles that have
			// not been read yet.
			read(bundle, "values-" + locale.getLanguage() + "/");
		}
		return cache.get(key);
	}

	private void read(String bundle, String dir) {
		FileHandle file = Gdx.files.internal(dir + bundle.substring(0, bundle.length() - 1) + ".xml");
		if (bundle.isEmpty() || !file.exists()) {
			return;
		}
		for (XmlReader.Element e : new XmlReader().parse(file).getChildrenByName("string")) {
			// A literal backslash-n in the XML becomes a real line break, and an element with no
			// text is stored as "" rather than null.
			cache.put(bundle + e.getAttribute("name"), e.getText() == null ? "" : e.getText().replace("\\n", "\n"));
		}
	}

	/** The text of key with {0}, {1}... replaced by args; null when there is no text. */
	public String format(String key, Object... args) {
		String text = get(key);
		if (text != null) {
			for (int i = 0; i < args.length; i++) {
				// For example, "Level {0} of {1}" with args 3 and 10 gives "Level 3 of 10". A
				// placeholder with no matching argument stays in the text as it is.
				text = text.replace("{" + i + "}", String.valueOf(args[i]));
			}
		}
		return text;
	}

	public String getString(String key) {
		return get(key);
	}

	public String getText(String key) {
		return get(key);
	}

	public String d(String key) {
		return get(key);
	}

	public String getString(String key, Object... args) {
		return format(key, args);
	}

	public String a(String key, Object... args) {
		return format(key, args);
	}
}
