package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.junit.Before;
import org.junit.Test;

import app.Headless;
import app.dailycheckin.PlayerData;
import cn.lorrolix.entities.BoosterType;

/** The booster shop of a level and the home's lucky pack pay out what they show. */
public class ShopDialogsTest {
	Stage stage;
	PlayerData data;

	static void click(Actor actor) {
		for (EventListener l : actor.getListeners()) {
			if (l instanceof ClickListener) ((ClickListener) l).clicked(new InputEvent(), 0, 0);
		}
	}

	/** Frames for the given seconds; the pauses let the game loop run what an ad's answer posts. */
	void run(float seconds) throws InterruptedException {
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
	}

	@Test
	public void aBoosterLineSpendsItsPriceAndAddsItsCount() {
		BuyBoosterDialog dialog = new BuyBoosterDialog(BoosterType.boosterB).build(stage);
		BuyBoosterDialog.BoosterLine line = (BuyBoosterDialog.BoosterLine) ((Actor) dialog.findActor("buy")).getParent();
		data.setCoins(line.price + 1);
		int bombs = data.getInt(BoosterType.boosterB.code);
		click((Actor) line.ui.action);
		assertEquals(1, data.getCoins());
		assertEquals(bombs + line.count, data.getInt(BoosterType.boosterB.code));

		click((Actor) line.ui.action);
		assertEquals("too few coins: nothing bought", 1, data.getCoins());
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
		click(dialog.views.doubleRewardButton);
		run(0.5f);
		assertEquals(dialog.multipliers[1], dialog.multiplier);
		data.setCoins(0);
		click(dialog.views.receiveButton);
		run(4);
		assertEquals(dialog.multipliers[1], data.getCoins());
		assertTrue(rewarded[0]);
	}
}
