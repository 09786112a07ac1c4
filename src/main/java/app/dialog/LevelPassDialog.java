/*
 * Builds the level-start dialog from its XML layout and a DialogViews binder, fills the labels
 * from the level data, places the goals in a row and adds a life item, so the inherited top bar
 * shows coins, then lives. The play button goes through play, which either spends a life and opens
 * the level or opens the heart shop. initUI's order matters: the life item must be in items before
 * layoutTopBar, and coinItem's callback can only be set once layoutTopBar has created it.
 */
package app.dialog;

import java.util.HashMap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.lorrolix.common.LorroLix;

import app.dailycheckin.PlayerData;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.reward.LifeItem;
import app.ui.DialogViews;
import app.ui.actor.BuyButton;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.screens.GameScreen;
import pk.elvivik.TargetPair;

/**
 * The level-start dialog: level number, goals, difficulty and win streak, with the lives in its
 * top bar. Play spends a life (none while unlimited life runs) and opens the level's GameScreen;
 * without lives it opens the heart shop instead. The close button runs closeCallback.
 */
public class LevelPassDialog extends BaseDialog2 {
	/** Lives refill up to this many. */
	public static final int MAX_LIVES = 8;

	/**
	 * Kind 0; bindUI fills it, and every later method reads it, so bindUI has to run first.
	 */
	public DialogViews ui = new DialogViews(0);
	public LevelDataDefinition levelData;
	/**
	 * True when the level before was the player's current one, passed for the first time; the
	 * dialog then shows no interstitial ad (there is none on the desktop).
	 */
	public boolean noPopAd;

	public LevelPassDialog(LevelDataDefinition levelData, boolean noPopAd) {
		super(true);
		this.levelData = levelData;
		this.noPopAd = noPopAd;
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/level_pass_dialog.xml");
		ui.bindActors(this);
	}

	@Override
	public void initUI() {
		// format puts the level number into the localized template.
		ui.levelLabel.setText(LorroLix.localization.format("vstring/game_level", levelData.getLevel()));

		// Difficulty 1 is hard, 2 super hard; 0 shows no tag.
		int difficulty = levelData.getDifficultyLevel();
		ui.difficultyGroup.setVisible(difficulty > 0);
		if (difficulty > 0) {
			// Every positive value other than 2 is treated like 1, so 3 would also show the plain
			// hard tag.
			ui.difficultyLabel.setText(LorroLix.localization.get(difficulty == 2 ? "vstring/label_super_hard" : "vstring/label_hard"));
			ui.difficultyLabelBg.setDrawable(UiUtils.getDrawable(difficulty == 2 ? "dialog/difficulty2" : "dialog/difficulty"));
		}

		// A win streak is shown only when the caller marked the level as a streak level.
		boolean streak = levelData.isWinStreak() && levelData.getWinStreakLevels() > 0;
		// Needs both the flag and a positive count; a flag with a count of 0 hides the label.
		ui.infoLabel.setVisible(streak);
		if (streak) {
			ui.infoLabel.setText(LorroLix.localization.format("vstring/label_win_streak", levelData.getWinStreakLevels()));
		}

		addGoals();

		lifeItem = new LifeItem(true);
		// layoutTopBar puts the coin item at index 0, so the bar reads coins, then lives.
		items.add(lifeItem);
		// Must come after the add above, and before the callbacks below, which need the coinItem
		// this call creates.
		layoutTopBar();
		// A shop opened from the bar's "+" buttons leaves the bar showing the new values.
		lifeItem.closeCallback = new RefreshRunnable(this);
		// Set on both items, so a shop opened from either "+" button reloads this dialog when it
		// closes.
		coinItem.closeCallback = new RefreshRunnable2(this);
	}

