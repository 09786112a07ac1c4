/*
 * Tests drive the shop dialogs on a 720x1280 stretched stage, clicking through Headless and
 * stepping frames with run. They then read PlayerData to check coins, booster counts, the day's
 * lucky-pack ads and lottery draws. setUp starts the game and removes the lucky-pack ad key, so
 * each test begins with no ads watched today.
 */
package app.dialog;

import static app.Headless.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.junit.Before;
import org.junit.Test;

import app.Headless;
import app.dailycheckin.PlayerData;
import app.resource.PreferencesUtil;
import cn.lorrolix.entities.BoosterType;

/**
 * The booster shop of a level, the home's lucky pack and its lottery (after the ad, the picked card)
 * pay out what they show.
 */
public class ShopDialogsTest {
	Stage stage;
	PlayerData data;


	/** Frames for the given seconds; the pauses let the game loop run what an ad's answer posts. */
	void run(float seconds) throws InterruptedException {
		// Steps are 0.05 s, so run(4) acts about 80 frames and sleeps about 0.8 s in all.
		for (float t = 0; t < seconds; t += 0.05f) {
			Thread.sleep(10);
			stage.act(0.05f);
		}
	}

	@Before
	public void setUp() {
		Headless.startGame();
		stage = new Stage(new StretchViewport(720, 1280), new SpriteBatch());
		data = PlayerData.getInstance();
		data.settingPrefs.remove("watchAdLuckyPack_");
	}

	@Test
	public void aBoosterLineSpendsItsPriceAndAddsItsCount() {
		BuyBoosterDialog dialog = new BuyBoosterDialog(BoosterType.boosterB).build(stage);
		BuyBoosterDialog.BoosterLine line = (BuyBoosterDialog.BoosterLine) dialog.findActor("buy").getParent();
		// Price plus one coin buys once and leaves 1, so the second click cannot pay.
		data.setCoins(line.price + 1);
		// The booster count before buying, so the check adds line.count to it.
		int bombs = data.getInt(BoosterType.boosterB.code);
		click((Actor) line.ui.action);
		assertEquals(1, data.getCoins());
		assertEquals(bombs + line.count, data.getInt(BoosterType.boosterB.code));

		click((Actor) line.ui.action);
		assertEquals("too few coins: nothing bought", 1, data.getCoins());
		// The failed buy leaves BuyCoinDialog as the stage's last actor.
		assertTrue(stage.getActors().peek() instanceof BuyCoinDialog);
	}

	@Test
	public void theLuckyPackPaysTheCoinsOfItsMultiplier() throws InterruptedException {
		LuckyPackDialog dialog = new LuckyPackDialog().build(stage);
		final boolean[] rewarded = new boolean[1];
		dialog.rewardCallback = new Runnable() {
			public void run() {
				rewarded[0] = true;
			}
		};
		run(0.5f);
		// Clicking double reward watches an ad, which moves the multiplier to multipliers[1].
		click(dialog.views.doubleRewardButton);
		run(0.5f);
		assertEquals(dialog.multipliers[1], dialog.multiplier);
		// Starting from zero coins makes the payout equal multipliers[1] exactly.
		data.setCoins(0);
		click(dialog.views.receiveButton);
		run(4);
		assertEquals(dialog.multipliers[1], data.getCoins());
		assertTrue(rewarded[0]);
	}

	/** The day's five lucky-pack ads count the ads watched, not the times the pack opened. */
	@Test
	public void theLuckyPackCountsTheDaysAdsNotItsOpens() throws InterruptedException {
		// A first pack is opened and left alone; the count still reads 0, so opening it does not
		// count an ad.
		new LuckyPackDialog().build(stage);
		LuckyPackDialog dialog = new LuckyPackDialog().build(stage);
		assertEquals(0, data.getDailyCount("watchAdLuckyPack_"));
		run(0.5f);
		click(dialog.views.doubleRewardButton);
		run(0.5f);
		assertEquals(1, data.getDailyCount("watchAdLuckyPack_"));
		// With 4 added the day's count is 5. The next click is checked to leave the multiplier at
		// multipliers[1].
		data.addDailyCount("watchAdLuckyPack_", 4);
		click(dialog.views.doubleRewardButton);
		run(0.5f);
		assertEquals("no sixth ad today", dialog.multipliers[1], dialog.multiplier);
	}

	@Test
	public void thePickedCardPaysTheDrawsReward() throws InterruptedException {
		LotteryDialog dialog = new LotteryDialog().build(stage);
		run(0.5f);
		// Read after 0.5 s, once the draw has been set up.
		int reward = dialog.currentReward.count;
		int coins = data.getCoins();
		int drawn = PreferencesUtil.getInt(data.settingPrefs, "lotteryTimes", 0);

		click(dialog.cells.get(4));
		run(0.5f);
		assertEquals("no pick before the ad", coins, data.getCoins());

		// The ad is started through moveLabel; only after it does a picked card pay.
		click((Actor) dialog.ui.moveLabel);
		run(0.5f);
		click(dialog.cells.get(4));
		// Six seconds let the card turn and the reward land.
		run(6);
		assertEquals(coins + reward, data.getCoins());
		assertEquals(drawn + 1, PreferencesUtil.getInt(data.settingPrefs, "lotteryTimes", 0));
		// The picked card, index 4, shows the reward as its number.
		assertEquals("" + reward, dialog.cells.get(4).numLabel.getText().toString());
		assertTrue(dialog.ui.infoGroup.isVisible());
	}
}
