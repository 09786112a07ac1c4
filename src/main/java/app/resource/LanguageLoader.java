/*
 * Builds the language list once, on the first getInstance call, in the order the file gives; later
 * calls return the same list.
 */
package app.resource;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import language.LanguageInfo;

/**
 * The languages the game has strings for, read once from languages.xml
 * (&lt;language code=".." name=".." flag=".."/&gt;).
 */
public class LanguageLoader {
	public static LanguageLoader instance;
	public List<LanguageInfo> languages = new ArrayList<LanguageInfo>();

	public static LanguageLoader getInstance() {
		if (instance == null) {
			instance = new LanguageLoader();
			XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("languages.xml"));
			for (XmlReader.Element e : root.getChildrenByName("language")) {
				LanguageInfo info = new LanguageInfo();
				// Each language element needs its code, name and flag attributes; the one-argument
				// getAttribute has no default for a missing attribute.
				info.code = e.getAttribute("code");
				info.name = e.getAttribute("name");
				info.flagImage = e.getAttribute("flag");
				instance.languages.add(info);
			}
		}
		return instance;
	}
}
