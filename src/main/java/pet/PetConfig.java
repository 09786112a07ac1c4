/*
 * Loads per-pet, per-level animation and timing settings from an XML file into a lazily built
 * singleton, then answers lookups by name and level. getInstance builds the instance once and
 * fills pets from loadPetsFromXml, so findPet and getUpgradeSeconds need that list set before they
 * run. Each child of the XML root becomes one PetAnimationData; a missing attribute falls back to
 * an empty string, to zero, or to 1 for scale.
 */
package pet;

import model.PetAnimationData;

import com.badlogic.gdx.utils.XmlReader;

import app.resource.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class PetConfig {

	/**
	 * Stays null until the first getInstance call creates and fills it.
	 */
	public static PetConfig instance;
	/**
	 * Set only by getInstance; findPet needs it non-null.
	 */
	public List<PetAnimationData> pets;

	public static synchronized PetConfig getInstance() {
		if (instance == null) {
			instance = new PetConfig();
			instance.pets = instance.loadPetsFromXml("pets.xml");
		}
		return instance;
	}

	// 查找指定宠物数据
	public PetAnimationData findPet(String name, int level) {
		// Linear scan that returns the first entry matching both name and level, so a later
		// duplicate is never reached; name must not be null.
		for (PetAnimationData pd : pets) {
			if (name.equals(pd.name) && level==pd.level) return pd;
		}
		return null;
	}

	// 获取升级时间（秒）
	public int getUpgradeSeconds(String name, int level) {
		PetAnimationData pd = findPet(name, level);
		// Multiplies the configured time by 60 to get seconds, e.g. time 5 gives 300; an unknown
		// name and level pair gives 0.
		return pd != null ? pd.time * 60 : 0;
	}

	// 加载并解析 XML
	public final List<PetAnimationData> loadPetsFromXml(String filename) {
		String xml = GameUtils.readFileText(filename);
		List<PetAnimationData> pets = new ArrayList<>();
		XmlReader reader = new XmlReader();
		XmlReader.Element petRoot = reader.parse(xml);
		// Only direct children of the root are read, and their element names are not checked, so
		// every child becomes a pet entry.
		int count = petRoot.getChildCount();
		for (int i=0; i<count; i++) {
			XmlReader.Element e = petRoot.getChild(i);
			String name = e.get("name", "");
			int level = e.getInt("level", 0);
			String spine = e.get("spine", "");
			float scale = e.getFloat("scale", 1);
			String idle = e.get("idle", "");
			String feed = e.get("feed", "");
			String eat = e.get("eat", "");
			String wash = e.get("wash", "");
			String washUp = e.get("washUp", "");
			String touch = e.get("touch", "");
			String happy = e.get("happy", "");
			float w = e.getFloat("w", 0);
			float h = e.getFloat("h", 0);
			float eatX = e.getFloat("eatX", 0);
			float eatY = e.getFloat("eatY", 0);
			float offsetY = e.getFloat("offsetY", 0);
			int time = e.getInt("time", 0);
			int hv = e.getInt("hv", 0);
			int egg = e.getInt("egg", 0);

			PetAnimationData pd = new PetAnimationData();
			pd.name = name;
			pd.level = level;
			pd.spine = spine;
			pd.scale = scale;
			pd.idle = idle;
			pd.feed = feed;
			pd.eat = eat;
			pd.wash = wash;
			pd.washUp = washUp;
			pd.touch = touch;
			pd.happy = happy;
			pd.w = w;
			pd.h = h;
			pd.eatX = eatX;
			pd.eatY = eatY;
			pd.offsetY = offsetY;
			pd.time = time;
			pd.hv = hv;
			pd.egg = egg;
			pets.add(pd);
		}
		return pets;
	}
}
