/*
 * Builds an eight-card lucky-pack picker for one level. The constructor rolls one TapCardReward,
 * loads the layout, lays seven normal cards and one VIP card in a 2x4 grid, and wires the
 * listeners. Once selectedCard is set, refreshRewards grants its reward and merges it into up to
 * three summary slots. revealCards flips every card still face down using packData's fake rewards
 * in order, and pulseSelected and playFireworks add effects. Listeners and runnables share the
 * cards, collected and packData through public fields, and refreshCards reattaches the VIP
 * listener after a new deal.
 */
package app.reward;

import app.barrier.LabelTextSetter;
import app.model.reward.Reward;
import app.model.reward.RewardFactory;
import app.model.reward.TapCardReward;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.MenuPanelBinder;
import app.ui.ScreenActors;
import app.ui.actor.UiActorGroup;
import billing.BillingService;
import board.LevelBoard;
import cn.lorrolix.entities.BuyCoinType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

public class LuckyPackDialog extends UiActorGroup{
	/**
	 * 控件引用对象
	 * */
	public ScreenActors views = new ScreenActors();
	
	/**
	 * Cards in creation order, top row left to right, then the bottom row; index 7 is the VIP
	 * card.
	 */
	public List<TapCard> cards = new ArrayList<TapCard>(8);
	/**
	 * Rewards granted so far, with at most one entry per Reward.type; later picks of the same type
	 * add their count into the first entry.
	 */
	public List<Reward> collected = new ArrayList<Reward>();
	public String needText;
	public TapCardReward packData;
	/**
	 * Null until a card is chosen; pulseSelected and refreshRewards do nothing while it is null.
	 */
	public TapCard selectedCard;
	public LevelBoard pack;
	public boolean busy;
	public Runnable onDone;

