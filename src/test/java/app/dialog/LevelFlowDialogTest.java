/*
 * Drives the level-start dialog, the heart refill clock, the level map, the out-of-moves coin
 * offers, the success dialog's card and the failure layout headlessly, against the shared
 * PlayerData singleton. setUp clears any unlimited-life period and records a life lost just now,
 * so every test starts with the refill clock running from the present. Dialogs are built on a
 * private Stage that is never drawn and is advanced only by act(). Screen changes go through the
 * MatchGame's own screen and prevScreen, which frames() renders until the wanted screen shows
 * alone. onStage finds the dialog a click opened among the stage root's children.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static app.Headless.click;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.esotericsoftware.spine.SkeletonRenderer;

import app.Headless;
import app.dailycheckin.PlayerData;
import app.reward.LifeItem;
import cn.lorrolix.reward.RewardType;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;
import app.resource.PreferencesUtil;
import cn.lorrolix.MatchGame;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.LevelScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;

/** The level-start dialog's play button and the out-of-moves dialog's coin offers. */
public class LevelFlowDialogTest {

	/**
	 * The MatchGame made for each test; its screen and prevScreen fields are what frames() and the
	 * assertions read to follow a screen change.
	 */
	VGame game;
	/**
	 * Stage the dialogs are built on; its fades and removals advance only through act(), since
	 * nothing draws it.
	 */
	Stage stage;
	/**
	 * The PlayerData singleton: lives, coins and preferences written here outlast the test, so
	 * each test sets every value it asserts on.
	 */
	PlayerData data;

	@Before
	public void setUp() {
		// Comes first: the game, the SpriteBatch and the dialogs below are all created after it.
		Headless.start();
		game = new MatchGame(null);
		game.skeletonRenderer = new SkeletonRenderer();
		stage = new Stage(new ScreenViewport(), new SpriteBatch());
		data = PlayerData.getInstance();
		// An expiry time of 0 already lies in the past, so no unlimited-life period covers the
		// life counts the tests check.
		data.setUnlimitedLifeExpireTime(0);
		// A player below the full count lost a life lately: the refill clock (LifeItem) runs from then.
		PreferencesUtil.setBoolean(data.settingPrefs, "initLives", true, false);
		PreferencesUtil.setLong(data.settingPrefs, "lastLostLifeTime", System.currentTimeMillis(), true);
	}


	/** Frames of 0.1 s as the game draws them, until a screen of the type shows (at most 10 s). */
	void frames(Class<?> type) throws InterruptedException {
		// Stops once the screen is of the type and prevScreen is null, so no transition is still
		// drawing the old screen; after 200 renders it gives up and leaves the failure to the
		// caller's assertion.
		for (int i = 0; i < 200 && !(type.isInstance(game.screen) && game.prevScreen == null); i++) {
			game.screen.render(0.1f);
			// During a transition the old screen is drawn as well, so its own timed steps keep
			// running while the new one takes over.
			if (game.prevScreen != null) game.prevScreen.draw(0.1f);
			// The short sleep hands other threads a slice between frames.
			Thread.sleep(10);
		}
	}

	void act() {
		// Ten steps of 0.1 s, one second of stage time for the dialogs' timed actions to finish.
		for (int i = 0; i < 10; i++) stage.act(0.1f);
	}

	<T> T onStage(Class<T> type) {
		// Only the root's direct children are searched; the first of the type is returned, or null
		// if none is there.
		for (Actor a : stage.getRoot().getChildren()) {
			if (type.isInstance(a)) return type.cast(a);
		}
		return null;
	}

	@Test
	public void playSpendsALifeAndOpensTheLevelOrOpensTheHeartShop() throws InterruptedException {
		LevelDataDefinition level = new LevelDataReaderAgent().getLevelData(1);
		// Five lives, so the play below can spend one: 5 becomes 4.
		data.setLives(5);
		LevelPassDialog dialog = new LevelPassDialog(level, false).build(stage);
		// The goals' counts are dark on the light goals panel (they were white).
		int goals = 0;
		for (Actor a : dialog.ui.pointerGroup.getChildren()) {
			// ++goals > 0 holds after every increment, so each Label in pointerGroup is both
			// counted and checked for the dark colour.
			if (a instanceof Label && ++goals > 0) assertEquals(Color.valueOf("333333"), ((Label) a).getStyle().fontColor);
		}
		assertEquals(2, goals);
		// The click spends a life and starts the level; act() then runs the dialog's closing
		// actions, which take it off the stage.
		click((Actor) dialog.ui.playButton);
		act();
		assertEquals(4, data.getLives());
		assertNull(dialog.getParent());
		// MatchGame.goScreen shows the loading screen while the level's resources load.
		assertTrue(game.screen instanceof PhaseLoadingScreen || game.screen instanceof GameScreen);
		frames(GameScreen.class);
		assertTrue(game.screen instanceof GameScreen);
		// The board must hold the very LevelDataDefinition object handed to the dialog, not a copy
		// read again.
		assertSame(level, Headless.view((GameScreen) game.screen).board.levelData);

		// Cleared so the checks below can show that a play with no lives opens no screen at all.
		game.screen = null;
		// With 0 lives nothing can be spent: lives stay 0, no screen opens, the heart shop is
		// added to the stage and the start dialog stays on it.
		data.setLives(0);
		dialog = new LevelPassDialog(level, false).build(stage);
		click((Actor) dialog.ui.playButton);
		act();
		assertEquals(0, data.getLives());
		assertNull(game.screen);
		assertNotNull(onStage(BuyHeartDialog.class));
		assertSame(stage.getRoot(), dialog.getParent());
	}

