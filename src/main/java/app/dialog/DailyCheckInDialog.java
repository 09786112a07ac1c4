/*
 * Shows the seven-day check-in calendar and pays out the current day's reward. initProperties
 * reads the stored check-in dates into currentDay, and initUI builds one card per day, marking the
 * days already claimed. bindListeners wires the claim button, the double-reward button and a
 * reward tooltip for each day. Claiming hides both buttons, animates the card and opens a
 * CommonRewardDialog; its close callback, SaveCheckInRunnable, stores today's date.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dailycheckin.DailyCheckIn;
import app.core.TargetBinder;
import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import app.model.reward.RewardList;
import app.reward.RewardDialog;
import app.ui.RewardPanel;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.UiActorGroup;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import account.AccountManager;
import app.binder.WidgetBinder;
import buildroom.ui.ToastHelper;

public class DailyCheckInDialog extends PopDialog {
	public RewardPanel view = new RewardPanel(0);
	public List<DayCard> dayCards = new ArrayList<>();
	public DailyCheckIn checkInData;
	/**
	 * Holds the reward tooltip on screen, if any. A tap on a day removes it before showing
	 * another, so at most one is shown.
	 */
	public Actor toast;
	/**
	 * Counts the days already claimed in the current streak, from 0 to 6 once initProperties has
	 * run. It is also the zero-based index of the day to claim now.
	 */
	public int currentDay = 1;

	@Override
	public void bindUI() {
		UiLoader.loadDialog(this, "ui/dialog/daily_checkin_dialog.xml");
	}

	@Override
	public void initProperties() {
		checkInData = DailyCheckIn.getInstance();
		int day=0;
		try {
			List<String> list = (ArrayList<String>) checkInData.loadCheckIns();
			if(!list.isEmpty()) {
				// For example, three stored dates with the last one yesterday give day 3. Days 1
				// to 3 then show as claimed, and day 4 is next.
				day=list.size();
				//only check last date
				String lastDateStr = list.get(list.size()-1);
				long lastTime=((DateFormat) checkInData.extra).parse(lastDateStr).getTime();
				long now = new Date().getTime();
				// more than two days since the last check-in restarts the streak
				if(now-lastTime>172800000L) {
					day=0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A bad stored date or list restarts the streak instead of failing the dialog.
			day=0;
		}
		this.currentDay = day;
		// A full week of seven dates wraps to 0, so the next claim starts a new week at day 1.
		if(this.currentDay>=7) {
			this.currentDay=0;
		}
	}
	@Override
	public void initUI() {
		view.bindActors(this);

		for (int i = 1; i <= 7; i++) {
			boolean rewarded=false;
			DayCard dayCard = null;
			if (i == 7) {
				// A card counts as claimed when its day is at or below currentDay; with currentDay
				// 0, no card is claimed.
				dayCard = new SundayCard(i, rewarded=(currentDay>=i?true:false));
			} else {
				dayCard = new DayCard(i, rewarded=(currentDay>=i?true:false));
			}
			dayCards.add(dayCard);
			((Group) findActor("day" + i)).addActor(dayCard);
			UiUtils.addPressEffect(dayCard);
		}

		// Without a login, the double-reward button is greyed and cannot be tapped.
		if(!AccountManager.isLoggedIn()) {
			((ActionButton) view.watchAdButton).setTouchable(Touchable.disabled);
			((ActionButton) view.watchAdButton).icon.setColor(Color.LIGHT_GRAY);
			((ActionButton) view.watchAdButton).shadow.setColor(Color.LIGHT_GRAY);
		}else {
			((ActionButton) view.watchAdButton).setTouchable(Touchable.enabled);
			((ActionButton) view.watchAdButton).icon.setColor(Color.WHITE);
			((ActionButton) view.watchAdButton).shadow.setColor(Color.WHITE);
		}
	}
	@Override
	public void bindListeners() {
		((BuyButton) view.rewardButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				showRewardPopup(false);
			}

		});
		((ActionButton) view.watchAdButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				LorroLixCallback loginRunnable=new LorroLixCallback() {
					@Override
					public void callback(final CallbackData callbackData) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(callbackData.result) {
									showRewardPopup(true);
								}else {
									// Both claim buttons are set visible, so the player can still
									// claim after the failure.
									ToastHelper.createToast(LorroLix.localization.getString(callbackData.msg))
											.showOn(DailyCheckInDialog.this.getStage());
									((BuyButton) view.rewardButton).setVisible(true);
									((ActionButton) view.watchAdButton).setVisible(true);
								}
							}
						});
					}
				};
				// login is called only when the player is already logged in, which matches the
				// button being untouchable otherwise.
				if(AccountManager.isLoggedIn()) {
					AccountManager.login(loginRunnable);
				}
			}
		});

		for (int i = 1; i <= 7; i++) {
			Actor dayActor = findActor("day" + i);
			// Takes a final copy of i for the listener, because the anonymous class cannot capture
			// the changing loop variable.
			int dayIndex=i;
			dayActor.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					// Pulses the card to 1.2 times its size and back, over 0.4 seconds in total.
					dayActor.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
					// show toast for tip
					if (toast != null) {
						toast.remove();
					}
					RewardList reward = DailyCheckIn.getInstance().getReward(dayIndex - 1);
					toast = new RewardDialog(reward.items);
					// Centres the tooltip horizontally on the card and puts its bottom at the
					// card's top edge, in stage coordinates.
					Vector2 top = dayActor.localToStageCoordinates(
							new Vector2(dayActor.getWidth() / 2, dayActor.getHeight()));
					toast.setPosition(top.x - toast.getWidth() / 2, top.y);
					getStage().addActor(toast);
					toast.setColor(Color.CLEAR);
					PreferencesUtil.playAction(toast, "action_dialog/ToastDialogShow");
				}
				
			});
		}
	}
	
	public void showRewardPopup(boolean isX2) {
		((BuyButton) view.rewardButton).setVisible(false);
		((ActionButton) view.watchAdButton).setVisible(false);
		// For example, currentDay 3 claims dayCards.get(3) and reward 3, which is the fourth day.
		int index = (currentDay == 7) ? 0 : currentDay;
		// The card's unclaimed image then drops 200 units while fading out over 0.3 seconds and is
		// removed, leaving the checked image.
		DayCard dayCard = dayCards.get(index);
		((Image) dayCard.dayView.checkedImage).setVisible(true);
		((Image) dayCard.dayView.normalImage).addAction(
				Actions.sequence(
						Actions.parallel(Actions.moveBy(0, -200, 0.3f, Interpolation.pow2In),
								Actions.alpha(0, 0.3f, Interpolation.pow2In))
						, Actions.removeActor()));
		List<Reward> rewards = checkInData.getReward(index).items;
		if(isX2) {
			// The doubled rewards are new objects, so the counts held by checkInData stay
			// unchanged; for example, 50 coins become 100 only in the shown dialog.
			List<Reward> toItems=new ArrayList<>();
			for (Reward reward : rewards) {
				// A booster stays a BoosterReward, which the reward slot reads its booster from.
				Reward item = reward instanceof BoosterReward ? new BoosterReward(((BoosterReward) reward).booster, reward.count) : new Reward(reward);
				item.count=reward.count*2;
				toItems.add(item);
			}
			rewards=toItems;
		}
		CommonRewardDialog rewardDialog=(CommonRewardDialog) new CommonRewardDialog().build(getStage());
		rewardDialog.setRewards(rewards);
		// The check-in is stored only when the reward dialog closes.
		rewardDialog.setCloseCallback(new SaveCheckInRunnable(this));
	}
	public class SundayCard extends DayCard {
		public SundayCard(int day, boolean rewarded) {
			super(day, rewarded);
		}

		@Override
		public void bindUI(){
			UiLoader.loadFragment(this, "day7");
		}
		@Override
		public void initUI(){
			super.initUI();
			new WidgetBinder(3).bindWidgets(this);
		}
	}
	public class DayCard extends UiActorGroup{
		public int day;
		public TargetBinder dayView;
		public boolean rewarded;
		public DayCard(int day, boolean rewarded) {
			this.day = day;
			this.rewarded = rewarded;
			DailyCheckIn.getInstance().getReward(day - 1);
			// bindUI and initUI are called from the constructor and can be overridden, as
			// SundayCard does. day and rewarded are set before them because initUI reads both.
			bindUI();
			initUI();
			String path="interface/dayReward";
			switch (day) {
			case 7:
				path+="7";
				break;
			case 6:
				path+="6";
				break;
			case 5:
				path+="5";
				break;
			case 4:
				path+="4";
				break;
			case 3:
				path+="3";
				break;
			case 2:
				path+="2";
				break;
			default:
				// Days outside 2 to 7 fall back to the first icon; day 4, for example, yields
				// interface/dayReward4.
				path+="1";
				break;
			}
			Image dayImage=(Image) dayView.iconImage;
			dayImage.setDrawable(UiUtils.getDrawable(path));
		}
		
		public void bindUI(){
			UiLoader.loadFragment(this, "day");
		}
		public void initUI(){
			dayView = new TargetBinder(3);
			dayView.bindActors(this);
			Label dayNum=(Label)dayView.label;
			dayNum.setText(LorroLix.localization.getString("vstring/label_which_day", day));
			if (rewarded) {
				((Image) dayView.normalImage).setVisible(false);
				((Image) dayView.checkedImage).setVisible(true);
			} else {
				((Image) dayView.normalImage).setVisible(true);
				((Image) dayView.checkedImage).setVisible(false);
			}
		}
	}
}
