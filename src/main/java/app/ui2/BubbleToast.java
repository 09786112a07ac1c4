/*
 * Builds a speech-bubble toast from the bubbleToast layout, sizes it around its text, and places a
 * pointer image below the body, or above it for kind 4. show replaces any earlier bubble on the
 * stage and anchors the new one on a point. It then pushes the bubble back inside the screen,
 * shifting the pointer so it keeps aiming at that point. Finally it runs a loaded show action,
 * after which the bubble removes itself.
 */
package app.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.ui.TextImageBinder;
import app.ui.actor.UiActorGroup;
import app.resource.UiLoader;

import config.GameConfig;

import account.AccountManager;

/**
 * 从指定位置弹出的气泡提示框。
 */
public class BubbleToast extends UiActorGroup {
	public TextImageBinder views = new TextImageBinder(0);
	public String text;
	public float baseY;
	public int kind;
	public Drawable iconNormal;// 正立图标
	public Drawable iconFlipped;// 倒立图标

	public static final int DEFAULT_KIND = 0;

	public BubbleToast(String text, int kind) {
		if (text == null)
			text = "";
		this.text = text;
		this.kind = kind;

		UiLoader.load(this, "bubbleToast");
		views.bindActors(this);
		// baseY keeps the pointer's layout Y from the loaded UI; the kind 4 branch mirrors it
		// against the final height.
		baseY = views.directImage.getY();

		views.textLabel.setWrap(false);
		views.textLabel.setText(text);

		float finalTextWidth = views.textLabel.getPrefWidth();
		float finalTextHeight = views.textLabel.getPrefHeight();
		// Text width is clamped to 100..300. A preferred width of 80 gives a bubble 180 wide. A
		// width of 450 is capped at 300 and turns wrapping on, so the height is measured again and
		// the bubble is 380 wide.
		if (finalTextWidth < 100) {
			finalTextWidth = 100;
		}
		if (finalTextWidth > 300) {
			finalTextWidth = 300;
			views.textLabel.setWrap(true);
			finalTextHeight = views.textLabel.getPrefHeight();
		}
		// 尺寸
		float DIALOG_PADDING = 40;
		float finalWidth = DIALOG_PADDING + finalTextWidth + DIALOG_PADDING;
		float finalHeight = DIALOG_PADDING + finalTextHeight + DIALOG_PADDING;

		setSize(finalWidth, finalHeight);

		views.bgImage.setSize(getWidth(), getHeight());

		views.textLabel.setSize(finalTextWidth, finalTextHeight);
		views.textLabel.setPosition(DIALOG_PADDING, getHeight() / 2 - views.textLabel.getHeight() / 2);

		// 尖形按钮
		TextureRegion tr = ((TextureRegionDrawable) views.directImage.getDrawable()).getRegion();
		iconNormal = new TextureRegionDrawable(tr);
		// The region is copied before flipping, so iconNormal keeps the unflipped region.
		tr = new TextureRegion(tr);
		tr.flip(false, true);
		iconFlipped = new TextureRegionDrawable(tr);

		// Kind 4 puts the flipped pointer at the top. With height 100, baseY 5 and a pointer 20
		// high, it sits at y 75, and the origin moves to the top edge to match.
		if (this.kind == 4) {
			views.directImage.setPosition(getWidth() / 2 - views.directImage.getWidth() / 2,
					getHeight() - (baseY + views.directImage.getHeight()));
			views.directImage.setDrawable(iconFlipped);
			setOrigin(Align.top);
		} else {
			views.directImage.setPosition(getWidth() / 2 - views.directImage.getWidth() / 2, baseY);
			views.directImage.setDrawable(iconNormal);
			setOrigin(Align.bottom);
		}
	}

	/**
	 * 显示。
	 * 
	 * @param x       位置x
	 * @param y       位置y
	 * @param kind    类型，为 4 时气泡显示在该点下方
	 * @return 创建的气泡；stage 为 null 时返回 null
	 */
	public static BubbleToast show(final String text, float x, float y, int kind, Stage stage) {
		if (stage == null)
			return null;
		// 如果已存在，先移除
		Actor previous = stage.getRoot().findActor("__BUBBLE_TOAST");
		if (previous != null && previous.getParent() != null) {
			previous.clearActions();
			previous.remove();
		}

		BubbleToast dialog = new BubbleToast(text, kind);
		dialog.setName("__BUBBLE_TOAST");
		// Kind 4 hangs the bubble below the point with its top edge at y; other kinds stand it on
		// the point. Both centre it on x.
		if (kind == 4) {
			dialog.setPosition(x - dialog.getWidth() / 2, y - dialog.getHeight());
		} else {
			dialog.setPosition(x - dialog.getWidth() / 2, y);
		}
		stage.addActor(dialog);
		if (dialog.getStage() != null) {
			Vector2 pos = dialog.localToStageCoordinates(new Vector2(0, 0));
			// The bubble keeps a margin of 10 from each side, and the pointer slides the other way
			// but stays at least 40 inside the bubble. For example, pos.x -20 gives shiftX 30, and
			// a pointer at x 70 moves by min(30, 30) to x 40.
			if (pos.x < 10) {
				float shiftX = 10 - pos.x;
				dialog.moveBy(shiftX, 0);
				float shiftImgX = Math.min(shiftX, dialog.views.directImage.getX() - 40);
				dialog.views.directImage.moveBy(-shiftImgX, 0);
			}
			if (pos.x + dialog.getWidth() > GameConfig.width - 10) {
				float shiftX = (pos.x + dialog.getWidth()) - (GameConfig.width - 10);
				dialog.moveBy(-shiftX, 0);
				float shiftImgX = Math.min(shiftX,
						dialog.getWidth() - 40 - dialog.views.directImage.getX(Align.right));
				dialog.views.directImage.moveBy(shiftImgX, 0);
			}
			// Only the top edge is clamped; shiftY is negative here, so the bubble moves down.
			if (pos.y + dialog.getHeight() > GameConfig.height) {
				float shiftY = GameConfig.height - (pos.y + dialog.getHeight());
				dialog.moveBy(0, shiftY);
			}
		}

		// The bubble starts transparent; after the loaded show action, removeActor detaches it
		// without any manual cleanup.
		dialog.setColor(Color.CLEAR);

		// 动作
		dialog.addAction(Actions.sequence(AccountManager.loadAction("action_dialog/ToastDialogShow"),
				Actions.removeActor()));
		return dialog;
	}
}