	@Test
	public void livesBoughtAboveTheFullCountOutlastTheRefillClock() {
		data.setLives(12);
		// The last loss is moved 16 minutes back, so the clock's update has elapsed time to act
		// on; the count must still stay at 12 rather than be brought back to the full count.
		PreferencesUtil.setLong(data.settingPrefs, "lastLostLifeTime", System.currentTimeMillis() - 16 * 60 * 1000, true);
		new LifeItem(true).act(0.1f);
		assertEquals(12, data.getLives());
	}

	@Test
	public void levelScreenShowsItsBadgesAndABadgesTapOpensThatLevelsStartDialog() throws InterruptedException {
		game.goScreen(LevelScreen.class);
		frames(LevelScreen.class);
		LevelScreen screen = (LevelScreen) game.screen;
		// Pins the content group's child count as built for the shipped map.
		assertEquals(620, screen.contentGroup.getChildren().size);
		// Ten renders before the tap let the map settle in place.
		for (int i = 0; i < 10; i++) screen.render(0.1f);
		// Badges are found by name: "level" followed by the level number.
		click(screen.contentGroup.findActor("level3"));
		LevelPassDialog dialog = null;
		// Keeps the last LevelPassDialog among the root's children; if the tap opened none, dialog
		// stays null and the assertion below throws.
		for (Actor a : screen.getStage().getRoot().getChildren()) {
			if (a instanceof LevelPassDialog) dialog = (LevelPassDialog) a;
		}
		assertEquals(3, dialog.levelData.getLevel());
	}

	@Test
	public void coinOfferAddsMovesForItsPriceAndRefusesWhenCoinsAreShort() {
		// A one-element array, because the anonymous Runnables may only capture final locals but
		// may change the array's content.
		final int[] movesAdded = new int[1];
		data.setCoins(100);
		HideableDialog dialog = new HideableDialog(null).build(stage);
		dialog.extraMovesFive = new Runnable() {
			public void run() {
				movesAdded[0] += 5;
			}
		};
		// savingGroup is the five-move offer: 100 coins pay PRICE_FIVE, the callback adds 5 and
		// the dialog leaves the stage.
		click((Actor) dialog.ui.savingGroup);
		act();
		assertEquals(100 - HideableDialog.PRICE_FIVE, data.getCoins());
		assertEquals(5, movesAdded[0]);
		assertNull(dialog.getParent());

		// One coin short of PRICE_TEN: the ten-move offer behind coinImage must leave the coins
		// and the 5 moves unchanged and keep the dialog open and touchable.
		data.setCoins(HideableDialog.PRICE_TEN - 1);
		dialog = new HideableDialog(null).build(stage);
		dialog.extraMovesTen = new Runnable() {
			public void run() {
				movesAdded[0] += 10;
			}
		};
		click(dialog.ui.coinImage);
		act();
		assertEquals(HideableDialog.PRICE_TEN - 1, data.getCoins());
		assertEquals(5, movesAdded[0]);
		assertSame(stage.getRoot(), dialog.getParent());
		assertTrue(dialog.isCanTouch());
	}

	@Test
	public void aPickedCardsCoinsShowInTheSuccessDialogsBar() throws InterruptedException {
		data.setLives(5);
		// Zero coins, so the card's 10 are the whole balance afterwards.
		data.setCoins(0);
		LevelPassDialog start = new LevelPassDialog(new LevelDataReaderAgent().getLevelData(1), false).build(stage);
		click((Actor) start.ui.playButton);
		act();
		frames(GameScreen.class);
		SuccessDialog dialog = new SuccessDialog(Headless.view((GameScreen) game.screen).board).build(stage);
		act();
		// The pack is set before any pick: no double notice and a coin reward of 10, so the pick
		// pays exactly 10.
		dialog.cardBoard.packData.doubleNotice = 0;
		dialog.cardBoard.packData.reward.type = RewardType.coin;
		dialog.cardBoard.packData.reward.count = 10;
		click(dialog.cardBoard.cards.get(0));
		act();
		// Two act() rounds, two seconds of stage time, for the card to pay out and the coin bar to
		// update.
		act();
		assertEquals(10, data.getCoins());
		assertEquals("10", dialog.coinItem.valueLabel.getText().toString());
	}

	@Test
	public void theFailureDialogsPassButtonHoldsItsTextAndPrice() {
		Group layout = new Group();
		// The failure dialog's layout is loaded into a bare Group; the button named buy must be at
		// least as wide as it prefers, and the message shows both widths when it is not.
		UiLoader.load(layout, "ui/dialog/failure_dialog.xml");
		BuyButton buy = layout.findActor("buy");
		assertTrue(buy.getPrefWidth() + " > " + buy.getWidth(), buy.getPrefWidth() <= buy.getWidth());
	}
}
