/*
 * Runs a daily chain of five challenge levels. initProperties restores today's level ids and
 * progress from preferences, or draws and saves a fresh set, then initState maps finished count,
 * rounds played and the auto-move flag to one of the eight STATE_ constants. initScreenUIs builds
 * the badges from levels, so levels must already be loaded when it runs. refresh lays out groups
 * and badge states for that state and, in the _MOVE states, slides the avatar to the next badge or
 * reward, opening the reward dialogs that follow. Level taps are ignored until canTouch is set at
 * the end of that animation, and paying 68 coins for another round re-runs initProperties,
 * initState and refresh.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.LevelState;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.ui.PanelView;

import app.resource.SoundManager;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;
import app.resource.UiUtils;

import app.ui.head.AvatarWidget;
import app.ui.head.LevelBadge;

import app.reward.BaseRewardItem;
import app.reward.CoinItem;
import app.reward.RewardDialog;

import app.dialog.BuyCoinDialog;
import app.dialog.CommonRewardDialog;
import app.dialog.LevelPassDialog;

import app.model2.PlayerProfile;

import app.model.reward.RewardList;

import app.dailycheckin.ChallengeData;
import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;

import config.GameConfig;

import account.AccountManager;

/**
 * 每日挑战
 */
public class DailyChallengeScreen extends VScreen {
	/** 正常 */
	public static final int STATE_NOMAL = 0;
	/** 关卡完成后，需要移动到下一个，以执行关卡完成逻辑 */
	public static final int STATE_NOMAL_MOVE = 1;
	/**
	 * Chosen when finishCount is at least 5; the _MOVE variants are picked instead when
	 * autoMoveToNextChallenge is set, and they animate the avatar to a reward before touch is
	 * enabled.
	 */
	public static final int STATE_FINISH_1_TIMES_All_LEVELS = 3;
	public static final int STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE = 4;
		
	/** 第一次完成，也通关了2个关卡，移动，从按钮开始*/
	public static final int STATE_FINISH_1_TIMES_2_LEVELS_MOVE = 2;
	/**
	 * The 2_TIMES variants are chosen when challengeTimes is 1 or more, that is after a further
	 * round has been bought.
	 */
	public static final int STATE_FINISH_2_TIMES_2_LEVELS_MOVE = 5;
	public static final int STATE_FINISH_2_TIMES_ALL_LEVELS = 6;
	public static final int STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE = 7;
	
	public PanelView ui = new PanelView();
	public PlayerProfile gameUser;
	public AvatarWidget head;
	public BaseRewardItem myCoinItem;
	/**
	 * Five level ids read in initProperties; position i in the list is the level for badge
	 * level(i+1) and is compared with finishCount.
	 */
	public List<Integer> levels;
	public List<LevelBadge> levelHeads = new ArrayList<LevelBadge>();
	public Actor preview;
	
	public Group itemsGroup;
	
	/**
	 * 完成数
	 */
	public int finishCount = 0;
	/**
	 * Copy of the stored dailyChallengeTimes counter, incremented by challengeOnceMore for each
	 * extra round drawn.
	 */
	public int challengeTimes = 0;
	
	/**
	 * Set only through setContextMap; when true, initState picks the _MOVE states that animate
	 * progress on entry.
	 */
	public boolean autoMoveToNextChallenge;
	
	public int state = STATE_NOMAL;
	
	public DailyChallengeScreen(VGame game) {
		super(game);
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/daily_challenge_screen.xml");
		
		ui.init(stage.getRoot());
		
		// Each placeholder from the layout is swapped for a LevelBadge with the same name and
		// position, so later findActor("levelN") calls and the LevelBadge casts in refresh resolve
		// to the badge.
		for(int i = 1; i <= 5; i++){
			Actor fakeLevelBadge = findActor("level" + i);

			LevelBadge levelBadge = new LevelBadge(levels.get(i - 1), i, 0, LevelState.lock);
			levelBadge.setName("level" + i);
			levelBadge.setPosition(fakeLevelBadge.getX(), fakeLevelBadge.getY());
			fakeLevelBadge.getParent().addActor(levelBadge);
			fakeLevelBadge.remove();
			
			levelHeads.add(levelBadge);
		}
		
		// Shows the same 68-coin price that challengeOnceMore checks and charges.
		ui.onceMoreCoinLabel.setText("x68");
		
		gameUser = PlayerData.getInstance().loadUser();

		head = new AvatarWidget(gameUser);
		head.setTouchable(Touchable.disabled);
		addActor(head);

		// Pins the close button to the top-right corner with a margin of 10.
		postProcessUI();

		// The coin bar is created above the visible stage and then slid into place by showTopBag.
		initMyTopBag();
		showTopBag();

		refresh();
		
		super.setShowBannerBg(false);
		AccountManager.setBannerVisible(false);
	}
	
