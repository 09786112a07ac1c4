/*
 * Builds scene2d images, drawables and labels from named resources through
 * LorroLix.resourceLoader, and positions actors against their parent, the stage or the device's
 * safe area. getRegion is the only method that touches the loader. getDrawable, createImage and
 * the sized and flipped forms all build on it, so each call yields a fresh region and drawable.
 * placeOnStage shifts actors laid out in the GameConfig design area out toward the real stage
 * edges, and layoutRow lines actors up and sizes their group. Most other methods are one-line
 * aliases that forward to these.
 */
package app.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import config.GameConfig;
import screen.ScreenSize;

/**
 * Images by name ("core/bannerBg" is image/core/bannerBg.png) and placing of actors.
 */
public class UiUtils {
	public static Map<String, String> stringMap = new HashMap<>();

	/** The image's region, or null when there is no such image. */
	public static TextureRegion getRegion(String name) {
		Texture t = LorroLix.resourceLoader.get(name, Texture.class);
		// A fresh TextureRegion is made on every call, so flipping or changing one caller's region
		// leaves other callers' regions alone.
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
		// A missing name passes a null drawable on to Image, which gives an image with nothing to
		// draw rather than an exception here.
		return new Image(getDrawable(name));
	}

	/** Sets the origin to the actor's centre, for scaling and rotating. */
	public static void initActor(Actor actor) {
		// The origin is computed from the current width and height, so call this after sizing; a
		// later resize leaves the origin at the old centre.
		actor.setOrigin(Align.center);
	}

	public static void fillStage(Actor actor, Stage stage) {
		// Uses the stage's own world size, unlike fitToScreen, which reads ScreenSize.
		actor.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}

	/** A full-stage layer (PetScreen's soap bubbles). */
	public static void attach(Actor actor, Stage stage) {
		fillStage(actor, stage);
	}