	public LuckyPackDialog(LevelBoard pack) {
		this.pack = pack;
		
		// Falls back to the static price prefixed with a dollar sign, and uses the billing
		// service's string only when the service exists and returns a non-null price for this
		// product id.
		String price = "$" + BuyCoinType.doubleReward.price;
		if(LorroLix.billingService!=null && ((BillingService) LorroLix.billingService).getPrice(BuyCoinType.doubleReward.produceId)!=null){
			price = ((BillingService) LorroLix.billingService).getPrice(BuyCoinType.doubleReward.produceId);
		}
		this.needText = LorroLix.localization.getString("vstring/label_only_need", price);
		
		busy = false;
		// One roll per dialog: every normal card's listener gets packData.reward and the VIP
		// card's gets packData.vipReward.
		packData = RewardFactory.rollTapCardReward(pack.levelNumber, 1);
		selectedCard = null;
		
		UiLoader.load(this, "tapCardItems");
		views.titleLabel = findActor("numLabel1");
		views.subtitleLabel = findActor("numLabel2");
		views.scoreLabel = findActor("numLabel3");
		views.countLabel = findActor("priceLabel");
		views.panelGroup = findActor("buyGroup");
		views.listGroup = findActor("itemsGroup");
		views.rowGroup = findActor("remindGroup");
		views.buttonGroup = findActor("rewardGroup1");
		views.iconGroup = findActor("rewardGroup2");
		views.bottomGroup = findActor("rewardGroup3");
		Group rewardsGroup = findActor("rewardsGroup");
		views.topGroup = findActor("showAllRewardGroup");
		views.extraGroup = findActor("showRewardGroup");
		views.image1 = findActor("img1");
		views.image2 = findActor("img2");
		views.image3 = findActor("img3");
		views.closeButton = findActor("close");
		views.nextButton = findActor("buy");
		// These aliases share actors with the fields above, so doubleButton is the same actor as
		// nextButton and visibility changes through either name hit the same actor.
		views.pickTip = views.rowGroup;
		views.doubleOffer = views.panelGroup;
		views.doubledTag = views.fireworksLayer = views.topGroup;
		views.doubleButton = views.nextButton;
		
		//show initial panel, hid buy panel
		views.rowGroup.setVisible(true);
		views.panelGroup.setVisible(false);
		// The summary slots start hidden; refreshRewards shows them as rewards are collected.
		views.extraGroup.setVisible(false);
		views.topGroup.setVisible(false);
		views.buttonGroup.setVisible(false);
		views.iconGroup.setVisible(false);
		views.bottomGroup.setVisible(false);
		
		//buy button
		views.countLabel.setText(needText);
		
		cards = new ArrayList<TapCard>(8);
		views.listGroup.clearChildren();
		int rows = 2;
		int cols = 4;
		int idx = 1;
		Group groups = new Group();
		float w = 0, h = 0;
	    // r=0 is the top row because y uses rows-1-r, so with 100x150 cards r=0,c=2 sits at
	    // (200,150) and r=1,c=0 at (0,0); idx runs 1 to 8 in this order.
	    for (int r = 0; r < rows; r++) {
	        for (int c = 0; c < cols; c++) {
	    		final Reward reward =  packData.reward;
	    		TapCard card = new TapCard();
	    		card.addListener(new RewardSlotClickListener(LuckyPackDialog.this,card,reward));
	    		// the last card is the VIP card
	            if (idx == 8) {
	            	Reward vipReward =  packData.vipReward;
	            	// The card built above is replaced, so slot eight holds a VipTapCard with only
	            	// the purchase listener for vipReward.
	            	card = new VipTapCard();
	        		card.addListener(new RewardSlotPurchaseListener(LuckyPackDialog.this,card,vipReward));
	            }
	            // w and h keep the size of the last card placed and size the whole grid, so all
	            // cards must share one size.
	            w = 0 + card.getWidth();
	            h = 0 + card.getHeight();

	            // 计算位置（左下角坐标）
	            float x = (0 + card.getWidth()) * c;
	            float y = (0+ card.getHeight()) * (rows - 1 - r);
	 
	            card.setPosition(x, y);
	            groups.addActor(card);
	            cards.add(card);
	            // Cards start fully transparent and nothing here raises alpha, so they stay
	            // invisible until an action or caller does.
	            card.getColor().a = 0;
	            idx++;
	        }
	    }
	    // The grid is 4 card widths by 2 card heights, such as 400x300 for 100x150 cards, so
	    // centering works on the true bounds.
	    groups.setSize(0 + w * cols, 0 + h * rows);
	    views.listGroup.addActor(groups);
	    UiUtils.center(groups);
	    
		views.nextButton.addListener(new DoubleRewardClickListener(LuckyPackDialog.this));
		views.closeButton.addListener(new CollectClickListener(LuckyPackDialog.this));
	}

	/**
	 * After a new deal (SuccessDialog's "open more"), which clears every card's listeners and gives
	 * the normal cards new ones: the VIP card sells the new plan's VIP reward.
	 */
	public void refreshCards() {
		// packData is read at call time, so it must already hold the new deal; only VIP cards
		// receive a listener in this loop.
		for (TapCard card : cards) {
			if (card instanceof VipTapCard) {
				card.addListener(new RewardSlotPurchaseListener(this, card, packData.vipReward));
			}
		}
	}

