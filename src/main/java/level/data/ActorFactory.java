/*
 * Static lookups that turn piece codes into image names and images, plus three maps filled once
 * when the class loads. getImageName is the only place that decides the name. getIconName and
 * every create method go through it, so a change there changes all of them. Each create call
 * builds a new Image.
 */
package level.data;

import app.resource.UiUtils;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Images of the board's pieces by code: an element code ("A", "Z13"...) shows its type's image,
 * any other name ("tile", "genTile", "coin"...) the image "element/&lt;name&gt;".
 */
public class ActorFactory {
	/** The level screen's background of each kind of level: image "game/bg_&lt;type&gt;". */
	public static Map<PassConditionType, String> passConditionLabels = new HashMap<PassConditionType, String>();
	static {
		// One entry for each PassConditionType, built from the constant's name(), so renaming a
		// constant changes which image is asked for.
		for (PassConditionType type : PassConditionType.values())
			passConditionLabels.put(type, "game/bg_" + type.name());
	}

	/** What a goal's figure holds (its "food" attachment shows the skin foodSkin), by goal type. */
	public static Map<String, RoleConfig> roleConfigs = new HashMap<String, RoleConfig>();
	static {
		// Every element code maps to a RoleConfig whose foodSkin is that same code.
		for (ElementType type : ElementType.values())
			roleConfigs.put(type.code, new RoleConfig(type.code));
	}

	/**
	 * The attachment the big boss's "obstacle" slot shows while it holds up what it will throw
	 * (ElementObstacleListener), by element code: the barriers Z13..Z16 it throws, each under its
	 * own code.
	 */
	public static Map<String, String> obstacleSkins = new HashMap<String, String>();
	static {
		// Only the four barrier types are listed; any other code gets null from this map.
		for (ElementType type : new ElementType[] { ElementType.barrier, ElementType.barrier2, ElementType.barrier3, ElementType.barrier4 })
			obstacleSkins.put(type.code, type.code);
	}

	public static class RoleConfig {
		public String foodSkin;

		public RoleConfig(String foodSkin) {
			this.foodSkin = foodSkin;
		}
	}

	/** The image name of a code or name. */
	public static String getImageName(String code) {
		// An unknown code falls through to "element/" + code; a null code skips the lookup and
		// gives "element/null".
		ElementType type = code == null ? null : ElementType.getElementType(code);
		return type != null ? type.imageName : "element/" + code;
	}

	/** The icon of a goal: the same image as the piece. */
	public static String getIconName(String code) {
		return getImageName(code);
	}

	public static Image getImage(String code) {
		return UiUtils.createImage(getImageName(code));
	}

	public static Actor create(String code) {
		return getImage(code);
	}

	public static Actor createActor(String code) {
		return getImage(code);
	}

	public static Image createImage(String code) {
		return getImage(code);
	}
}
