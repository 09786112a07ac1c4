/*
 * Runs every text through the style font's TextFont.prepare before the label shows it. A style
 * whose font is not a TextFont throws ClassCastException.
 */
package app.ui.actor;

import com.lorrolix.common.scene2d.ui.actors.FntLabel;

import font.TextFont;

public class LocalizedFntLabel extends FntLabel {
	public LocalizedFntLabel(CharSequence text, LabelStyle style) {
		super(((TextFont) style.font).prepare(text.toString()), style);
	}

	@Override
	public void setStyle(LabelStyle style) {
		((TextFont) style.font).prepare(getText().toString());
		super.setStyle(style);
	}

	@Override
	public void setText(CharSequence newText) {
		newText = ((TextFont) getStyle().font).prepare(newText.toString());
		super.setText(newText);
	}
}
