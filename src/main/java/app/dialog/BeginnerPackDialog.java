/*
 * Sells the beginner pack. It shows the price, a buyer count that grows over time and the pack
 * rewards, and starts a store purchase when the buy button is tapped. While a purchase runs, the
 * purchasing flag stays set, touch is disabled and the close button is ignored. BuyResultCallback
 * receives the result and either clears or keeps that state. initProperties fills priceText and
 * rewards before initUI and the callback read them.
 */
package app.dialog;

import cn.lorrolix.entities.BuyPackType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.ui.ActorHolder;
import app.ui.actor.BuyButton;
import app.resource.SoundManager;
import app.resource.UiLoader;
import billing.BillingFacade;
import app.model.reward.Reward;
import app.model.reward.RewardFactory;
import app.reward.BoosterItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BeginnerPackDialog extends BaseDialog2{
	public boolean purchasing = false;
	public ActorHolder view = new ActorHolder(3);
	public String priceText;
	public List<Reward> rewards;

	public BeginnerPackDialog() {
		super(true);
	}

	@Override
	public void bindUI() {
		UiLoader.loadDialog(this, "ui/dialog/buy_beginner_pack_dialog.xml");
	}
	
	@Override
	public void initProperties() {
		// This is the fallback price from the pack table. It is replaced below by the store's
		// price string when the billing service has one for the product id.
		priceText="$" + BuyPackType.beginnerPack.price;
		if(LorroLix.billingService!=null) {
			String priceByCurrencyCode = BuyPackType.beginnerPack.produceId;
			if(((BillingFacade) LorroLix.billingService).getPrice(priceByCurrencyCode)!=null) {
				priceText = ((BillingFacade) LorroLix.billingService).getPrice(priceByCurrencyCode);
			}
		}
		this.rewards = RewardFactory.getBeginnerPackRewards();
	}
	@Override
	public void initUI() {
		view.bindActors(this);
		BuyButton buyButton = (BuyButton)view.titleActor;
		String price = this.priceText;
		buyButton.priceLabel.setText(price);

		int peopleCount = 50000;
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
		try {
			Date startDate = dateFormat.parse("2022-10-10 00:00:00");
			// Adds one to the shown count for each whole minute since a fixed start date. If
			// parsing fails, the count stays at the base value.
			peopleCount += (int) ((System.currentTimeMillis() - startDate.getTime()) / (1000 * 60));
		}catch (Exception e){
			e.printStackTrace();
		}

		Label roleLabel=(Label)view.roleActor;
		roleLabel.setText(LorroLix.localization.a("vstring/label_people_choice", "" + peopleCount));

		this.spacing = 30;
		this.setButtonsEnabled(false);
		this.boosterItem = new BoosterItem();
		this.boosterItems.add(boosterItem);
		this.initButtons();
		reload();
	}
	@Override
	public void bindListeners() {
		BuyButton buyButton = (BuyButton) view.titleActor;
		buyButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				BuyResultCallback buyResultCallback = new BuyResultCallback( BeginnerPackDialog.this);
				BuyButton buyButton= (BuyButton)view.titleActor;
				// Greys and disables the button at once, so a second tap cannot start another
				// purchase while this one is pending.
				buyButton.icon.setColor(Color.LIGHT_GRAY);
				buyButton.setTouchable(Touchable.disabled);
				((Image)view.targetActor).setVisible(true);
				// The target image stays shown and the dialog stays locked until the result
				// arrives; the callback undoes both only on failure.
				BeginnerPackDialog.this.purchasing=true;
				BeginnerPackDialog.this.setCanTouch(false);
				if (LorroLix.billingService != null) {
					String productId = BuyPackType.beginnerPack.produceId;
					((BillingFacade) LorroLix.billingService).purchase(productId, buyResultCallback);
				}
			}
		});
	}
	@Override
	public void bindCommonListeners() {
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A tap on close is ignored, without sound, while a purchase is pending.
				if(BeginnerPackDialog.this.purchasing)
				{
					return;
				}
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}
}
