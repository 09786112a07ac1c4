/*
 * Starts the double-reward purchase. The double button is greyed and made untouchable, then the
 * billing service is asked to buy the doubleReward product. DoubleRewardCallback restores the
 * button when the result arrives.
 */
package app.reward;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import billing.BillingFacade;
import billing.BillingService;

public class DoubleRewardClickListener extends ClickListener {
	public final LuckyPackDialog dialog;

	public DoubleRewardClickListener(LuckyPackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		final LuckyPackDialog dialog = this.dialog;

		final DoubleRewardCallback callback = new DoubleRewardCallback(dialog);

		dialog.views.doubleButton.icon.setColor(Color.LIGHT_GRAY);
		dialog.views.doubleButton.setTouchable(Touchable.disabled);

		BillingFacade billingService = LorroLix.billingService;
		// With no billing service the button stays grey and disabled, because the callback that
		// re-enables it is never passed on.
		if (null != billingService) {
			String produceId = BuyCoinType.doubleReward.produceId;
			((BillingService)billingService).purchase(produceId, callback);
		}
	}
}
