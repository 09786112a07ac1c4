/*
 * Builds actor trees from XML layouts. load resolves the path, sizes the owner from the root, and
 * adds one actor per child element in document order, so later elements draw on top. create picks
 * the actor by tag and recurses through Group and LuckyPackButton; then it applies the shared
 * attributes for name, size, position, visibility and touchability, and finally calls
 * UiUtils.initActor. The other public methods only forward to load.
 */
package app.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;

import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.IconActor;
import app.ui.actor.ProgressBar;
import app.ui.actor.ReverseBar;
import app.ui.actor.ReverseProgressBar;
import app.ui.actor.SpineActor;
import app.ui.widget.LuckyPackButton;

/**
 * Reads a layout (format: ui/README.md) into a group: the root's width and height size the
 * owner, its children are added to it. A bare name is a template: "toast" is
 * ui/template/toast.xml.
 */
public class UiLoader {

	public static Group load(Group owner, String path) {
		// Only paths ending in ".xml" are used as given, so "toast" becomes ui/template/toast.xml.
		if (!path.endsWith(".xml")) {
			path = "ui/template/" + path + ".xml";
		}
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(path));
		// A missing width or height keeps the owner's current value.
		owner.setSize(root.getFloatAttribute("width", owner.getWidth()), root.getFloatAttribute("height", owner.getHeight()));
		addChildren(owner, root);
		return owner;
	}

	/* The same as load, under the names some callers use. */

	public static Group bind(Group owner, String path) {
		return load(owner, path);
	}

	public static Group bindActors(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadDialog(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadFragment(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadLayout(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadLine(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadTemplate(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadUI(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadUi(Group owner, String path) {
		return load(owner, path);
	}

	public static Group loadXml(Group owner, String path) {
		return load(owner, path);
	}

	private static void addChildren(Group group, XmlReader.Element e) {
		for (int i = 0; i < e.getChildCount(); i++) {
			group.addActor(create(e.getChild(i)));
		}
	}

	/** A label of the element's text (or the text of its textKey), or null when it has none. */
	private static Label label(XmlReader.Element e) {
		String text = e.getAttribute("text", null);
		// textKey wins over text and is looked up through the localization; with neither, no label
		// is made.
		if (e.getAttribute("textKey", null) != null) {
			text = LorroLix.localization.get(e.getAttribute("textKey"));
		}
		if (text == null) {
			return null;
		}
		return styledLabel(e, text);
	}

	/** A label of the given text, styled by the element's attributes. */
	private static Label styledLabel(XmlReader.Element e, String text) {
		Label.LabelStyle style = new Label.LabelStyle(LorroLix.resourceLoader.getFont(e.getAttribute("font", "")),
				Color.valueOf(e.getAttribute("color", "ffffff")));
		Label label = new Label(text, style);
		label.setFontScale(e.getFloatAttribute("fontScale", 1));
		String align = e.getAttribute("align", "center");
		label.setAlignment(align.equals("left") ? Align.left : align.equals("right") ? Align.right : Align.center);
		label.setWrap(e.getBooleanAttribute("wrap", false));
		return label;
	}

	private static Actor create(XmlReader.Element e) {
		String type = e.getName();
		Actor a;
		if (type.equals("Group") || type.equals("LuckyPackButton")) {
			Group g = type.equals("Group") ? new Group() : new LuckyPackButton();
			addChildren(g, e);
			a = g;
		} else if (type.equals("Image")) {
			a = UiUtils.createImage(e.getAttribute("image"));
		} else if (type.equals("Label")) {
			Label l = label(e);
			// A Label element with no text still gets an empty styled label, so the shared
			// attributes below always have an actor to work on.
			a = l != null ? l : styledLabel(e, "");
			// The preferred size is set here so a label without width or height in the layout
			// keeps its text's size, because the shared sizing below falls back to the actor's
			// current size.
			a.setSize(((Label) a).getPrefWidth(), ((Label) a).getPrefHeight());
		} else if (type.equals("ImageButton")) {
			ImageButton b = new ImageButton(UiUtils.getDrawable(e.getAttribute("up")),
					UiUtils.getDrawable(e.getAttribute("down", e.getAttribute("up"))));
			b.getStyle().imageDisabled = UiUtils.getDrawable(e.getAttribute("disabled", e.getAttribute("up")));
			// The image fills the button's layout size (placeholders are small squares).
			b.getImage().setScaling(Scaling.stretch);
			Label text = label(e);
			if (text != null) {
				b.clearChildren();
				// The image is the button's background: it fills the button.
				b.getImage().setScaling(Scaling.stretch);
				// With text, the old cells are cleared and the image and label are stacked in one
				// growing cell, so the text lies over the image.
				b.stack(b.getImage(), text).grow();
			} else {
				// The image fills the button (its own size is the small file's).
				b.getImageCell().grow();
			}
			a = b;
		} else if (type.equals("BuyButton") || type.equals("ActionButton")) {
			String up = e.getAttribute("up");
			BuyButton b = type.equals("BuyButton") ? new BuyButton(UiUtils.getDrawable(up), UiUtils.getDrawable(e.getAttribute("down", up)), UiUtils.getDrawable(e.getAttribute("disabled", up)))
					: new ActionButton(UiUtils.getDrawable(up), UiUtils.getDrawable(e.getAttribute("down", up)), UiUtils.getDrawable(e.getAttribute("disabled", up)));
			b.label = label(e);
			if (e.getAttribute("icon", null) != null) {
				b.icon = UiUtils.createImage(e.getAttribute("icon"));
			}
			if (b instanceof ActionButton) {
				((ActionButton) b).image = b.icon;
				((ActionButton) b).target = b;
				// The layouts draw no separate shadow under the icon: the icon stands for it.
				((ActionButton) b).shadow = b.icon;
			}
			if (e.getAttribute("price", null) != null) {
				// The price label borrows the button label's style when there is one; otherwise it
				// gets the element's default style.
				b.priceLabel = new Label(e.getAttribute("price"), b.label != null ? b.label.getStyle() : styledLabel(e, "").getStyle());
			}
			// Called only after label, icon and price are set, so the layout uses all of them.
			b.layoutParts();
			a = b;
		} else if (type.equals("SpineActor")) {
			SpineActor s = new SpineActor(e.getAttribute("spine"), e.getFloatAttribute("scale", 1));
			if (e.getAttribute("anim", null) != null) {
				// The animation loops unless loop="false".
				s.setAnimation(e.getAttribute("anim"), e.getBooleanAttribute("loop", true));
			}
			a = s;
		} else if (type.equals("IconActor")) {
			// A missing value starts the bar at 0.
			a = new IconActor(e.getFloatAttribute("value", 0), UiUtils.getRegion(e.getAttribute("bg")), UiUtils.getRegion(e.getAttribute("bar")), null, null);
		} else if (type.equals("ProgressBar")) {
			a = new ProgressBar(e.getFloatAttribute("value", 0), UiUtils.getRegion(e.getAttribute("bg")), UiUtils.getRegion(e.getAttribute("bar")));
		} else if (type.equals("ReverseBar")) {
			a = new ReverseBar(e.getFloatAttribute("value", 0), UiUtils.getRegion(e.getAttribute("bg")), UiUtils.getRegion(e.getAttribute("bar")));
		} else if (type.equals("ReverseProgressBar")) {
			a = new ReverseProgressBar(e.getFloatAttribute("value", 0), UiUtils.getRegion(e.getAttribute("bg")), UiUtils.getRegion(e.getAttribute("bar")), null, null);
		} else {
			// One unknown tag fails the whole load.
			throw new IllegalArgumentException("Unknown layout element " + type);
		}
		a.setName(e.getAttribute("name", null));
		// Width and height fall back to the size the actor already has, such as a label's
		// preferred size.
		a.setSize(e.getFloatAttribute("width", a.getWidth()), e.getFloatAttribute("height", a.getHeight()));
		a.setPosition(e.getFloatAttribute("x", 0), e.getFloatAttribute("y", 0));
		a.setVisible(e.getBooleanAttribute("visible", true));
		if (e.getAttribute("touchable", null) != null) {
			// The text must match a Touchable constant name exactly, such as "disabled"; any other
			// text throws.
			a.setTouchable(Touchable.valueOf(e.getAttribute("touchable")));
		}
		// Runs last, after every layout attribute has been applied.
		UiUtils.initActor(a);
		return a;
	}
}
