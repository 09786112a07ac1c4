/*
 * Animates coins flying from startPosition to targetPosition. start creates the coins hidden in
 * the parent group and, after initialDelay, launches them one by one. Each landing plays a sound
 * and notifies listener with that coin's launch index. When the last coin lands, the effect
 * removes itself and runs onFinish.
 */
package app.ui2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.resource.SoundManager;
import app.resource.UiUtils;

/**
 * 金币从起点依次飞向目标点的特效
 */
public abstract class CoinEffect extends Actor {

	public CoinEffect(int coinCount) {
		this.count = coinCount;
	}

	public float duration = 0.6f;
	public float coinDelay = 0.2f;
	public float initialDelay = 0.3f;
	public Runnable onFinish;
	public CoinListener listener;

	public Vector2 startPosition;
	public Vector2 targetPosition;

	public int count;

	/**
	 * Needs startPosition, targetPosition and a parent set beforehand. With a count of 0 no coin
	 * lands, so the effect is never removed and onFinish never runs.
	 */
	public void start() {
		List<Actor> coins = new ArrayList<>();

		for (int i = 0; i < this.count; i++) {
			Actor img = UiUtils.createImage("coin");
			UiUtils.styleCoin(img);
			img.setPosition(startPosition.x, startPosition.y, Align.center);
			img.setScale(0);
			img.setVisible(false);
			getParent().addActor(img);
			coins.add(img);
		}
		addAction(Actions.sequence(Actions.delay(initialDelay), Actions.run(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < CoinEffect.this.count; i++) {
					// Coins are launched in reverse creation order. With default values and 3
					// coins, they land at 0.95, 1.15 and 1.35 seconds (0.3 delay + i*0.2 + 0.05 +
					// 0.6).
					final Actor coin = coins.get(CoinEffect.this.count - 1 - i);
					final int finalIndex = i;

					coin.addAction(Actions.sequence(Actions.delay(i * coinDelay), Actions.visible(true),
							Actions.parallel(Actions.moveBy(0, 0, 0.05f), Actions.scaleTo(1, 1, 0.05f)),
							Actions.moveToAligned(targetPosition.x, targetPosition.y, Align.center, duration,
									Interpolation.exp5),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									SoundManager.playSound("common/sound.coin");
									if (listener != null) {
										listener.onCoinCollected(finalIndex);
									}
									coin.remove();

									// 最后一个金币消失后移除特效
									if (finalIndex == CoinEffect.this.count - 1) {
										remove();
										if (onFinish != null) {
											onFinish.run();
										}
									}
								}
							})));
				}
			}
		})));

	}

	public interface CoinListener {
		void onCoinCollected(int index);
	}
}
