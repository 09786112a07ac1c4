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

import org.junit.Test;

import app.Headless;
import app.dailycheckin.PlayerData;
import app.resource.PreferencesUtil;

/** The home's lottery: after the ad the picked card pays the draw's reward and the draw is counted. */
public class LotteryDialogTest {
	Stage stage;

	static void click(Actor actor) {
		for (EventListener l : actor.getListeners()) {
			if (l instanceof ClickListener) ((ClickListener) l).clicked(new InputEvent(), 0, 0);
		}
	}

	/** Frames for the given seconds; the pauses let the game loop run what the ad's answer posts. */
	void run(float seconds) throws InterruptedException {
		for (float t = 0; t < seconds; t += 0.05f) {
			Thread.sleep(10);
			stage.act(0.05f);
		}
	}

	int times() {
		return PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, "lotteryTimes", 0);
	}

	@Test
	public void thePickedCardPaysTheDrawsReward() throws InterruptedException {
		Headless.startGame();
		stage = new Stage(new StretchViewport(720, 1280), new SpriteBatch());
		LotteryDialog dialog = new LotteryDialog().build(stage);
		run(0.5f);
		int reward = dialog.currentReward.count;
		int coins = PlayerData.getInstance().getCoins();
		int drawn = times();

		click(dialog.cells.get(4));
		run(0.5f);
		assertEquals("no pick before the ad", coins, PlayerData.getInstance().getCoins());

		click((Actor) dialog.ui.moveLabel);
		run(0.5f);
		click(dialog.cells.get(4));
		run(6);
		assertEquals(coins + reward, PlayerData.getInstance().getCoins());
		assertEquals(drawn + 1, times());
		assertEquals("" + reward, dialog.cells.get(4).numLabel.getText().toString());
		assertTrue(dialog.ui.infoGroup.isVisible());
	}
}