	public void hideBuyGroup(){
		views.panelGroup.setVisible(false);
	}
	/**
	 * Rewards go out in card order: the nth unrevealed card gets fakeRewards[n] while fakes
	 * remain, then the VIP card gets vipReward and any other card gets packData.reward; the label
	 * and image are set before the flip.
	 */
	public void revealCards(Runnable callback){
		// 非选中展开（顺序已在 packData.fakeRewards 里）
	    int f = 0;
	    // Staggering starts at i=5, so the first unrevealed card flips after 0.5s, the next after
	    // 0.6s, in 0.1s steps.
	    int i= 5;
	    for (int index = 0; index < cards.size(); index++) {
	        TapCard c = cards.get(index);
	        // Revealed cards advance neither f nor i, so the picked card uses no fake reward and
	        // leaves no gap in the timing.
	        if (c.revealed) continue;
	        Reward r = packData.reward;
	        if (f < packData.fakeRewards.size()) {
	        	r = packData.fakeRewards.get(f);
	        } else {
	        	if(c instanceof VipTapCard) {
	        		r = packData.vipReward;
	        	}
	        }
	        float delay = i * 0.1f;
	        c.revealed = true;
	        c.reward = r;
	        LabelTextSetter.setNumberText(new StringBuilder(), r.count, (Label) c.views.first);
	        ((Image) c.views.fourth).setDrawable(UiUtils.getDrawable(r.getImage()));
	        // Each flip squeezes x scale to 0 in 0.1s, swaps faces while edge-on, then expands
	        // back in 0.1s.
	        c.addAction(Actions.sequence(
	            Actions.delay(delay),
	            Actions.scaleTo(0, 1, 0.1f, Interpolation.pow2In),
	            Actions.run(new ShowCardFrontRunnable(c)),
	            Actions.scaleTo(1, 1, 0.1f, Interpolation.pow2Out)));
	        i++;
	        f++;
	    }
		// The callback is timed from this call, not from the flips: the sixth unrevealed card
		// starts at 1.0s, so later cards may still be turning.
		addAction(Actions.sequence(
				Actions.delay(1),
				Actions.run(new Runnable() {
					public void run() {
						if (callback != null) {
							callback.run();
						}
					}
				})));
	}

	/**
	 * Loops between scale 1.2 and 1, 1.2s each way, until the card's actions are cleared.
	 */
	public void pulseSelected(){
		if (selectedCard == null) {
			return;
		}
		;
	    selectedCard.addAction(
	    		Actions.sequence(
	    				Actions.forever(
	    						Actions.sequence(
	    								Actions.scaleTo(1.2f, 1.2f, 1.2f),
	    								Actions.scaleTo(1, 1, 1.2f)))));
	}

	/**
	 * Needs the dialog on a stage; both bursts land 100 to 450 units above centre, the first at
	 * once with an x offset of -250 to 0, the second one second later at 0 to 250.
	 */
	public final void playFireworks() {
	    float cx = getStage().getWidth() / 2;
	    float cy = getStage().getHeight() / 2;

	    float ox1 = MathUtils.random(-250f, 0f);
	    float oy1 = MathUtils.random(100f, 450f);
	    addAction(Actions.delay(0, Actions.run(new FireworksRunnable(this, cx + ox1, cy + oy1))));

	    float ox2 = MathUtils.random(0f, 250f);
	    float oy2 = MathUtils.random(100f, 450f);
	    addAction(Actions.delay(1, Actions.run(new FireworksRunnable(this, cx + ox2, cy + oy2))));
	}