	private void postProcessUI() {
		UiUtils.anchorTopRight(ui.close, stage, 10);
	}
	
	public void showTopBag() {
		// Starts fully transparent; after a 0.5 s delay it moves over 0.2 s to be centred just
		// below the top bar (stage height minus topBarOffset minus its own height) while fading
		// in.
		itemsGroup.setColor(Color.CLEAR);
		itemsGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.parallel(
				Actions.moveTo(stage.getWidth() / 2.0f - itemsGroup.getWidth() / 2.0f, stage.getHeight() - GameConfig.topBarOffset - itemsGroup.getHeight(), 0.2f, Interpolation.pow2In),
				Actions.alpha(1, 0.2f, Interpolation.pow2Out)
		)));
	}
	
	public void hideTopBag() {
		// Reverses showTopBag: moves back to y = stage height, above the visible area, and fades
		// out over 0.2 s.
		itemsGroup.addAction(Actions.sequence(Actions.parallel(
				Actions.moveTo(stage.getWidth() / 2.0f - itemsGroup.getWidth() / 2.0f, stage.getHeight(), 0.2f, Interpolation.pow2In),
				Actions.alpha(0, 0.2f, Interpolation.pow2In)
				)));
	}
	
	@Override
	public void initProperties() {
		ChallengeData data = ChallengeData.getInstance();
		
		String currentDay = data.dayFormat.format(new Date());
		
		String saveDay = PreferencesUtil.getString(data.prefs, "dailyChallengeDate", null);
		// True only when a saved date passes NumberParser.isValid and equals today, meaning the
		// stored list belongs to today.
		boolean newDay = NumberParser.isValid(saveDay) && currentDay.equals(saveDay);
		
		List<Integer> myLevels = null;
		boolean isParseLevelsSuccess = true;
		
		if(newDay){
			String levelIds = PreferencesUtil.getString(data.prefs, "dailyChallengeList", null);
			if(NumberParser.isValid(levelIds)) {
				String[] ids = levelIds.split(",");
				myLevels = new ArrayList<Integer>();
				// Splits the comma-separated list, e.g. "12,40,7,88,3" becomes [12, 40, 7, 88, 3].
				for(String id : ids){
					myLevels.add(NumberParser.parseInt(id));
				}
			}
			// Any stored list that is missing, fails the check or does not hold exactly five ids
			// is treated as unusable and redrawn below.
			if(myLevels==null||myLevels.size()!=5){
				isParseLevelsSuccess = false;
			}
		}
		
		// On a different day or a bad list, draws new levels and zeroes both the finished count
		// and the round counter; the date is written last, with true as the final argument.
		if(!newDay || !isParseLevelsSuccess){
			myLevels = data.pickRandomLevels();
			
			String levelIds = data.joinIds(myLevels);
			
			PreferencesUtil.putString(data.prefs, "dailyChallengeList", levelIds, false);
			
			PreferencesUtil.putInt(data.prefs, "dailyChallengeFinishedCount", 0, false);
			PreferencesUtil.putInt(data.prefs, "dailyChallengeTimes", 0, false);
			
			PreferencesUtil.putString(data.prefs, "dailyChallengeDate", currentDay, true);
		}
		
		levels = myLevels;
		
		// Read after any reset above, so a fresh draw always starts at 0 finished and 0 rounds.
		finishCount = ChallengeData.getInstance().getFinishedCount();
		challengeTimes = ChallengeData.getInstance().getDailyTimes();
		
		initState();
	}
	
	private void initState(){
		// Example: autoMove on, challengeTimes 0, finishCount 2 gives
		// STATE_FINISH_1_TIMES_2_LEVELS_MOVE; with autoMove off the same counts give STATE_NOMAL.
		// A negative finishCount matches no branch and leaves state unchanged.
		if(autoMoveToNextChallenge){
			if(challengeTimes == 0){
				if( (finishCount     ==0)
					||(finishCount   ==1)
					||(finishCount   ==3)
					||(finishCount   ==4)
					){
					state = STATE_NOMAL_MOVE;
				}else if(finishCount ==2){
					state = STATE_FINISH_1_TIMES_2_LEVELS_MOVE;
				}else if(finishCount >=5){
					state = STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE;
				}
			}else if(challengeTimes == 1){
				
				if( (finishCount     ==0)
					||(finishCount   ==1)
					||(finishCount   ==3)
					||(finishCount   ==4)
					){
					state = STATE_NOMAL_MOVE;
				}else if(finishCount ==2){
					state = STATE_FINISH_2_TIMES_2_LEVELS_MOVE;
				}else if(finishCount >=5){
					state = STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE;
				}
			}else{
				// Any round count other than 0 or 1 is treated as all rounds finished.
				state = STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE;
			}
		}else{
			if(challengeTimes == 0){
				if(finishCount >= 0 && finishCount < 5){
					state = STATE_NOMAL;
				}else if(finishCount >=5){
					state = STATE_FINISH_1_TIMES_All_LEVELS;
				}
			}else if(challengeTimes == 1){
				if(finishCount >= 0 && finishCount < 5){
					state = STATE_NOMAL;
				}else if(finishCount >=5){
					state = STATE_FINISH_2_TIMES_ALL_LEVELS;
				}
			}else{
				state = STATE_FINISH_2_TIMES_ALL_LEVELS;
			}
		}
	}

	@Override
	public void bindListeners() {
		ui.close.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				AccountManager.goBack();
			}
		});
		
		ui.reward1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				previewReward1();
			}
		});
		
		ui.reward2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				previewReward2();
			}
			
		});
		
		ui.onceMore.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				challengeOnceMore();
			}
		});
		
		ui.challenge.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Passing finishCount makes the button open the current level;
				// showPassConditionDialog plays the click sound itself.
				showPassConditionDialog(finishCount);
			}
		});
		
		for(int i = 1; i <= 5; i++){
			final int index = i - 1;
			// Each listener attaches to whatever actor currently carries the name levelN and
			// passes its zero-based index, so only the badge at finishCount opens a level.
			findActor("level" + i).addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					showPassConditionDialog(index);
				}
			});
		}
	}
	
	private void challengeOnceMore() {
		if(PlayerData.getInstance().getCoins()>=68){
			
			SoundManager.playSound("common/sound.buy.success");
			
			PlayerData.getInstance().consumeCoins(68);
			
			UserSync.syncUserStats();
			
			refreshTopBag();
			
			// reset challenge data
			ChallengeData data = ChallengeData.getInstance(); 
			int times             = data.getDailyTimes();
			// A new set is drawn only while times is below roundLimit - 1; otherwise the stored
			// list and counters are left as they were and the screen is simply re-read from them.
			if(times < ChallengeData.roundLimit - 1){
				List<Integer> myLevels = data.pickRandomLevels();
				String levelIds = data.joinIds(myLevels);
				PreferencesUtil.putString(data.prefs, "dailyChallengeList", levelIds, false);
				PreferencesUtil.putInt(data.prefs,    "dailyChallengeTimes", times + 1, false);
				PreferencesUtil.putInt(data.prefs,    "dailyChallengeFinishedCount",   0, true);
			}
			
			// Clearing the flag makes initState pick non-moving states, so no avatar animation
			// replays after buying a round.
			autoMoveToNextChallenge = false;
			initProperties();
			
			initState();
			
			refresh();
			
			finishCount = 0;
			
			// level1 receives an additional listener here that passes level_i, a level id read
			// from levels at index 0, rather than an index.
			Actor level1          = findActor("level" + (1));
			final int level_i     = levels.get(finishCount);
			
			level1.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					showPassConditionDialog(level_i);
				}
			});
			
		}else{
			// Without enough coins the bar is hidden while the purchase dialog is open and shown
			// again from its close callback.
			hideTopBag();
			openBuyCoinDialog();
		}
	}

	private void refreshTopBag() {
		// myCoinItem exists only after initMyTopBag has run.
		if(myCoinItem!=null){
			myCoinItem.refresh();
		}
	}
	
	private void initMyTopBag() {
		myCoinItem = new CoinItem(true);

		itemsGroup = new Group();

		// The group itself ignores touches; only the coin item inside it can receive them.
		itemsGroup.setTouchable(Touchable.childrenOnly);

		UiUtils.addWithOffset(itemsGroup, 15, 0, myCoinItem);

		itemsGroup.setPosition(stage.getWidth() / 2.0f - itemsGroup.getWidth() / 2.0f, stage.getHeight());

		addActor(itemsGroup);
	}

	private void openBuyCoinDialog(){
		BuyCoinDialog dialog = (BuyCoinDialog) new BuyCoinDialog(false).build(stage);
		dialog.setCloseCallback(new Runnable(){
			@Override
			public void run() {
				showTopBag();
			}
		});
	}
	
	private void showReward1() {
		// Shows the tier-one rewards; on close the reward1 button is hidden, stats are synced and
		// the avatar continues to level3, the next level after two are finished.
		RewardList dailyChallengeRewards_tier1 = ChallengeData.getInstance().rewardTierOne;
		CommonRewardDialog commonRewardDialog = (CommonRewardDialog) new CommonRewardDialog().build(getStage());
		commonRewardDialog.setRewards(dailyChallengeRewards_tier1.items);
		commonRewardDialog.setCloseCallback(new Runnable(){
			@Override
			public void run() {
				ui.reward1.setVisible(false);
				UserSync.syncUserStats();
				refreshTopBag();
				autoMoveToLevel3();
			}
		});
	}
	
	private void showReward2() {
		// Shows the tier-two rewards; on close the button and avatar are hidden and, if rounds
		// remain, the once-more offer is shown before touch is re-enabled.
		RewardList dailyChallengeRewards_tier1 = ChallengeData.getInstance().rewardTierTwo;
		CommonRewardDialog commonRewardDialog = (CommonRewardDialog) new CommonRewardDialog().build(getStage());
		commonRewardDialog.setRewards(dailyChallengeRewards_tier1.items);
		commonRewardDialog.setCloseCallback(new Runnable(){
			@Override
			public void run() {
				ui.reward2.setVisible(false);
				head.setVisible(false);
				UserSync.syncUserStats();
				refreshTopBag();
				checkOnceMore();
				canTouch = true;
			}
		});
	}

	private void previewReward1() {
		RewardList rewardList = ChallengeData.getInstance().rewardTierOne;
		// Builds a fresh preview each tap, centred horizontally on the button's top edge, starting
		// transparent before its show animation; preview holds only the latest one.
		preview = new RewardDialog(rewardList.items);
		Actor btn = ui.reward1;
		Vector2 pos = btn.localToStageCoordinates(new Vector2(btn.getWidth() / 2.0f, btn.getHeight()));
		preview.setPosition(pos.x - preview.getWidth() / 2.0f, pos.y);
		getStage().addActor(preview);
		preview.setColor(Color.CLEAR);
		PreferencesUtil.showWithAnimation(preview, "action_dialog/ToastDialogShow");
	}

	private void previewReward2() {
		RewardList rewardList = ChallengeData.getInstance().rewardTierTwo;
		preview = new RewardDialog(rewardList.items);
		Actor btn = ui.reward2;
		Vector2 pos = btn.localToStageCoordinates(new Vector2(btn.getWidth() / 2.0f, btn.getHeight()));
		preview.setPosition(pos.x - preview.getWidth() / 2.0f, pos.y);
		getStage().addActor(preview);
		preview.setColor(Color.CLEAR);
		PreferencesUtil.showWithAnimation(preview, "action_dialog/ToastDialogShow");
	}

	private void refresh() {
		positionHead();
		checkAutoMoveToNextLevel();
		
		// STATE_FINISH_1_TIMES_2_LEVELS_MOVE and STATE_FINISH_2_TIMES_2_LEVELS_MOVE match no
		// branch here, so group visibility is left as it was.
		if (state == STATE_NOMAL || state == STATE_NOMAL_MOVE) {
			ui.timeGroup.setVisible(true);
			ui.finishGroup.setVisible(false);
			ui.onceMoreGroup.setVisible(false);
			ui.reward1.setVisible(true);
			ui.reward2.setVisible(true);
			head.setVisible(true);
			
			// From two finished levels on, the reward1 button stays hidden; that tier is handed
			// out by showReward1 when exactly two are done.
			if(finishCount >=2){//底部第一个奖励隐藏
				ui.reward1.setVisible(false);
			}
		} else if (state == STATE_FINISH_1_TIMES_All_LEVELS) {
			ui.timeGroup.setVisible(false);
			ui.finishGroup.setVisible(false);
			ui.onceMoreGroup.setVisible(true);
			ui.reward1.setVisible(false);
			ui.reward2.setVisible(false);
			head.setVisible(false);
		} else if (state == STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE) {
			ui.timeGroup.setVisible(true);
			ui.finishGroup.setVisible(false);
			ui.onceMoreGroup.setVisible(false);
			ui.reward1.setVisible(false);
			ui.reward2.setVisible(true);
			head.setVisible(true);
		} else if (state == STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE||state == STATE_FINISH_2_TIMES_ALL_LEVELS) {
			ui.timeGroup.setVisible(false);
			ui.finishGroup.setVisible(true);
			ui.onceMoreGroup.setVisible(false);
			ui.reward1.setVisible(false);
			ui.reward2.setVisible(false);
			head.setVisible(false);
		} 
		
		// head and state in these loops are locals that shadow the fields; every badge is first
		// marked passed, then the later ones are overridden.
		for (LevelBadge head : levelHeads) {
			LevelState state = LevelState.hasPass;
			head.setState(state);
		}
		if(state == STATE_FINISH_1_TIMES_All_LEVELS || state == STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE
				|| state == STATE_FINISH_2_TIMES_ALL_LEVELS || state == STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){
			for (int i = 1; i <= 5; i++) {
				LevelBadge head = (LevelBadge) findActor("level" + i);
				if (head != null) {
					LevelState state = LevelState.lock;
					head.setState(state);
				}
			}
		}else{
			// Example: finishCount 2 leaves level1 and level2 passed, makes level3 current and
			// locks level4 and level5; with finishCount 4, currentToken is 6, nothing is locked
			// and level5 is current.
			int currentToken = finishCount + 2;
			if (currentToken <= 5) {
				for (int i = currentToken; i <= 5; i++) {
					LevelBadge head = (LevelBadge) findActor("level" + i);
					if (head != null) {
						LevelState state = LevelState.lock;
						head.setState(state);
					}
				}
			}
			LevelBadge head = (LevelBadge) findActor("level" + (finishCount + 1));
			if (head != null) {
				LevelState state = LevelState.current;
				head.setState(state);
			}
		}
	}
	
	/**
	 * 位置头像在进度位置
	 */
	private void positionHead() {
		//如果是正常状态，那么head在 完成数+1
		Actor actor = null;
		// In the _MOVE states the avatar starts at the last finished spot so
		// checkAutoMoveToNextLevel can animate it forward; with finishCount 0 in STATE_NOMAL_MOVE,
		// no level0 actor is found and the avatar is not repositioned.
		if(state == STATE_NOMAL){
			actor = findActor("level" + (finishCount + 1));
		}else if(state == STATE_NOMAL_MOVE){
			actor = findActor("level" + finishCount);
		}else if(state == STATE_FINISH_1_TIMES_2_LEVELS_MOVE || state == STATE_FINISH_2_TIMES_2_LEVELS_MOVE){
			actor = findActor("level2");
		}else if(state == STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE || state == STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){
			actor = findActor("level5");
		}else{
			actor = ui.reward2;
		}
		
		if (actor != null) {
			// Puts the avatar's bottom centre on the bottom centre of the target actor in stage
			// coordinates.
			Vector2 pos = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2.0f, 0));
			head.setPosition(pos.x - head.getWidth() / 2.0f, pos.y);
		}
	}
	
	private void checkAutoMoveToNextLevel(){
		
		Actor levelBadge = null;
		Vector2 pos = null;
		RunnableAction runnableAction = null;
		
		// In a _MOVE state the avatar slides over 1 second to the next badge or reward button, and
		// only then is touch enabled and any reward dialog opened; in every other state, touch is
		// enabled at once.
		if(state == STATE_NOMAL_MOVE){
			levelBadge      = findActor("level" + (finishCount + 1));
			pos             = levelBadge.localToStageCoordinates(new Vector2(levelBadge.getWidth() / 2.0f, 0));
			runnableAction  = Actions.run(new Runnable(){
				@Override
				public void run() {
					canTouch = true;
				}
			});
		}else if(state == STATE_FINISH_1_TIMES_2_LEVELS_MOVE || state == STATE_FINISH_2_TIMES_2_LEVELS_MOVE){
			levelBadge      = ui.reward1;
			pos             = levelBadge.localToStageCoordinates(new Vector2(levelBadge.getWidth() / 2.0f, 0));
			runnableAction  = Actions.run(new Runnable(){
				@Override
				public void run() {
					canTouch = true;
					showReward1();
				}
			});
			
		}else if(state ==STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE || state == STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){
			levelBadge      = ui.reward2;
			pos             = levelBadge.localToStageCoordinates(new Vector2(levelBadge.getWidth() / 2.0f, 0));
			runnableAction  = Actions.run(new Runnable(){
				@Override
				public void run() {
					canTouch = true;
					showReward2();
				}
			});
		}
		
		if (levelBadge != null&&runnableAction!=null) {
			head.addAction(Actions.sequence(
					Actions.moveTo(pos.x - head.getWidth() / 2.0f, pos.y, 1),
					runnableAction
				));
		}else{
			canTouch = true;
		}
	}

	@Override
	public void afterRender(float delta) {
		// Both labels show the same countdown, refreshed every frame.
		ui.timeLabel.setText(ChallengeData.getInstance().getCountdown());
		ui.nextTimeLabel.setText(ChallengeData.getInstance().getCountdown());
	}
	
	/**
	 * False until an entry animation finishes or refresh finds no animation to run;
	 * showPassConditionDialog ignores taps while it is false.
	 */
	public boolean canTouch;
	/**
	 * Continues the avatar from the reward1 button to level3 over 1 second, then enables touch
	 * again.
	 */
	private void autoMoveToLevel3(){
		
		Actor actor = findActor("level3");
		Vector2 pos = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2.0f, 0));
		
		Action moveAction = Actions.moveTo(pos.x - head.getWidth() / 2.0f, pos.y, 1);
		
		RunnableAction runnableAction = Actions.run(new Runnable(){
			@Override
			public void run() {
				canTouch = true;
			}
		});
		
		head.addAction(Actions.sequence(
				moveAction,
				runnableAction
		));
	}

	private void checkOnceMore() {
		ChallengeData data = ChallengeData.getInstance();
		int dailyTimes       = data.getDailyTimes();
		// Another round is offered only where challengeOnceMore draws one: below roundLimit - 1.
		if(dailyTimes < ChallengeData.roundLimit - 1){
			ui.onceMoreGroup.setVisible(true);
			ui.timeGroup.setVisible(false);
		}else{
			// timeGroup is left as refresh set it when no further round is offered.
			ui.onceMoreGroup.setVisible(false);
		}
	}
	
	private void showPassConditionDialog(int index){
		if(!canTouch){
			return;
		}
		if(state == STATE_FINISH_1_TIMES_All_LEVELS || state == STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE
			|| state == STATE_FINISH_2_TIMES_ALL_LEVELS || state == STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){
			return;
		}

		SoundManager.playSound("common/sound.button.click");
		
		// Only the current level can be opened: with finishCount 1, only index 1 (badge level2 or
		// the challenge button) proceeds, while other taps just play the click sound.
		if(index == finishCount){
			// show dialog
			try{
				int levelId = levels.get(index);
				LevelDataDefinition levelData = new LevelDataReaderAgent().getLevelData(levelId);
				// Marks the loaded level as a daily-challenge level before the pass dialog is
				// built from it.
				levelData.setDailyChallenge(true);
				Runnable closedCallback = new Runnable(){
					@Override
					public void run() {
					}
				};
				(( LevelPassDialog )(new LevelPassDialog(levelData, false).build(getStage()))).setCloseCallback(closedCallback);;
			}catch(Exception e){
				// A failure while loading or opening the level is printed and the tap otherwise
				// has no effect.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		// A null map or a map without the key keeps the current flag value.
		if(contextMap==null){
			return;
		}
		if(contextMap.containsKey(key_autoMoveToNextChallenge)){
			autoMoveToNextChallenge = VUtil.getBooleanValue(contextMap, key_autoMoveToNextChallenge, false);
		}
	}
	
	public static final String key_autoMoveToNextChallenge = "autoMoveToNextChallenge";
}
