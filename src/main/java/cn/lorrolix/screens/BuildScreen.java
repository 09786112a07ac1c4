/*
 * Runs the game's home screen, where the player sees the build room, the resource bar and the
 * entry buttons. initProperties loads the player profile, initScreenUIs binds the XML layout and
 * wires each entry, and bindListeners attaches the click handlers. After a short fade-in,
 * checkShowDialogChain shows one due dialog at a time (first-login reward, VIP offer, VIP daily
 * reward), and each one's close callback runs the chain again. When nothing is due, the buttons
 * slide in and a guide or the lucky pack follows. Almost every other dialog hides the button
 * groups on open and slides them back with showButtons on close.
 */
package cn.lorrolix.screens;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.actor.BuyButton;
import app.ui.actor.ProgressBar;
import app.ui.MainScreenWidgets;
import app.model2.PlayerProfile;
import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import app.model.reward.RewardFactory;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.ui.head.LevelEntry;
import app.ui.head.LotteryWidget;
import app.ui.head.MoreGamesWidget;
import app.ui.head.WinStreakButton;
import app.reward.BaseRewardItem;
import app.reward.CoinItem;
import app.reward.LifeItem;
import app.reward.StarItem;
import app.dialog.BeginnerPackDialog;
import app.dialog.BuySavingCoinsDialog;
import app.dialog.BuyVip2Dialog;
import app.dialog.BuyVipDialog;
import app.dialog.CommonRewardDialog;
import app.dialog.DailyCheckInDialog;
import app.dialog.LevelPassDialog;
import app.dialog.LotteryDialog;
import app.dialog.LuckyPackDialog;
import app.dialog.MoreGamesDialog;
import app.dialog.RoomSelectDialog;
import app.dialog.SettingDialog;
import app.dialog.WinStreakDialog;
import app.ui2.ToastPanel;
import app.dailycheckin.ChallengeData;
import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;
import app.dailycheckin.TaggedCallback;
import pk.ui2.PkDescDialog;
import level.LevelDataFactory;
import app.ui.widget.LuckyPackButton;
import account.AccountManager;
import guide.GuideManager;
import config.GameConfig;
import pet.PetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BuildScreen extends VScreen {
    /**
     * Key in the screen's context map; setContextMap reads it into firstLoginReward.
     */
    public final static String key_firstLoginReward="firstLoginReward";
    /**
     * True when the context map asks for the first-login reward; showFirstLoginRewardDialog clears
     * it so the re-run dialog chain does not show the reward again.
     */
    private boolean firstLoginReward;
    /**
     * Holds the life, coin and star items as one row centred at the top; hide and show slide it
     * vertically by its own height.
     */
    public Group itemsGroup;
    public BaseRewardItem myLifeItem;
	public BaseRewardItem myCoinItem;
	public BaseRewardItem myStarItem;

	/**
	 * Profile loaded in initProperties; maxPassLevel is read from its user record at that moment
	 * and is not refreshed later.
	 */
	public PlayerProfile gameUser;
	
	/**
	 * Passed to RoomSelectDialog as its preselected room when the rooms entry is unlocked and
	 * tapped.
	 */
	public String roomName;
    public LevelEntry btnRoom;
    public LevelEntry btnDailyChallenge;
    public LevelEntry btnPK;
    public LevelEntry btnPets;
    public LotteryWidget btnLottery;
    public WinStreakButton btnWinStreak;

	/**
	 * Snapshot of the pass level taken in initProperties, unlike getNextLevel, which asks
	 * PlayerData afresh on every call.
	 */
	public int maxPassLevel;
	
	/**
	 * Build-room panel created in initBuildRoomGroup and placed inside ui.headerGroup, so it fills
	 * the screen behind the entry buttons.
	 */
	public BuildRoomPanel buildRoomGroup;

    public MoreGamesWidget moreGames;


    //=======================================
    public MainScreenWidgets ui = new MainScreenWidgets();
	public BuildScreen(VGame game) {
		super(game);
	}

    @Override
    public void initAudios() {
        SoundManager.playMusic("music.level.bg");
    }

    @Override
    public Batch initBatch() {
        // Uses a polygon-capable batch with a capacity of 10000, so the screen can draw polygon
        // regions as well as plain sprites.
        return new PolygonSpriteBatch(10000);
    }

    /**
	 * 初始化成员属性
	 */
	@Override
	public void initProperties() {
		// Loads the profile before initScreenUIs runs, so maxPassLevel is available while the UI
		// is being built.
		gameUser=PlayerData.getInstance().loadUser();
		maxPassLevel=gameUser.user.getPassLevel();

    }

    @Override
    public void initScreenUIs() {
        // Turns the banner off and hides its background so the top of the layout is not covered.
        AccountManager.setBannerEnabled(false);
        super.setShowBannerBg(false);
        // Input stays off until checkShowDialogChain decides what to show; each branch of the
        // chain turns touch back on.
        setCanTouch(false);
        // The XML layout must be bound before the findActor lookups below, or every lookup returns
        // null.
        super.bindUI("ui/screen/build_screen.xml");

        // bind widgets from the layout
        Group root = getStage().getRoot();
        // Maps actors from the layout by name onto the ui fields. Several field names differ from
        // the layout names (closeButton is "beginnerPack", shopButton is "setting", settingButton
        // is "vip", confirmButton is "playLevels"), and the listeners later act according to the
        // layout name.
        ui.atlasHolder = (LuckyPackButton) root.findActor("luckyPack");
        ui.progressLabel = (Label) root.findActor("progressLabel");
        ui.contentGroup = (Group) root.findActor("bottomGroup");
        Group buttonGroup = (Group) root.findActor("buttonGroup");
        ui.headerGroup = (Group) root.findActor("contentGroup");
        ui.tabGroup = (Group) root.findActor("dailyChallengeGroup");
        ui.rowGroup = (Group) root.findActor("dialogueGroup");
        ui.listGroup = (Group) root.findActor("leftGroup");
        ui.panelGroup = (Group) root.findActor("lotteryGroup");
        ui.footerGroup = (Group) root.findActor("moreGamesGroup");
        ui.cardGroup = (Group) root.findActor("petsGroup");
        ui.overlayGroup = (Group) root.findActor("pkGroup");
        ui.progressGroup = (Group) root.findActor("progressGroup");
        ui.toolGroup = (Group) root.findActor("rightGroup");
        ui.sideGroup = (Group) root.findActor("roomsGroup");
        ui.badgeGroup = (Group) root.findActor("winStreakGroup");
        ui.gift = (Image) root.findActor("gift");
        ui.closeButton = (ImageButton) root.findActor("beginnerPack");
        ui.backButton = (ImageButton) root.findActor("leaderboard");
        ui.playButton = (ImageButton) root.findActor("savingCoins");
        ui.shopButton = (ImageButton) root.findActor("setting");
        ui.settingButton = (ImageButton) root.findActor("vip");
        ui.progressBar = (ProgressBar) root.findActor("progressBar");
        ui.confirmButton = (BuyButton) root.findActor("playLevels");

        // The entry buttons are created after the lookups because each one is added into a group
        // found above; bindListeners later relies on moreGames and the ui fields being set here.
        initDailyChallengeButton();
        initRoomsButton();
        initPetsButton();
        initLotteryButton();
        initWinStreakButton();
        initPlayButton();
        // PK 入口按钮
        initPKButton();

        initMoreGamesButton();

        // The top bag must exist before postProcessUI and hideButtonsImmediately, because both
        // position and offset itemsGroup.
        initMyTopBag();
        
		initBuildRoomGroup();

        // adjust layout
        postProcessUI();
        hideButtonsImmediately();

        // A transparent root makes the whole screen invisible; the action below fades it to full
        // opacity over 0.2 seconds and only then starts the dialog chain.
        stage.getRoot().setColor(Color.CLEAR);
        stage.addAction(Actions.sequence(Actions.alpha(1,0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        })));

        // On iOS the more-games group is hidden right after setup.
        if (LorroLix.platform == LorroLix.Platform.ios) {
            ui.footerGroup.setVisible(false);
        }
    }

    /**
	 * 初始化建筑装修界面
	 */
	private void initBuildRoomGroup() {
		// Stretches the two full-screen groups to the stage and fits them, so the build-room panel
		// added next covers the whole screen.
		ui.headerGroup.setSize(stage.getWidth(), stage.getHeight());
        ui.rowGroup.setSize(stage.getWidth(), stage.getHeight());
        UiUtils.fitToScreen(ui.headerGroup);
        UiUtils.fitToScreen(ui.rowGroup);
        buildRoomGroup = getBuildRoomGroup();
        ui.headerGroup.addActor(buildRoomGroup);
        UiUtils.fitToScreen(buildRoomGroup);
	}

    private BuildRoomPanel getBuildRoomGroup(){
        return new BuildRoomPanel(this);
    }

    /**
     * Returns the level after the highest passed one, capped at 620. For example, pass level 12
     * gives 13, and pass level 619 or 700 both give 620.
     */
    private int getNextLevel() {
        int nextLevel = PlayerData.getInstance().getPassLevel() + 1;
        if (nextLevel >= 620) {
            return 620;
        }
        return nextLevel;
    }


    private void initDailyChallengeButton() {
		// The daily challenge entry is built with an unlock level of 10, which matches the "10" in
		// the locked toast below; onUnlock and onLocked are chosen by LevelEntry when the player
		// taps it.
		btnDailyChallenge = new LevelEntry("new_dailyChallenge",10,"btnDailhChallenge");
		btnDailyChallenge.setName("dailyChallenge");
        btnDailyChallenge.onUnlock=new Runnable() {
			@Override
			public void run() {
                // Passes false, so the daily challenge screen opens without moving ahead to the
                // next challenge.
                goDailyChallengeScreen(false);
            }
		};
        btnDailyChallenge.onLocked =new Runnable() {
			@Override
			public void run() {
                // The locked entry shows a toast for 3 seconds naming level 10 as the unlock
                // level.
                ToastPanel toastPanel = new ToastPanel();
                toastPanel.setMessage(LorroLix.localization.format("vstring/msg_unlock_level","10"));
                toastPanel.displayDelay=3;
                toastPanel.show(stage);
            }
		};
		ui.tabGroup.addActor(btnDailyChallenge);
    }

    private void initLotteryButton() {
        btnLottery = new LotteryWidget();
        ui.panelGroup.addActor(btnLottery);
    }

    private void initMoreGamesButton() {
        moreGames = new MoreGamesWidget();
        ui.footerGroup.addActor(moreGames);
    }

    /**
     * The life and coin items are built with true and the star item with false; only life and coin
     * get the hide and show callbacks below, so tapping the star item does not move the buttons.
     */
    private void initMyTopBag(){
		myLifeItem = new LifeItem(true);
        myCoinItem = new CoinItem(true);
		myStarItem = new StarItem(false);

        itemsGroup=new Group();
	    // childrenOnly lets the items take touches while the empty parts of the group pass them
	    // through.
	    itemsGroup.setTouchable(Touchable.childrenOnly);
	    UiUtils.layoutRow(itemsGroup,15,50,myLifeItem,myCoinItem,myStarItem);
		// Centres the row horizontally and pins its top edge to the top of the stage;
		// postProcessUI later aligns it to the top again.
		itemsGroup.setPosition(
	    		stage.getWidth()/2-itemsGroup.getWidth()/2,
	    		stage.getHeight()-itemsGroup.getHeight());
        addActor(itemsGroup);
        Runnable onStart= new Runnable() {
			@Override
			public void run() {
                hideButtons();
            }
		};
        Runnable onClose=new Runnable() {
			@Override
			public void run() {
                showButtons();
            }
		};
        // Opening the life or coin panel slides the buttons away, and closing it slides them back;
        // this keeps hide and show paired.
        myLifeItem.onClick=onStart;
        myCoinItem.onClick=onStart;
        myLifeItem.closeCallback=onClose;
        myCoinItem.closeCallback=onClose;
	}

    /**
     * Stacks the visible right-side entries downward from the top of ui.toolGroup, each 10 units
     * below the previous one. Example: with a tool group height of 600 and entries 100, 100 and
     * 120 tall, the running y becomes 110, 220 and 350, so the entries get y = 490, 380 and 250.
     */
    private void refreshButtonsVisible() {
        SocializeUser user=PlayerData.getInstance().loadUser().user;
        List<Actor> actors=new ArrayList<>();
        // The entry in ui.closeButton (layout "beginnerPack") takes a slot unless the beginner
        // pack flag equals 1; a null flag counts as not bought.
        if (user.getBeginnerPack()==null || user.getBeginnerPack()!=1) {
            actors.add(ui.closeButton);
        }

        // The entry in ui.settingButton (layout "vip") is listed and shown only when getOnlineVip2
        // returns 0; any other value hides it and removes its slot.
        if (TaskCallback.getInstance().getOnlineVip2()==0) {
            actors.add(ui.settingButton);
            ui.settingButton.setVisible(true);
        } else {
            ui.settingButton.setVisible(false);
        }
        // The more-games footer always takes the last slot and is made visible each time this
        // runs.
        actors.add(ui.footerGroup);
        ui.footerGroup.setVisible(true);

        float y=0;
        float posY = ui.toolGroup.getHeight();
        for(int i=0; i< actors.size(); i++){
            Actor actor=actors.get(i);
            y+=actor.getHeight()+10;
            actor.setY(posY - y);
        }
    }

    private void refreshBeginnerPackButton() {
        SocializeUser user=PlayerData.getInstance().loadUser().user;
        // Hides the beginner-pack entry once its flag is 1; null and any other value leave its
        // visibility as it is.
        if (user.getBeginnerPack()!=null && user.getBeginnerPack()==1) {
            ui.closeButton.setVisible(false);
        }
    }

    @Override
    public void bindListeners() {
        // The actor in ui.backButton is the layout's "leaderboard", so a tap opens
        // LeaderboardScreen with type 0.
        ui.backButton.addListener(new ClickListener(){
           @Override
           public void clicked(InputEvent event, float x, float y) {
               SoundManager.playSound("common/sound.button.click");

               VMap map = new VMap();
               map.set("type",0);
               game.goScreen(LeaderboardScreen.class,map);
           }
        });

        // The actor in ui.shopButton is the layout's "setting", so a tap opens SettingDialog.
        // Buttons are hidden first, and the close callback shows them again.
        ui.shopButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideButtons();

                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        showButtons();
                    }
                };
                SoundManager.playSound("common/sound.button.click");
                SettingDialog dialog = (SettingDialog) new SettingDialog().build(stage);
                dialog.setCloseCallback(onClose);
            }
        });

        // The actor in ui.playButton is the layout's "savingCoins". The click sound plays here and
        // again inside showSavingCoinsDialog.
        ui.playButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                showSavingCoinsDialog();
            }
        });

        // The whole lottery group takes the tap, not only the LotteryWidget inside it.
        ui.panelGroup.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                showLotteryDialog();
            }
        });

        ui.badgeGroup.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                // The win-streak dialog opens only when TaggedCallback reports the pass level as
                // reached; otherwise a 3-second toast names level 16 and the buttons stay in
                // place.
                if (TaggedCallback.getInstance().isPassLevelReached()) {
                    hideButtons();
                    int level = getNextLevel();
                    showWinStreakDialog(level);
                } else {
                    ToastPanel toastPanel = new ToastPanel();
                    toastPanel.setMessage(LorroLix.localization.format("vstring/msg_unlock_level","16"));
                    toastPanel.displayDelay=3;
                    toastPanel.show(stage);
                }
            }
        });

        // The actor in ui.settingButton is the layout's "vip" and opens BuyVip2Dialog, restoring
        // the buttons on close.
        ui.settingButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();

                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        showButtons();
                    }
                };
                BuyVip2Dialog dialog = (BuyVip2Dialog) new BuyVip2Dialog().build(stage);
                dialog.setCloseCallback(onClose);
            }
        });

        // The actor in ui.closeButton is the layout's "beginnerPack" and opens BeginnerPackDialog.
        ui.closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        showButtons();
                    }
                };
                BeginnerPackDialog dialog = (BeginnerPackDialog) new BeginnerPackDialog().build(stage);
                dialog.setCloseCallback(onClose);
            }
        });

        moreGames.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        // The new tag is refreshed before the buttons return, so a "new" marker
                        // cleared inside the dialog is gone when the footer slides back in.
                        moreGames.refreshNewTag();
                        showButtons();
                    }
                };
                MoreGamesDialog dialog = (MoreGamesDialog) new MoreGamesDialog().build(stage);
                dialog.setCloseCallback(onClose);
            }
        });

        // The actor in ui.confirmButton is the layout's "playLevels", whose label initPlayButton
        // sets to the next level; a tap opens the level dialog for that same level.
        ui.confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                int level = getNextLevel();
                showPassConditionDialog(level);
            }
        });

        // A second listener on the same button: when GameConfig.debugMode is set, a long press
        // jumps to LevelScreen. It returns true either way.
        ui.shopButton.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                if(GameConfig.debugMode){
                    GameHolder.get().goScreen(LevelScreen.class);
                }
                return true;
            }
        });
	}

    /**
     * Runs the same 0.3-second slide-out as hideButtons.
     */
    public void hiddenButtons(){
        disableButtonGroupTouchable();

        float moveBy=300;
        ui.listGroup.addAction(parallel(moveBy(-moveBy,0,0.3f, Interpolation.pow2In),
            Actions.alpha(0,0.3f,Interpolation.pow2In)));
        ui.toolGroup.addAction(parallel(moveBy(+moveBy,0,0.3f, Interpolation.pow2In),
            Actions.alpha(0,0.3f,Interpolation.pow2In)));
        ui.contentGroup.addAction(sequence(parallel(moveBy(0,-moveBy,0.3f, Interpolation.pow2In),
            Actions.alpha(0,0.3f,Interpolation.pow2In))));
        itemsGroup.addAction(sequence(parallel(moveBy(0,itemsGroup.getHeight(),0.3f, Interpolation.pow2In),
            Actions.alpha(0,0.3f,Interpolation.pow2In))));
    }

	/**
	 * Disables touch first so taps during the slide-out are ignored. It then slides the left group
	 * 300 left, the right group 300 right, the bottom group 300 down and the top bag up by its own
	 * height, all fading out. The moves are relative, so each call must be matched by one
	 * showButtons or the groups end up offset.
	 */
	public void hideButtons(){
        disableButtonGroupTouchable();

		float moveBy=300;
		ui.listGroup.addAction(parallel(moveBy(-moveBy,0,0.3f, Interpolation.pow2In),
				Actions.alpha(0,0.3f,Interpolation.pow2In)));
		ui.toolGroup.addAction(parallel(moveBy(+moveBy,0,0.3f, Interpolation.pow2In),
				Actions.alpha(0,0.3f,Interpolation.pow2In)));
		ui.contentGroup.addAction(sequence(parallel(moveBy(0,-moveBy,0.3f, Interpolation.pow2In),
				Actions.alpha(0,0.3f,Interpolation.pow2In))));
        itemsGroup.addAction(sequence(parallel(moveBy(0,itemsGroup.getHeight(),0.3f, Interpolation.pow2In),
                Actions.alpha(0,0.3f,Interpolation.pow2In))));
	}

    /**
     * Zero-duration version of hideButtons, used during setup so the groups start off-screen and
     * transparent without a visible animation.
     */
    public void hideButtonsImmediately(){
        disableButtonGroupTouchable();

        float moveBy=300;
        ui.listGroup.addAction(parallel(moveBy(-moveBy,0,0),
                Actions.alpha(0,0)));
        ui.toolGroup.addAction(parallel(moveBy(+moveBy,0,0),
                Actions.alpha(0,0)));
        ui.contentGroup.addAction(parallel(moveBy(0,-moveBy,0),
                Actions.alpha(0,0)));
        itemsGroup.addAction(parallel(moveBy(0,itemsGroup.getHeight(),0),
                Actions.alpha(0,0)));
    }

    public void disableButtonGroupTouchable() {
        // Disabled also blocks touches on the children, so nothing in these groups can be tapped
        // while they are hidden.
        ui.listGroup.setTouchable(Touchable.disabled);
        ui.toolGroup.setTouchable(Touchable.disabled);
        ui.contentGroup.setTouchable(Touchable.disabled);
    }

    public void enableButtonGroupTouchable() {
        ui.listGroup.setTouchable(Touchable.childrenOnly);
        ui.toolGroup.setTouchable(Touchable.childrenOnly);
        ui.contentGroup.setTouchable(Touchable.childrenOnly);
    }

	/**
	 * Reverses hideButtons with relative moves of the same size over 0.5 seconds, then refreshes
	 * the top bag, reminder icons, beginner-pack entry and right-column layout. onShown is
	 * scheduled 0.6 seconds later, just after the slide-in finishes; with null, nothing is
	 * scheduled.
	 */
	public void showButtons(Runnable onShown){
	    enableButtonGroupTouchable();

		ui.listGroup.addAction(
		    	parallel(moveBy(300,0,0.5f, Interpolation.pow2Out),
    		    	Actions.alpha(1,0.5f,Interpolation.pow2Out)
		    	)
		    );
		ui.toolGroup.addAction(
				parallel(moveBy(-300,0,0.5f, Interpolation.pow2Out),
		    	Actions.alpha(1,0.5f,Interpolation.pow2Out)
		    	)
		    );
		ui.contentGroup.addAction(
		    	parallel(moveBy(0,300,0.5f, Interpolation.pow2Out),
    		    	Actions.alpha(1,0.5f,Interpolation.pow2Out)
		    	)
		);
        itemsGroup.addAction(
                parallel(moveBy(0,-itemsGroup.getHeight(),0.5f, Interpolation.pow2Out),
                        Actions.alpha(1,0.5f,Interpolation.pow2Out)
                )
        );
		refreshTopBag();
        refreshDailyChallengeButton();
		refreshBeginnerPackButton();
        refreshPetsButton();
		refreshButtonsVisible();
        if (onShown!=null) {
            stage.addAction(sequence(delay(0.6f), run(onShown)));
        }
	}

    public void showButtons() {
		showButtons(null);
	}

    private void postProcessUI() {
		// Pins each group to its stage edge: left column top-left, right column top-right, top bag
		// top-centre, bottom group bottom-centre.
		UiUtils.alignToStage(ui.listGroup, stage, Align.topLeft);
		UiUtils.alignToStage(ui.toolGroup, stage, Align.topRight);
        UiUtils.alignToStage(itemsGroup,stage,Align.top);
        UiUtils.alignToStage(ui.contentGroup,stage,Align.bottom);
    }

	public void refreshTopBag(){
		// Each item is null-checked, so this can safely be called before initMyTopBag has run.
		if(myLifeItem!=null){
			myLifeItem.refresh();
		}
		if(myCoinItem!=null){
			myCoinItem.refresh();
		}
		if(myStarItem!=null){
			myStarItem.refresh();
		}
	}

    @Override
    public void setContextMap(Map<String, Object> map) {
        // A null map, or a map without the key, leaves firstLoginReward unchanged; a non-boolean
        // value falls back to false through VUtil.
        if (map == null) {
            return;
        }
        if (map.containsKey(key_firstLoginReward)) {
            firstLoginReward = VUtil.getBooleanValue(map, key_firstLoginReward, false);
        }
    }

    private void goDailyChallengeScreen(boolean autoMoveToNextChallenge) {
        SoundManager.playSound("common/sound.button.click");

        HashMap<String, Object> dailyChallengeScreenParams = new HashMap<>();
        dailyChallengeScreenParams.put("autoMoveToNextChallenge", autoMoveToNextChallenge);
        game.goScreen(DailyChallengeScreen.class, dailyChallengeScreenParams);
    }

    private void refreshDailyChallengeButton() {


        // The reminder is updated only for an unlocked entry without a new-level marker; otherwise
        // the icon keeps whatever state it had.
        if (btnDailyChallenge.isUnlocked() && !btnDailyChallenge.hasNewLevel()) {
            ChallengeData challengeData = ChallengeData.getInstance();

            int currentChallenge = challengeData.getFinishedCount();
            //每天第一次进入需要提醒一下
            boolean visible = challengeData.getDailyTimes() == 0 && (currentChallenge >= 0 && currentChallenge < 5);
            btnDailyChallenge.remindIcon.setVisible(visible);
        }
    }

    //检查按次序显示的弹窗页面
    private void checkShowDialogChain(){
        // Runs after the fade-in and again whenever a chain dialog closes, so the checks are
        // ordered by priority and each shown dialog must make its own condition false.
        setCanTouch(false);
        // The first-login reward comes first; showFirstLoginRewardDialog clears the flag, so the
        // re-run moves on to the VIP checks.
        if (firstLoginReward) {
            setCanTouch(true);
            showFirstLoginRewardDialog();
        } else if (needShowBuyVipDialog()) {
            setCanTouch(true);
            showBuyVipDialog();
        } else if (needShowVipDailyReward()) {
            setCanTouch(true);
            showVipDailyRewardDialog();
        } else if (needShowDailyCheckInReward()) {
            setCanTouch(true);
            showDailyCheckInDalog();
        } else {
            // When no dialog is due, the buttons slide in and then either the guide for the
            // current level or the lucky pack appears. For current level 12, the guide key is
            // "build_12".
            showButtons(new Runnable() {
                @Override
                public void run() {
                    if (GuideManager.getInstance().findGuide("build" + "_" + (PlayerData.getInstance().getCurrentLevel()))!=null) {
                        setCanTouch(true);
                        GuideManager.getInstance().show("build" + "_" + (PlayerData.getInstance().getCurrentLevel()), getStage().getRoot(), null, null);
                    } else {
                        setCanTouch(true);
                        checkShowLuckyPack();
                    }
                }
            });
        }
    }

    private boolean needShowDailyCheckInReward() {
        return false;
    }

    private void showBuyVipDialog() {
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        };
        BuyVipDialog dialog = (BuyVipDialog) new BuyVipDialog().build(stage);
        dialog.setCloseCallback(onClose);
        // Clearing newStart and saving the current time together make needShowBuyVipDialog return
        // false when the chain re-runs after this dialog closes.
        game.putData("newStart", false); // 清除新手标记
        PreferencesUtil.putLong(PlayerData.getInstance().settingPrefs, "lastShowVipDialogTime", System.currentTimeMillis(), true);
    }

    /**
     * Offers VIP only when getOnlineVip2 is not 1 and the pass level is at least 9. A new start
     * (the newStart flag) always qualifies. Otherwise at least 14,400,000 ms (4 hours) must have
     * passed since lastShowVipDialogTime; a missing time reads as 0, so the first check qualifies.
     */
    private boolean needShowBuyVipDialog() {
        boolean needShow = false;
        int onlineVip2 = TaskCallback.getInstance().getOnlineVip2();
        if (onlineVip2 != 1) { // no-vip
            if(PlayerData.getInstance().loadUser().user.getPassLevel() >= 9){
                if (!GameHolder.get().getBooleanValue("newStart",false)){//非新手4小时调用一次
                    long lastShowVipDialogTime = PreferencesUtil.getLong(PlayerData.getInstance().settingPrefs, "lastShowVipDialogTime", 0);
                    needShow = (System.currentTimeMillis() - lastShowVipDialogTime >= 4 * 60 * 60 * 1000);
                }else {
                    needShow =true;
                }
            }
        }
        return needShow;
    }

    /**
     * Unlike the chain dialogs, closing this one calls showButtons instead of re-running the
     * chain.
     */
    private void showDailyCheckInDalog() {
        SoundManager.playSound("common/sound.button.click");

        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        DailyCheckInDialog dialog = (DailyCheckInDialog) new DailyCheckInDialog().build(stage);
        dialog.setCloseCallback(onClose);
    }

    private void showFirstLoginRewardDialog() {
        SoundManager.playSound("common/sound.button.click");

        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        };

        // Fixed first-login rewards: 100 coins and one 30-minute unlimited-life reward.
        List<Reward> rewards = new ArrayList<>();
        rewards.add(new Reward(cn.lorrolix.reward.RewardType.coin, 100));
        rewards.add(new Reward(cn.lorrolix.reward.RewardType.unlimitedLife30Min, 1));
        CommonRewardDialog dialog = (CommonRewardDialog) new CommonRewardDialog().build(stage);
        dialog.showMessage(LorroLix.localization.getText("vstring/title_first_login_reward"));
        dialog.setRewards(rewards);
        dialog.setCloseCallback(onClose);

        // Cleared right after the dialog is built, so the flag is already false when the close
        // callback re-runs the chain.
        firstLoginReward = false;
    }

    private void showLotteryDialog() {
        SoundManager.playSound("common/sound.button.click");

        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        LotteryDialog dialog = (LotteryDialog) new LotteryDialog().build(stage);
        dialog.setCloseCallback(onClose);
    }

    private void doReward(Runnable onClose) {
        List<Reward> rewards = RewardFactory.getLowTierRewards();
        CommonRewardDialog dialog = (CommonRewardDialog) new CommonRewardDialog().build(stage);
        dialog.views.root.setVisible(true);
        dialog.setRewards(rewards);

        dialog.setCloseCallback(onClose);
    }

    public void showPassConditionDialog() {
        int level = getNextLevel();
        this.showPassConditionDialog(level);
    }

    /**
     * Loads the level definition, then marks it as a win-streak level when the pass level is
     * reached and TaggedCallback reports a weekend. It also sets unlimited life while the expiry
     * time is still in the future. If loading or building throws, the stack trace is printed and
     * no dialog opens.
     */
    private void showPassConditionDialog(final int level) {
        LevelDataDefinition definition = null;

        try {
            definition = new LevelDataReaderAgent().getLevelData(level);

            //周末连胜模式
            if (TaggedCallback.getInstance().isPassLevelReached() && TaggedCallback.getInstance().isWeekend()) {
                definition.setWinStreak(true);
                definition.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
            }

            if (PlayerData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis() > 0) {
                definition.setUnlimitedLife(true);
            }

            Runnable onClose = new Runnable() {
                @Override
                public void run() {
                    showButtons();
                }
            };

            LevelPassDialog dialog = (LevelPassDialog) new LevelPassDialog(definition, false).build(stage);
            dialog.setCloseCallback(onClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the PK description dialog in place rather than switching screens; the level comes from
     * a fresh LevelDataFactory, and closing restores the buttons.
     */
    private void goPKScreen() {
        hideButtons();

        LevelDataFactory levelDataFactory = new LevelDataFactory();
        LevelDataDefinition levelDataDefinition = levelDataFactory.create();


        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };

        PkDescDialog dialog = (PkDescDialog) new PkDescDialog(levelDataDefinition)
                .build(stage);
        dialog.setCloseCallback(onClose);
    }

    /**
     * Parks the lucky pack just off the left edge at a random vertical offset between -200 and
     * 100, hidden. It is shown only for a logged-in player with pass level 5 or more, when at
     * least 240,000 ms (4 minutes) have passed since lastShowLuckyPackTime and the daily
     * watchAdLuckyPack_ count is below 5.
     */
    private void checkShowLuckyPack() {
        ui.atlasHolder.setVisible(false);
        ui.atlasHolder.setX(-ui.atlasHolder.getWidth());
        ui.atlasHolder.moveBy(0, MathUtils.random(-200, 100));
        if (!AccountManager.isLoggedIn() || PlayerData.getInstance().getPassLevel() < 5) {
        } else {
            long lastShowTime = PreferencesUtil.getLong(PlayerData.getInstance().settingPrefs, "lastShowLuckyPackTime", 0);
            if (!(System.currentTimeMillis() - lastShowTime < 4 * 60 * 1000) && PlayerData.getInstance().getDailyCount("watchAdLuckyPack_") < 5) {
                // The show time is saved before the fly-in animation starts, so the 4-minute gap
                // counts from when the pack appears, not from when it is tapped.
                PreferencesUtil.putLong(PlayerData.getInstance().settingPrefs, "lastShowLuckyPackTime", System.currentTimeMillis(), true);
                ui.atlasHolder.setVisible(true);
                PreferencesUtil.playAnimation(ui.atlasHolder, "action_others/LuckyPackFly");
                ui.atlasHolder.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SoundManager.playSound("common/sound.button.click");
                        hideButtons();
                        showLuckyPackDialog();
                        // Hiding the pack and clearing its actions stops the fly animation while
                        // the dialog is open; the dialog's close callback restarts it.
                        ui.atlasHolder.setVisible(false);
                        ui.atlasHolder.clearActions();
                    }
                });
            }
        }
    }

    private void initRoomsButton() {
        // The rooms entry unlocks at level 5, which matches the "5" in its locked toast.
        this.btnRoom = new LevelEntry("new_rooms_M",5,"btnRoom");
        this.btnRoom.setName("rooms");
        ui.sideGroup.addActor(this.btnRoom);

        this.btnRoom.onUnlock = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                // The dialog is built on the stage without a close callback, so the buttons are
                // not hidden or restored around it.
                RoomSelectDialog dialog = new RoomSelectDialog();
                dialog.selectedRoom = roomName;
                dialog.build(stage);
            }
        };
        this.btnRoom.onLocked = new Runnable() {
            @Override
            public void run() {
                ToastPanel toastPanel = new ToastPanel();
                toastPanel.setMessage(LorroLix.localization.format("vstring/msg_unlock_level", "5"));
                toastPanel.displayDelay = 3;
                toastPanel.show(stage);
            }
        };

    }

    private void initPlayButton() {
        // Shows the next level on the play label and picks a difficulty icon for difficulty 1 or
        // 2. Any other value keeps the icon from the layout.
        int level = getNextLevel();
        ui.confirmButton.label.setText("Level " + level);
        LevelDataDefinition definition = new LevelDataReaderAgent().getLevelData(level);
        if (definition.getDifficultyLevel() == 1) {
            ui.confirmButton.icon.setDrawable(UiUtils.getDrawable("map/levelDifficult1"));
        } else if (definition.getDifficultyLevel() == 2) {
            ui.confirmButton.icon.setDrawable(UiUtils.getDrawable("map/levelDifficult2"));
        }
    }

    // 初始化 PK 按钮
    private void initPKButton() {
        // Built with unlock level 1, which matches the "1" in its locked toast.
        this.btnPK = new LevelEntry("new_PK", 1, "btnPK");
        this.btnPK.setName("pk");
        this.btnPK.onUnlock = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                goPKScreen();
            }
        };
        btnPK.onLocked = new Runnable() {
            @Override
            public void run() {
                ToastPanel toastPanel = new ToastPanel();
                toastPanel.setMessage(LorroLix.localization.format("vstring/msg_unlock_level", "1"));
                toastPanel.displayDelay = 3;
                toastPanel.show(stage);
            }
        };

        ui.overlayGroup.addActor(btnPK);
    }

    private void refreshPetsButton() {
        // Same gating as the daily challenge reminder. The pets reminder is on when the pass level
        // check holds and pet A is hungry or dirty, else pet B is hungry or dirty, else 6 or more
        // gifts are pending.
        if (btnPets.isUnlocked() && !btnPets.hasNewLevel()) {
            PetManager petsManager = PetManager.getInstance();

            boolean petsRemind = false;
            if (petsManager.hasPassLevel()) {
                if (petsManager.isPetHungry(PetType.petA) || petsManager.isPetDirty(PetType.petA)) {
                    petsRemind = true;
                } else if (petsManager.isPetHungry(PetType.petB) || petsManager.isPetDirty(PetType.petB)) {
                    petsRemind = true;
                } else if (petsManager.hasPassLevel() && petsManager.getPendingGifts().gifts.size() >= 6) {
                    petsRemind = true;
                }
            }
            btnPets.remindIcon.setVisible(petsRemind);
        }
    }

    private void initPetsButton() {
        // Built with unlock level 1; unlocking switches to PetScreen and a locked tap shows the
        // level 1 toast.
        this.btnPets = new LevelEntry("new_pets_5", 1, "btnPets");
        this.btnPets.setName("pets");

        this.btnPets.onUnlock = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                game.goScreen(PetScreen.class);
            }
        };
        this.btnPets.onLocked = new Runnable() {
            @Override
            public void run() {
                ToastPanel toastPanel = new ToastPanel();
                toastPanel.setMessage(LorroLix.localization.format("vstring/msg_unlock_level","1"));
                toastPanel.displayDelay=3;
                toastPanel.show(stage);
            }
        };

        ui.cardGroup.addActor(this.btnPets);
    }

    private void initWinStreakButton() {
        btnWinStreak = new WinStreakButton();
        ui.badgeGroup.addActor(btnWinStreak);
    }

    /**
     * Marks the level as a win-streak level on a weekend, with the same weekend and unlimited-life
     * rules as showPassConditionDialog.
     */
    private void showWinStreakDialog(int level) {
        LevelDataDefinition definition;
        try {
            definition = new LevelDataReaderAgent().getLevelData(level);

            if (TaggedCallback.getInstance().isPassLevelReached() && TaggedCallback.getInstance().isWeekend()) {
                definition.setWinStreak(true);
                definition.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
            }

            if (PlayerData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis() > 0) {
                definition.setUnlimitedLife(true);
            }

            Runnable onClose = new Runnable() {
                @Override
                public void run() {
                    showButtons();
                }
            };
            WinStreakDialog winStreakDialog = (WinStreakDialog) new WinStreakDialog(definition).build(stage);
            winStreakDialog.setCloseCallback(onClose);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked only when getOnlineVip2 is 1. A missing or blank vipRewardDate means the reward is
     * due. A stored date parsed with the DateFormat held in TaskCallback.target blocks the reward
     * while at most 86,400,000 ms (24 hours) have passed. Any read or parse error also blocks it.
     */
    private boolean needShowVipDailyReward() {
        boolean needShow = false;
        int onlineVip2 = TaskCallback.getInstance().getOnlineVip2();
        if (onlineVip2 == 1) {
            TaskCallback taskCallback = TaskCallback.getInstance();
            needShow = true;
            try {
                String rewardDate = PreferencesUtil.getString((Preferences) taskCallback.payload, "vipRewardDate", null);
                if (rewardDate != null && !"".equals(rewardDate.trim())) {
                    long time = ((DateFormat) taskCallback.target).parse(rewardDate).getTime();
                    if (new Date().getTime() - time <= 24 * 60 * 60 * 1000) {
                        needShow = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                needShow = false;
            }
        }
        return needShow;
    }

    private void showVipDailyRewardDialog() {
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        };
        // Fixed VIP daily reward: 10 coins plus one each of boosterA and boosterB.
        List<Reward> rewards = new ArrayList<>();
        rewards.add(new Reward(RewardType.coin, 10));
        rewards.add(new BoosterReward(BoosterType.boosterA, 1));
        rewards.add(new BoosterReward(BoosterType.boosterB, 1));
        CommonRewardDialog dialog = (CommonRewardDialog) new CommonRewardDialog().build(stage);
        dialog.showMessage(LorroLix.localization.getText("vstring/vip_daily_reward"));
        dialog.setRewards(rewards);
        dialog.setCloseCallback(onClose);
        TaskCallback taskCallback = TaskCallback.getInstance();
        // Saves today's date, formatted with the same DateFormat that needShowVipDailyReward
        // parses with, so the re-run chain sees a recent reward and moves on.
        String rewardDate = ((DateFormat) taskCallback.target).format(new Date());
        PreferencesUtil.putString((Preferences) taskCallback.payload, "vipRewardDate", rewardDate, true);
    }

    /**
     * Closing the dialog brings the lucky pack back with its fly animation, while the reward
     * callback only restores the buttons and leaves the pack hidden.
     */
    private void showLuckyPackDialog() {
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
                ui.atlasHolder.setVisible(true);
                PreferencesUtil.playAnimation(ui.atlasHolder, "action_others/LuckyPackFly");
            }
        };
        Runnable rewardCallback = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        LuckyPackDialog dialog = (LuckyPackDialog) new LuckyPackDialog().build(stage);
        dialog.setCloseCallback(onClose);
        dialog.rewardCallback = rewardCallback;
    }

    // 存钱罐
    private void showSavingCoinsDialog() {
        SoundManager.playSound("common/sound.button.click");

        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        // Opens the saving-coins purchase dialog and slides the buttons back in when it closes.
        BuySavingCoinsDialog dialog = (BuySavingCoinsDialog) new BuySavingCoinsDialog().build(stage);
        dialog.setCloseCallback(onClose);
    }
}
