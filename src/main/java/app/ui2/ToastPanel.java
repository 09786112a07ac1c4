/*
 * Shows a centred toast panel built from the toast layout. setMessage sizes the panel around its
 * text, leaving room on the left for the icon. show adds the panel to the stage and runs a
 * scale-and-fade in, a hold, a matching fade out, and then removal. showWarning swaps in a warning
 * icon first, and the other names forward to these two methods.
 */
package app.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.ui.TextImageBinder;

import app.resource.UiLoader;
import app.resource.UiUtils;

/**
 * Toast 提示面板，显示信息后自动缩小淡出消失。
 */
public class ToastPanel extends Group {
	public float displayDelay = 1.5f;
	public float fadeDuration = 0.3f;
	public TextImageBinder views = new TextImageBinder(5);

	public ToastPanel() {
		UiLoader.load(this, "toast");
		views.bindActors(this);
	}

	public void show(Stage stage) {
		if (stage == null)
			return;

		float centerX = stage.getWidth() / 2;
		float centerY = stage.getHeight() / 2;
		// Centring uses the current size, so setMessage must run before show for the panel to be
		// centred.
		setPosition(centerX, centerY, Align.center);
		stage.addActor(this);

		setColor(Color.CLEAR);
		setScale(0.9f);

		// With the default values the toast is visible for 2.1 seconds in total (0.3 in, 1.5 hold,
		// 0.3 out).
		addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(1, 1, fadeDuration, Interpolation.pow2In),
						Actions.alpha(1, fadeDuration, Interpolation.pow2In)),
				Actions.delay(displayDelay),
				Actions.parallel(Actions.scaleTo(0.9f, 0.9f, fadeDuration, Interpolation.pow2Out),
						Actions.alpha(0, fadeDuration, Interpolation.pow2Out)),
				Actions.removeActor()));
	}

	public ToastPanel setMessage(String message) {
		float DIALOG_PADDING = 40;
		float ICON_WIDTH_LEFT_RIGHT = 60;
		float LEFT_OFFSET = DIALOG_PADDING + ICON_WIDTH_LEFT_RIGHT;

		// 文字
		views.textLabel.setWrap(false);
		views.textLabel.setText(message);
		float finalTextWidth = views.textLabel.getPrefWidth();
		float finalTextHeight = views.textLabel.getPrefHeight();
		// Text width is clamped to 300..500. A preferred width of 200 becomes 300, so the panel is
		// 100 + 300 + 40 = 440 wide. Above 500, the label is given that width before wrapping so
		// its height can be measured again.
		if (finalTextWidth < 300) {
			finalTextWidth = 300;
		}
		if (finalTextWidth > 500) {
			finalTextWidth = 500;
			views.textLabel.setWrap(true);
			views.textLabel.setWidth(finalTextWidth);
			finalTextHeight = views.textLabel.getPrefHeight();
		}
		// The text area is at least 80 high, so the panel is never less than 160 tall.
		float minHeight = Math.max(finalTextHeight, ICON_WIDTH_LEFT_RIGHT + 20);
		float finalWidth = LEFT_OFFSET + finalTextWidth + DIALOG_PADDING;
		float finalHeight = DIALOG_PADDING + minHeight + DIALOG_PADDING;

		// 尺寸
		setSize(finalWidth, finalHeight);

		// 位置
		views.bgImage.setSize(getWidth(), getHeight());

		views.textLabel.setSize(finalTextWidth, minHeight);
		views.textLabel.setPosition(LEFT_OFFSET, getHeight() / 2 - views.textLabel.getHeight() / 2);

		views.directImage.setY(getHeight() / 2 - views.directImage.getHeight() / 2);// x保持原样
		return this;
	}

	public void showWarning(Stage stage) {
		// This replaces the icon on this panel for good, so a later plain show keeps the warning
		// icon.
		views.directImage.setDrawable(UiUtils.loadDrawable("core/toastWarn"));
		show(stage);
	}

	/** The shop dialogs' names for show and showWarning. */
	public void showOn(Stage stage) { show(stage); }
	public void showOnStage(Stage stage) { show(stage); }
	public void showToast(Stage stage) { show(stage); }
	public void showError(Stage stage) { showWarning(stage); }

}
