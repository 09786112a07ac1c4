/*
 * Holds two sets of stateless helpers. Preference getters and setters wrap a libGDX Preferences,
 * with optional flushing and several alias names for each. Action scripts are read fresh from XML
 * on every call into an ActionDefine tree, merged with per-call params, turned into scene2d
 * actions, and added to an actor; the many Actor-taking aliases all end in runAction.
 */
package app.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import app.ui.actor.SpineActor;

import java.util.Map;

/**
 * Preferences helpers, and the runner of action scripts: "action_dialog/DialogShow" is the file
 * action_dialog/DialogShow.xml (format: ui/README.md), built into a scene2d action.
 */
public class PreferencesUtil {

	public static int getInt(Preferences p, String key, int def) {
		// The default is returned when the key is absent.
		return p.getInteger(key, def);
	}

	public static int getInteger(Preferences p, String key, int def) {
		return p.getInteger(key, def);
	}

	public static String getString(Preferences p, String key, String def) {
		return p.getString(key, def);
	}

	public static boolean getBoolean(Preferences p, String key, boolean def) {
		return p.getBoolean(key, def);
	}

	public static long getLong(Preferences p, String key, long def) {
		return p.getLong(key, def);
	}

	public static void setInt(Preferences p, String key, int value, boolean flush) {
		p.putInteger(key, value);
		// Without flush the value stays only in the in-memory preferences until some later flush
		// writes it.
		if (flush) {
			p.flush();
		}
	}

	public static void setString(Preferences p, String key, String value, boolean flush) {
		p.putString(key, value);
		if (flush) {
			p.flush();
		}
	}

	public static void setBoolean(Preferences p, String key, boolean value, boolean flush) {
		p.putBoolean(key, value);
		if (flush) {
			p.flush();
		}
	}

	public static void setLong(Preferences p, String key, long value, boolean flush) {
		p.putLong(key, value);
		if (flush) {
			p.flush();
		}
	}

	public static void putInteger(Preferences p, String key, int value, boolean flush) {
		setInt(p, key, value, flush);
	}

	public static void putString(Preferences p, String key, String value, boolean flush) {
		setString(p, key, value, flush);
	}

	public static void putLong(Preferences p, String key, long value, boolean flush) {
		setLong(p, key, value, flush);
	}

	public static void putBoolean(Preferences p, String key, boolean value, boolean flush) {
		setBoolean(p, key, value, flush);
	}

	public static int parseInt(String s) {
		return NumberParser.parseInt(s);
	}

