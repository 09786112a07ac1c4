/*
 * Adds nothing to Label, so it behaves exactly like a scene2d label with the given style.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label over a bitmap font.
 */
public class FntLabel extends Label {
	public FntLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
