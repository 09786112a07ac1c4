/*
 * Draws a background and a stretched fill whose width follows a clamped fraction. Every setter
 * goes through updatePercent, so percent always stays between 0 and maxPercent. maxPercent and
 * maxValue should be set before values are given, because they are only applied when a value is
 * set and when the bar is drawn.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A bar: the background region, and over it the bar region drawn from the left to percent of the
 * width (percent runs from 0 to maxPercent; setValue counts in 0..maxValue).
 */
public class BaseProgressBar extends Actor {
	public TextureRegion normalRegion;
	public TextureRegion progressRegion;
	public float percent;
	public float maxPercent = 1;
	public float maxValue = 1;
	public float totalProgress;

	public BaseProgressBar(float percent, TextureRegion normalRegion, TextureRegion progressRegion) {
		this.normalRegion = normalRegion;
		this.progressRegion = progressRegion;
		if (normalRegion != null) {
			// With no background region, the size stays 0 by 0 until the caller sets one.
			setSize(normalRegion.getRegionWidth(), normalRegion.getRegionHeight());
		}
		updatePercent(percent);
	}

	public void updatePercent(float percent) {
		// For example, with maxPercent 1, an input of 1.4 gives 1 and an input of -0.2 gives 0.
		this.percent = Math.max(0, Math.min(percent, maxPercent));
	}

	public void setProgress(float percent) {
		updatePercent(percent);
	}

	public void setValue(float value) {
		// For example, with maxValue 200 and maxPercent 1, setValue(50) gives a percent of 0.25.
		updatePercent(value / maxValue * maxPercent);
	}

	public float getPercent() {
		return percent;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		// The actor's tint and the parent's alpha are applied to both regions.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		if (normalRegion != null) {
			batch.draw(normalRegion, getX(), getY(), getWidth(), getHeight());
		}
		if (progressRegion != null) {
			// The whole fill region is squeezed into the drawn width, not cropped. With a width of
			// 300 and percent 0.5 out of 1, the fill is 150 wide.
			batch.draw(progressRegion, getX(), getY(), getWidth() * percent / maxPercent, getHeight());
		}
		// Resetting the colour keeps later draws on this batch from picking up the tint.
		batch.setColor(Color.WHITE);
	}
}