	/**
	 * Moves an actor laid out on the centred design area so that it keeps its distance from the
	 * align edges (Align.top, left...) of the stage instead, inside the safe area.
	 */
	public static void placeOnStage(Actor actor, Stage stage, int align) {
		// dx and dy are the stage's margins around the centred design area. A stage 1080 wide with
		// GameConfig.width 720 gives dx 180, so Align.left with no left inset moves the actor 180
		// to the left, to the same distance from the stage edge that it had from the design edge.
		float dx = (stage.getWidth() - GameConfig.width) / 2, dy = (stage.getHeight() - GameConfig.height) / 2;
		// Without a listener or its insets, the zero rectangle means no safe-area shift; the
		// insets are read with x as left, y as bottom, width as right and height as top.
		Rectangle in = GameHolder.get().listener == null ? null : GameHolder.get().listener.getSafeAreaInsets();
		if (in == null) {
			in = new Rectangle();
		}
		// Each edge bit is tested on its own, so top|left moves the actor on both axes, and
		// Align.center, which has none of these bits, leaves it where it is. moveBy is relative,
		// so a second call shifts the actor again; for example, dy 160 with a top inset of 40
		// moves it up 120 each time.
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

	public static Image createImage(String name, float width, float height) {
		Image image = createImage(name);
		image.setSize(width, height);
		return image;
	}

	/** An image of the region mirrored horizontally (flipX) and/or vertically (flipY). */
	public static Image createFlippedImage(String name, boolean flipX, boolean flipY) {
		TextureRegion region = getRegion(name);
		// The region comes fresh from getRegion, so flipping it changes only this image and not
		// other images of the same name.
		region.flip(flipX, flipY);
		return new Image(region);
	}

	/** Whether the image file of this name is there. */
	public static boolean exists(String name) {
		// Asks the internal file system at the loader's Texture path, so the result says whether
		// the file is packaged, not whether it has been loaded.
		return Gdx.files.internal(LorroLix.resourceLoader.path(name, Texture.class)).exists();
	}

	/** Centres the actor in its parent (nothing without a parent). */
	public static void centerActor(Actor actor) {
		if (actor.getParent() != null) {
			// Align.center puts the actor's centre, measured by its width and height without
			// scale, on the parent's centre; y moves as well as x.
			actor.setPosition(actor.getParent().getWidth() / 2, actor.getParent().getHeight() / 2, Align.center);
		}
	}

	public static void centerHorizontally(Actor actor) {
		if (actor.getParent() != null) {
			actor.setX((actor.getParent().getWidth() - actor.getWidth()) / 2);
		}
	}

	/** Sizes the actor to the stage's world. */
	public static void fitToScreen(Actor actor) {
		actor.setSize(ScreenSize.width, ScreenSize.height);
	}

	/**
	 * Adds the actors to the group in a row from the left, pad before the first, gap between two,
	 * and sizes the group around them.
	 */
	public static void layoutRow(Group group, float gap, float pad, Actor... actors) {
		float x = pad, height = 0;
		for (Actor actor : actors) {
			// Every actor sits at y 0, so shorter ones line up along the group's bottom; their
			// widths must already be set before this call.
			actor.setPosition(x, 0);
			group.addActor(actor);
			x += actor.getWidth() + gap;
			height = Math.max(height, actor.getHeight());
		}
		// The last gap is taken back and pad is added on the right. Widths 50 and 30 with gap 10
		// and pad 20 place the actors at x 20 and 80 and make the group 130 wide; with no actors
		// the width is twice pad minus gap.
		group.setSize(x - gap + pad, height);
	}

	/**
	 * Every caller has built the dialog on the stage already (build adds and shows it); this only
	 * puts it above the stage's other actors. Building it again would stack a second, unbound copy
	 * of its layout over the first.
	 */
	public static void showDialog(BaseDialog dialog, Stage stage) {
		// Group.addActor first takes the dialog out of its current parent, so it ends up only once
		// in the root, as its last child.
		stage.addActor(dialog);
	}

	/** A label in a font of freefonts.xml. */
	public static Label createLabel(String font, String text, Color color) {
		// Each label gets its own new LabelStyle, so changing one label's style colour or font
		// leaves the others alone.
		return new Label(text, new Label.LabelStyle(LorroLix.resourceLoader.getFont(font), color));
	}

	/* The members above under the other names their callers use. */

	public static TextureRegion loadRegion(String name) {
		return getRegion(name);
	}

	public static TextureRegion findRegion(String name) {
		return getRegion(name);
	}

	public static Drawable getUsefulDrawable(String name) {
		return getDrawable(name);
	}

	public static Image createActor(String name) {
		return createImage(name);
	}

	public static Image loadImage(String name) {
		return createImage(name);
	}

	public static Image getImage(String name) {
		return createImage(name);
	}

	public static Image newImage(String name) {
		return createImage(name);
	}

	public static void setOriginCenter(Actor actor) {
		initActor(actor);
	}

	public static void setCenterOrigin(Actor actor) {
		initActor(actor);
	}

	public static void centerOrigin(Actor actor) {
		initActor(actor);
	}

	public static void adapt(Actor actor) {
		initActor(actor);
	}

	public static void setup(Actor actor) {
		initActor(actor);
	}

	public static void initElement(Actor actor) {
		initActor(actor);
	}

	public static void register(Actor actor) {
		initActor(actor);
	}

	public static void registerPet(Actor actor) {
		initActor(actor);
	}

	public static void styleCoin(Actor actor) {
		initActor(actor);
	}

	public static void prepareCoin(Actor actor) {
		initActor(actor);
	}

	public static void prepareFlyActor(Actor actor) {
		initActor(actor);
	}

	public static void applyDefaults(Actor actor) {
		initActor(actor);
	}

	public static void addPressEffect(Actor actor) {
		// Only sets the centre origin; no press effect or listener is added.
		initActor(actor);
	}

	public static void alignToStage(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void positionInStage(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void adjustPosition(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void adjustToStage(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void setLayer(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void applyEffect(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void placeAt(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void anchorTopRight(Actor actor, Stage stage, int align) {
		// The align argument alone decides which edges are used, as in placeOnStage; nothing here
		// fixes top or right.
		placeOnStage(actor, stage, align);
	}

	/** The level map's pane: it scrolls up and down only. */
	public static void applyScrollStyle(ScrollPane pane) {
		pane.setScrollingDisabled(true, false);
	}

	public static void placeCloseButton(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void fitInStage(Actor actor, Stage stage, int align) {
		placeOnStage(actor, stage, align);
	}

	public static void alignCenter(Actor actor) {
		centerActor(actor);
	}

	public static void center(Actor actor) {
		centerActor(actor);
	}

	public static void alignToParent(Actor actor) {
		centerActor(actor);
	}

	public static void adjust(Actor actor) {
		centerActor(actor);
	}

	public static void setupLayout(Actor actor) {
		centerActor(actor);
	}

	public static void layoutTable(Actor actor) {
		centerActor(actor);
	}

	public static void layoutGroup(Actor actor) {
		centerActor(actor);
	}

	public static void applyLayout(Actor actor) {
		centerActor(actor);
	}

	public static void initLayout(Actor actor) {
		centerActor(actor);
	}

	public static void popIn(Actor actor) {
		// Only centres the actor in its parent; no animation runs.
		centerActor(actor);
	}

	public static Image createSizedActor(String name, float width, float height) {
		return createImage(name, width, height);
	}

	public static Image createFlippedActor(String name, boolean flipX, boolean flipY) {
		return createFlippedImage(name, flipX, flipY);
	}

	public static Image createFlowActor(String name, boolean flipX, boolean flipY) {
		return createFlippedImage(name, flipX, flipY);
	}

	public static boolean hasDrawable(String name) {
		return exists(name);
	}

	public static void addWithOffset(Group group, float gap, float pad, Actor... actors) {
		layoutRow(group, gap, pad, actors);
	}

	public static void arrange(Group group, float gap, float pad, Actor... actors) {
		layoutRow(group, gap, pad, actors);
	}
}
