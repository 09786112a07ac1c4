/*
 * Keeps one button of a row on at a time. Each button gets a MultiStateListener bound to this
 * group and to itself. A selection ends in onButtonClicked, which sets the states of all unlocked
 * buttons. layout must be called again after buttons are resized or spacing changes, because
 * nothing else repositions them.
 */
package cn.lorrolix.ui.actors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.head.MultiStateListener;

/** A row of MultiStateButtons of which one is on: a tap on an unlocked one selects it. */
public class MultiStateButtonGroup extends Group {
	public List<MultiStateButton> buttons = new ArrayList<MultiStateButton>();
	public float spacing;

	/**
	 * The buttons become children of this group, which is what lets MultiStateButton.select find
	 * the group as its parent.
	 */
	public MultiStateButtonGroup(MultiStateButton... buttons) {
		this.buttons.addAll(Arrays.asList(buttons));
		for (MultiStateButton b : buttons) {
			addActor(b);
			b.addListener(new MultiStateListener(this, b));
		}
	}

	/** Places the buttons left to right, spacing apart, and sizes the group to them. */
	public void layout() {
		// For example, widths 100 and 80 with spacing 10 place the buttons at x 0 and x 110, and x
		// ends at 200.
		float x = 0, h = 0;
		for (MultiStateButton b : buttons) {
			b.setPosition(x, 0);
			x += b.getWidth() + spacing;
			h = Math.max(h, b.getHeight());
		}
		// Taking back the trailing spacing gives a width of 190 in the example. With no buttons,
		// max keeps the width at 0 rather than -spacing.
		setSize(Math.max(0, x - spacing), h);
	}

	public void onButtonClicked(MultiStateButton button) {
		// Tapping a locked button changes nothing, so the current selection stays on.
		if (button.isLocked()) {
			return;
		}
		for (MultiStateButton b : buttons) {
			// Locked buttons keep their state, so a tap never unlocks them.
			if (!b.isLocked()) {
				b.setState(b == button ? MultiStateButton.State.on : MultiStateButton.State.off);
			}
		}
	}
}
