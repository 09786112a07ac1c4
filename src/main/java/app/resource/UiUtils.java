package app.resource;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

import cn.lorrolix.frame.GameHolder;
import config.GameConfig;

/**
 * Images by name ("core/bannerBg" is image/core/bannerBg.png) and placing of actors.
 */
public class UiUtils {
	public static Map<String, String> stringMap = new HashMap<>();

	/** The image's region, or null when there is no such image. */
	public static TextureRegion getRegion(String name) {
		Texture t = LorroLix.resourceLoader.get(name, Texture.class);
		return t == null ? null : new TextureRegion(t);
	}

	public static Drawable getDrawable(String name) {
		TextureRegion r = getRegion(name);
		return r == null ? null : new TextureRegionDrawable(r);
	}

	public static Drawable loadDrawable(String name) {
		return getDrawable(name);
	}

	public static Image createImage(String name) {
		return new Image(getDrawable(name));
	}

	/** Sets the origin to the actor's centre, for scaling and rotating. */
	public static void initActor(Actor actor) {
		actor.setOrigin(Align.center);
	}

	public static void fillStage(Actor actor, Stage stage) {
		actor.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}

	/**
	 * Moves an actor laid out on the centred design area so that it keeps its distance from the
	 * align edges (Align.top, left...) of the stage instead, inside the safe area.
	 */
	public static void placeOnStage(Actor actor, Stage stage, int align) {
		float dx = (stage.getWidth() - GameConfig.width) / 2, dy = (stage.getHeight() - GameConfig.height) / 2;
		Rectangle in = GameHolder.get().listener == null ? null : GameHolder.get().listener.getSafeAreaInsets();
		if (in == null) {
			in = new Rectangle();
		}
		if ((align & Align.top) != 0) {
			actor.moveBy(0, dy - in.height);
		}
		if ((align & Align.bottom) != 0) {
			actor.moveBy(0, in.y - dy);
		}
		if ((align & Align.left) != 0) {
			actor.moveBy(in.x - dx, 0);
		}
		if ((align & Align.right) != 0) {
			actor.moveBy(dx - in.width, 0);
		}
	}
}