	/** Milliseconds as "hh:mm:ss", the form PlayerData reads back. */
	public static String formatTime(long millis) {
		long s = millis / 1000;
		// Hours do not wrap at 24. For 3,725,000 ms, s is 3725, which gives "01:02:05".
		return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	/** Reads the script name.xml into a tree of ActionDefine. */
	public static ActionDefine loadDefine(String name) {
		return define(new XmlReader().parse(Gdx.files.internal(name + ".xml")));
	}

	private static ActionDefine define(XmlReader.Element e) {
		ActionDefine ad = new ActionDefine();
		// The tag name becomes the type; every attribute, the name one included, is copied into
		// params as a string, and the children are built recursively in document order.
		ad.type = e.getName();
		ad.name = e.getAttribute("name", null);
		if (e.getAttributes() != null) {
			for (String key : e.getAttributes().keys()) {
				ad.params.put(key, e.getAttribute(key));
			}
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			ad.children.add(define(e.getChild(i)));
		}
		return ad;
	}

	/**
	 * Builds the script's action; a key "node.param" of params replaces param of the nodes named
	 * node (e.g. "r.runnable" gives the run node r its Runnable).
	 */
	public static Action loadAction(String name, Map<String, Object> params) {
		// The file is parsed again on every call, so the tree is new each time and the overrides
		// written into it by build never carry over to the next call.
		return build(loadDefine(name), params);
	}

	private static float f(ActionDefine ad, String key, float def) {
		Object v = ad.params.get(key);
		// A param can be a Number from the caller's map or text from the XML; text that is not a
		// number throws NumberFormatException.
		return v == null ? def : v instanceof Number ? ((Number) v).floatValue() : Float.parseFloat(v.toString());
	}

	private static Action build(ActionDefine ad, Map<String, Object> params) {
		if (params != null && ad.name != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// For the node named r, the key "r.runnable" is stored as "runnable", replacing
				// any value from the file. Nodes without a name get no overrides.
				if (e.getKey().startsWith(ad.name + ".")) {
					ad.params.put(e.getKey().substring(ad.name.length() + 1), e.getValue());
				}
			}
		}
		float d = f(ad, "duration", 0);
		Interpolation in = Interpolation.linear;
		try {
			if (ad.params.get("interpolation") != null) {
				in = (Interpolation) Interpolation.class.getField((String) ad.params.get("interpolation")).get(null);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Unknown interpolation in " + ad.type, e);
		}
		String t = ad.type;
		if (t.equals("sequence") || t.equals("parallel") || t.equals("repeat") || t.equals("forever")) {
			SequenceAction seq = new SequenceAction();
			// SequenceAction extends ParallelAction, so all can hold either kind, and children are
			// added in document order.
			ParallelAction all = t.equals("parallel") ? new ParallelAction() : seq;
			for (ActionDefine child : ad.children) {
				all.addAction(build(child, params));
			}
			if (t.equals("repeat")) {
				// The count goes through f and is cast to int, so "2.7" repeats twice and a
				// missing count runs the sequence once.
				return Actions.repeat((int) f(ad, "count", 1), seq);
			}
			return t.equals("forever") ? Actions.forever(seq) : all;
		} else if (t.equals("delay")) {
			return Actions.delay(d);
		} else if (t.equals("alpha")) {
			return Actions.alpha(f(ad, "a", 1), d, in);
		} else if (t.equals("moveTo")) {
			return Actions.moveTo(f(ad, "x", 0), f(ad, "y", 0), d, in);
		} else if (t.equals("moveBy")) {
			return Actions.moveBy(f(ad, "x", 0), f(ad, "y", 0), d, in);
		} else if (t.equals("scaleTo")) {
			return Actions.scaleTo(f(ad, "x", 1), f(ad, "y", 1), d, in);
		} else if (t.equals("scaleBy")) {
			return Actions.scaleBy(f(ad, "x", 0), f(ad, "y", 0), d, in);
		} else if (t.equals("rotateTo")) {
			return Actions.rotateTo(f(ad, "degrees", 0), d, in);
		} else if (t.equals("rotateBy")) {
			return Actions.rotateBy(f(ad, "degrees", 0), d, in);
		} else if (t.equals("visible")) {
			// Visible unless the value reads exactly "false"; a missing value becomes "null" and
			// so gives visible.
			return Actions.visible(!"false".equals(String.valueOf(ad.params.get("visible"))));
		} else if (t.equals("run")) {
			Object r = ad.params.get("runnable");
			// A value that is not a Runnable, such as text from the file, gives Actions.run(null).
			return Actions.run(r instanceof Runnable ? (Runnable) r : null);
		} else if (t.equals("removeActor")) {
			return Actions.removeActor();
		}
		// Any other tag fails the whole script build.
		throw new IllegalArgumentException("Unknown action " + t);
	}

	public static void runAction(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void runAction(Actor actor, String name, Map<String, Object> params) {
		// The script's top node becomes the single action added to the actor and starts on the
		// actor's next act.
		actor.addAction(loadAction(name, params));
	}

	public static void runActionWithMap(Actor actor, String name, Map<String, Object> params) {
		runAction(actor, name, params);
	}

	public static void playAction(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void playAnimation(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void showWithAnimation(Actor actor, String name) {
		runAction(actor, name, null);
	}

	/**
	 * Like the other Actor-taking names here, it only builds the named script and adds it to the
	 * actor through runAction.
	 */
	public static void reportClick(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void trackAction(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void logEvent(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void playActionWithParams(Actor actor, String name, Map<String, Object> params) {
		runAction(actor, name, params);
	}

	public static void applyAction(Actor actor, String name, Map<String, Object> params) {
		runAction(actor, name, params);
	}

	public static void apply(Actor actor, String name, Map<String, Object> params) {
		runAction(actor, name, params);
	}

	public static void log(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void setActionId(Actor actor, String name) {
		runAction(actor, name, null);
	}

	public static void putInt(Preferences p, String key, int value, boolean flush) {
		setInt(p, key, value, flush);
	}

	public static void putValue(Preferences p, String key, String value, boolean flush) {
		setString(p, key, value, flush);
	}

	/** Shows the attachment in the skeleton's slot. */
	public static void setAttachment(SpineActor actor, String slot, String attachment) {
		// Calls the skeleton of the SpineActor directly, so that actor must already have its
		// skeleton.
		actor.skeleton.setAttachment(slot, attachment);
	}
}