	/**
	 * Does nothing when no card is selected or the card has no reward yet.
	 */
	public final void refreshRewards() {
		if (this.selectedCard == null) {
			return;
		}
		final Reward r = this.selectedCard.reward;
		if( r == null){
			return;
		}
		RewardFactory.grantReward(r);
		views.extraGroup.setVisible(true);
		views.buttonGroup.setVisible(false);
		views.iconGroup.setVisible(false);
		views.bottomGroup.setVisible(false);
		// Slot x positions are reset to 0/100/200 on each call and shifted below when fewer than
		// three entries show.
		views.buttonGroup.setX(0);
		views.iconGroup.setX(100);
		views.bottomGroup.setX(200);
		
		if (!collected.isEmpty()) {
			boolean merged = false;
			// Picking a count of 50 after a count of 100 of the same type leaves one entry of 150,
			// not two.
			for (Reward picked : collected) {
				if(picked.type == r.type ) {
					picked.count += r.count;
					merged = true;
					break;
				}
			}
			if (!merged) {
				collected.add(r);
			}
		} else {
			collected.add(r);
		}
		// Slot k shows only when at least k distinct types are collected; entries past the third
		// stay in collected unseen.
		if (collected.size() >= 1) {
			views.buttonGroup.setVisible(true);
			Reward p1 = collected.get(0);
			views.image1.setDrawable(UiUtils.getDrawable(p1.getImage()));
			LabelTextSetter.setNumberText(new StringBuilder(), p1.count, views.titleLabel);
		}
		if (collected.size() >= 2) {
			views.iconGroup.setVisible(true);
			Reward p2 = collected.get(1);
			views.image2.setDrawable(UiUtils.getDrawable(p2.getImage()));
			LabelTextSetter.setNumberText(new StringBuilder(), p2.count, views.subtitleLabel);
		}
		if (collected.size() >= 3) {
			views.bottomGroup.setVisible(true);
			Reward p3 = collected.get(2);
			views.image3.setDrawable(UiUtils.getDrawable(p3.getImage()));
			LabelTextSetter.setNumberText(new StringBuilder(), p3.count, views.scoreLabel);
		}
		
		//调整位置
		if (collected.size() == 1) {
			// One entry moves slot one to x=50; two use 50 and 150; three keep 0, 100, 200.
			views.buttonGroup.setX(50);
		} else if (collected.size() == 2) {
			views.buttonGroup.setX(50);
			views.iconGroup.setX(150);
		}
	}

	/**
	 * One card loaded from the tapCardItem layout; views.second and views.seventh are the two
	 * faces swapped on a flip.
	 */
	public class TapCard extends Group {
		
		public  MenuPanelBinder views = new MenuPanelBinder(3);
		public  boolean revealed = false;
		public   Reward reward;
		
		public TapCard() {
			revealed = false;
			UiLoader.load(this, "tapCardItem");
			// bindActors must run before initUI, which casts views fields; VipTapCard's override
			// relies on this order.
			views.bindActors(this);
			
			initUI();
		}
		/**
		 * 界面初始化
		 * */
		public void initUI () {
			((Group) views.second).setVisible(true);
			((Group) views.seventh).setVisible(false);
		}
		/**
		 * Reward data is set at once; the flip starts after delay and takes 0.4s in two 0.2s
		 * halves, so a delay of 0.3 runs the callback at 0.7s.
		 */
		public void reveal(float delay, Reward r, final Runnable callback) {
		    SoundManager.playSound("common/sound.luckypack.open");
			revealed = true;
		    this.reward = r;
		    LabelTextSetter.setNumberText(new StringBuilder(), r.count, (Label) views.first);
			((Image) views.fourth).setDrawable(UiUtils.getDrawable(r.getImage()));
			RunnableAction act1 = Actions.run(new Runnable() {
				@Override
				public void run() {
					((Group) views.second).setVisible(false);
					((Group) views.seventh).setVisible(true);
				}
			});
			RunnableAction act2 = Actions.run(new Runnable() {
				@Override
				public void run() {
		        	if (callback != null) {
		        		callback.run();
		        	}
				}
			});
		    addAction(Actions.sequence(
	            Actions.delay(delay),
	            Actions.scaleTo(0, 1, 0.2f, Interpolation.pow2In),
	            act1,
	            Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out),
	            act2));
		}

		/**
		 * Toggles only views.third, leaving both faces as they are.
		 */
		public void setGlowVisible(boolean v) {
			((Image) views.third).setVisible(v);
		}
	}

	/**
	 * Its initUI runs from the TapCard constructor after bindActors, so views is already bound
	 * when the VIP drawables are set.
	 */
	public class VipTapCard extends TapCard {
		
		public VipTapCard() {
			super();
		}
		
		@Override
		public void initUI () {
			super.initUI();
			((Image) views.sixth).setDrawable(UiUtils.getDrawable("interface/tapCardVipOn"));
			((Image) views.fifth).setDrawable(UiUtils.getDrawable("interface/tapCardVipOff"));
		}
	}
	
}