	/**
	 * One goal a target, side by side in pointerGroup: the piece's image and its count, or the
	 * goal's name and count when the target is no piece.
	 */
	public void addGoals() {
		Group goals = ui.pointerGroup;
		// The goal labels reuse the level label's font, with their own colour.
		BitmapFont font = ui.levelLabel.getStyle().font;
		float x = 0;
		for (TargetPair target : levelData.getPassCondition().getTargets()) {
			ElementType type = ElementType.getElementType(target.type);
			// A target type that names no element gets no icon and is shown as text.
			Drawable icon = type == null ? null : UiUtils.getDrawable(type.imageName);
			String name = LorroLix.localization.get("vstring/goal_" + target.type);
			// With an icon the text is "x" and the count, e.g. "x25"; without one it is the
			// localized name, or the raw type when that lookup gives null, then a space and the
			// count.
			String text = (icon != null ? "x" : (name != null ? name : target.type) + " ") + target.targetCount;
			if (icon != null) {
				Image image = new Image(icon);
				image.setSize(64, 64);
				image.setPosition(x, 0);
				goals.addActor(image);
				// The icon's 64 width plus 6 of space before its count.
				x += 70;
			}
			// Dark like the "Goals" heading: the goals lie on a light panel.
			Label label = new Label(text, new Label.LabelStyle(font, Color.valueOf("333333")));
			// 32 is half the icon's 64 height, so each label's middle lines up with its icon's
			// middle.
			label.setPosition(x, 32 - label.getPrefHeight() / 2);
			goals.addActor(label);
			// Leaves 30 between one goal and the next.
			x += label.getPrefWidth() + 30;
		}
		// Centred in the group's width.
		float shift = (goals.getWidth() - (x - 30)) / 2;
		// The shift is (group width - row width) / 2, where the row width drops the last 30: a
		// group 500 wide with x at 430 gives a row of 400 and a shift of 50; a row wider than the
		// group gets a negative shift and spills over both sides.
		for (Actor actor : goals.getChildren()) {
			actor.moveBy(shift, 0);
		}
	}

	@Override
	public void bindListeners() {
		bindClickListener((BuyButton) ui.playButton, new Runnable() {
			@Override
			public void run() {
				// Taps are ignored while canTouch is false.
				if (!canTouch) {
					return;
				}
				SoundManager.playSound("common/sound.button.click");
				play();
			}
		});
	}

	/**
	 * Spends a life unless unlimited life runs, then opens the level. With no life left it opens
	 * the heart shop; this dialog stays and reloads when the shop closes.
	 */
	public void play() {
		PlayerData playerData = PlayerData.getInstance();
		// Unlimited when the level itself grants it, or while the timed unlimited-life expiry is
		// still in the future.
		boolean unlimited = levelData.isUnlimitedLife()
				|| playerData.getUnlimitedLifeExpireTime() > System.currentTimeMillis();
		if (!unlimited) {
			int lives = playerData.getLives();
			// Zero or fewer lives: nothing is spent, and the heart shop opens on this dialog's
			// stage.
			if (lives <= 0) {
				Stage stage = getStage();
				// A dialog that is no longer on a stage opens no shop and just returns.
				if (stage != null) {
					((BuyHeartDialog) new BuyHeartDialog(true).build(stage)).setCloseCallback(new RefreshRunnable(this));
				}
				return;
			}
			// The refill clock (LifeItem) starts when the count drops below the maximum.
			if (lives >= MAX_LIVES) {
				// Only when the count drops from full: with 8 lives the clock starts now, while
				// with 5 it keeps its earlier start.
				PreferencesUtil.setLong(playerData.settingPrefs, "lastLostLifeTime", System.currentTimeMillis(), true);
			}
			// The life is spent before the dialog hides, so it is gone whatever happens on the
			// level screen.
			playerData.setLives(lives - 1);
		}
		// The screen changes only once the hide has finished.
		hide(new Runnable() {
			@Override
			public void run() {
				HashMap<String, Object> params = new HashMap<String, Object>();
				// The level travels to goScreen under the key "levelData" in the params map.
				params.put("levelData", levelData);
				GameHolder.get().goScreen(GameScreen.class, params);
			}
		});
	}
}
