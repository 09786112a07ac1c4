/*
 * Runs the level-complete dialog. initProperties copies level progress into the reward fields.
 * initUI adds reward items, builds a card board and hides the banner. show fades in and, when
 * there are saving coins to collect, first plays a popup that counts them in before the reveal and
 * card-enter tasks run. The next button leads to the rate dialog or to the next-level pass dialog,
 * and the open-more button trades a rewarded ad for a fresh card pick. act shows the open-more
 * button while adReady holds, and hide restores the banner state saved at init.
 */
package app.dialog;

import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;
import app.ui.LevelPanel;
import board.LevelBoard;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import manager.GameEvents;
import app.dailycheckin.PlayerData;
import app.dailycheckin.StageHelper;
import app.dailycheckin.TaggedCallback;
import account.AccountManager;
import app.model.reward.Reward;
import app.model.reward.RewardFactory;
import app.model2.PlayerProfile;
import app.reward.LuckyPackDialog;
import app.reward.ResetCardRunnable;
import app.reward.RewardSlotClickListener;
import app.reward.SavingCoinItem;
import app.reward.StarItem;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

import java.util.HashMap;
import java.util.List;

/**
 * CN：主要游戏界面里，通关后出现的弹窗
 * EN: Success dialog after one level completed
 */
public class SuccessDialog extends BaseDialog2 {
    public static final int BASE_LEVEL = 0;

    // block
    public LevelPanel widgets = new LevelPanel(0);

    // data
    public LevelBoard level;
    public int coinReward;
    public int stars;
    public int extraReward;

    /**
     * Gates act: only while this is true does act show or hide the open-more button. The click
     * handler clears it before the ad, and the ad-failure path sets it again.
     */
    public boolean adReady = false;
    /**
     * Banner state captured in initUI and put back by hide.
     */
    public boolean bannerWasShown = false;

    public LuckyPackDialog cardBoard;

    public SuccessDialog(LevelBoard level) {
        super(true);
        this.level = level;
    }

    @Override
    public String getGrayBgImageName() {
        return "interface/successBg";
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/success_dialog.xml");
    }

    @Override
    public void initProperties() {
        // The sources do not match the field names: coinReward takes progress.stars, stars takes
        // progress.bonus and extraReward takes progress.starDelta. show treats stars as the saving
        // coins to collect.
        coinReward = level.progress.stars;
        stars = level.progress.bonus;
        extraReward = level.progress.starDelta;
    }

    @Override
    public void initUI() {
        widgets.bindActors(this);

        spacing = 50;

        // -- rewards
        starItem = new StarItem();
        items.add(starItem);
        // The saving-coin item is added only from level 15 on, and it also becomes rewardItem.
        if (level.levelNumber >= 15) {
            // saving_coin
            savingCoinItem = new SavingCoinItem(true);
            rewardItem = savingCoinItem;
            items.add(savingCoinItem);
        }

        refreshItems();

        resetButtons();

        // -- view states
        ((Group) widgets.starGroup).setVisible(false);
        ((Group) widgets.tapItemsGroup).setVisible(false);
        ((ActionButton) widgets.openMoreButton).setVisible(false);
        ((BuyButton) widgets.nextButton).setVisible(false);

        // card
        cardBoard = new LuckyPackDialog(level);
        ((Group) widgets.tapItemsGroup).addActor(cardBoard);
        // The board is centred in tapItemsGroup and set to Touchable.disabled, so neither it nor
        // its cards receive taps until touch is re-enabled.
        UiUtils.centerActor(cardBoard);
        cardBoard.setTouchable(Touchable.disabled);

        // Remembers whether the banner background was showing, then hides both banner and
        // background while this dialog is up. hide puts both back.
        bannerWasShown = GameHolder.get().isShowBannerBg();
        AccountManager.setBannerVisible(false);
        GameHolder.get().setShowBannerBg(false);

    }

    @Override
    public void bindListeners() {
        // -- continue button

        ((BuyButton) widgets.nextButton).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                GameEvents.onLevelContinue();
                // -- rating
                boolean normalLogic = level.levelNumber == 5 && PlayerData.getInstance().loadUser().vipLevel == 0;
                if (normalLogic) {
                    SuccessDialog.this.showRateDialog();
                } else {
                    // -- default
                    final Stage stage = SuccessDialog.this.getStage();
                    SuccessDialog.this.hide(new Runnable() {
                        public void run() {
                            SuccessDialog.this.showPass(stage);
                        }
                    });
                }
            }
        });
        // -- open more button
        ((ActionButton) widgets.openMoreButton).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                ((ActionButton) widgets.openMoreButton).setVisible(false);
                ((BuyButton) widgets.nextButton).clearActions();
                ((BuyButton) widgets.nextButton).setVisible(false);
                // Cleared so act stops re-showing the open-more button while the ad is running.
                adReady = false;
                LorroLixCallback callback = new LorroLixCallback() {
                    public void callback(LorroLixCallback.CallbackData c) {
                        Gdx.app.postRunnable(new Runnable() {
                            public void run() {
                                // After a watched ad, the pack is re-rolled, its selection is
                                // cleared and every card is reset for another pick.
                                if (c.result) {
                                    // deal the cards again for another pick
                                    LuckyPackDialog packDialog = SuccessDialog.this.cardBoard;
                                    packDialog.busy = false;
                                    LevelBoard levelBoard = packDialog.pack;
                                    // The roll uses the next open count; for example, openCount 1
                                    // rolls as the second open.
                                    packDialog.packData = RewardFactory.rollTapCardReward(levelBoard.levelNumber, levelBoard.progress.openCount + 1);
                                    packDialog.selectedCard = null;
                                    for (int i = 0; i < packDialog.cards.size(); i++) {
                                        LuckyPackDialog.TapCard card = packDialog.cards.get(i);
                                        // Old listeners are removed first, so no card keeps a
                                        // click handler bound to the previous roll's reward.
                                        card.clearListeners();
                                        // VIP cards are reset at once, with no re-enter animation
                                        // and no new listener. Other cards replay TapCardReEnter
                                        // staggered by i × 0.1 s and get a fresh click listener
                                        // bound to the new reward.
                                        if (card instanceof LuckyPackDialog.VipTapCard) {
                                            new ResetCardRunnable(card).run();
                                            card.clearActions();
                                            card.setScale(1.0F);
                                        } else {
                                            card.clearActions();
                                            card.setScale(1.0F);
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("d.duration", i * 0.1F);
                                            params.put("r.runnable", new ResetCardRunnable(card));
                                            PreferencesUtil.runActionWithMap(card, "action_others/TapCardReEnter", params);
                                            Reward reward = packDialog.packData.reward;
                                            card.addListener(new RewardSlotClickListener(packDialog, card, reward));
                                            new ResetCardRunnable(card).run();
                                        }
                                    }
                                    packDialog.refreshCards();
                                    packDialog.views.panelGroup.setVisible(false);
                                    packDialog.views.extraGroup.setVisible(false);
                                    packDialog.views.pickTip.setVisible(true);
                                } else {
                                    ((BuyButton) widgets.nextButton).setVisible(true);
                                    adReady = true;
                                    StageHelper.showDialog(LorroLix.localization.getString(c.msg), SuccessDialog.this.getStage());
                                }

                            }
                        });
                    }
                };

                // The callback runs only when a rewarded ad is actually shown.
                if (AccountManager.isAdReady()) {
                    AccountManager.showRewardedAd(callback);
                }

            }
        });
        ((Group) this.widgets.fullGroup).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                ((BaseDialog) (new BuySavingCoinsDialog()).build(SuccessDialog.this.getStage())).setCloseCallback(new Runnable() {
                    // Closing the buy dialog rechecks saved coins against the pack size and shows
                    // or hides fullGroup to match.
                    public void run() {
                        SuccessDialog.updateSavingCoinVisibility(SuccessDialog.this);
                    }
                });
            }
        });
    }

    @Override
    public void show() {

        // -- basic enter animations
        setColor(Color.CLEAR);
        // Colour is set to clear first, so the dialog stays invisible until the 0.2 s fade-in.
        addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, .2f)));

        final CardEnterTask enterTask = new CardEnterTask(SuccessDialog.this);
        RevealRunnable revealTask = new RevealRunnable(SuccessDialog.this, enterTask);
        // With no saving coins to collect, the popup is skipped and the reveal runs straight away.
        if (stars <= 0) {
            revealTask.run();
            return;
        }

        if (stars > 0) {
            int toCollect = stars;
            final SavingCoinsPopup popup = (SavingCoinsPopup) (new SavingCoinsPopup()).build(getStage());
            // then collect coins
            popup.setCloseCallback(new CompleteRunnable(SuccessDialog.this, revealTask));
            if (toCollect > 0) {
                int currentCoins = PlayerData.getInstance().getSavingCoins();
                int afterCoins = currentCoins + toCollect;
                // Example with a pack of 100: 90 saved plus 15 collected gives 105, so afterIsFull
                // and hasJustFull are both true. 100 plus 15 is full but not just full, and 50
                // plus 15 is neither.
                boolean afterIsFull = afterCoins >= BuyCoinType.savingCoin.count;
                boolean beforeIsNotFull = currentCoins < BuyCoinType.savingCoin.count;
                boolean hasJustFull = beforeIsNotFull && afterIsFull;
                // -- setup visuals
                ((Label) popup.widgets.day4Group).setText(toCollect);
                ((Label) popup.widgets.day5Group).setText(currentCoins);
                DelayAction delay = Actions.delay(2);
                // When full, day2Group fades and scales out 2 s after it appears. Otherwise the
                // same 2 s delay passes with no visible change.
                DelayAction outDelay = afterIsFull ? Actions.delay(2, Actions.parallel(Actions.alpha(0, .2f), Actions.scaleTo(0, 0, .2f))) : delay;
                ((Group) popup.widgets.day1Group).addAction(Actions.sequence(Actions.delay(1f), Actions.parallel(Actions.scaleTo(0, 0, .2f), Actions.alpha(0, .2f))));
                ((Group) popup.widgets.day2Group).addAction(Actions.sequence(Actions.delay(1f), Actions.parallel(Actions.alpha(1, .2f), Actions.scaleTo(1, 1, .2f)), outDelay));
                // -- handle savings
                if (afterIsFull) {
                    SpineActor trackBar = (SpineActor) popup.widgets.closeButton;
                    // add coins
                    trackBar.setAnimation("fullAdd", false);
                    // If the bar has just filled, it stays on the looping full idle. If it was
                    // already full before, the full add plays and then the full out.
                    if (hasJustFull) {
                        trackBar.addAnimation(0, "fullIdle", true, 0);
                    } else {
                        trackBar.addAnimation(0, "fullOut", false, 0);
                    }
                } else {
                    // add coins
                    SpineActor trackBar = (SpineActor) popup.widgets.closeButton;
                    trackBar.setAnimation("add", false);
                    trackBar.addAnimation(0, "out", false, 0);
                }
                // do splits and add actions
                List<Integer> splits = AccountManager.splitCoins(toCollect);
                // Actions.sequence returns a SequenceAction, which is a ParallelAction subclass,
                // so the added steps still run one after another.
                ParallelAction coinAction = Actions.sequence();
                coinAction.addAction(Actions.delay(.8f));
                // Timing is a 0.8 s lead-in, then one add per split 0.1 s apart; three splits land
                // at 0.9, 1.0 and 1.1 s.
                for (int i = 0; i < splits.size(); i++) {
                    Integer v = splits.get(i);
                    coinAction.addAction(Actions.delay(.1f, Actions.run(new AddCoinsRunnable(popup, v))));
                }
                Action finalAction;
                // A just-filled box ends with ShowGroupRunnable instead of the automatic hide. In
                // every other case, the popup hides itself 1.5 s after the last add.
                if (hasJustFull) {
                    finalAction = Actions.run(new ShowGroupRunnable(popup));
                } else {
                    finalAction = Actions.delay(1.5f, Actions.run(new HideDialogRunnable(popup)));
                }
                coinAction.addAction(finalAction);
                // launch
                popup.addAction(coinAction);
            } else {
                popup.hide(popup.closeCallback);
            }
        } else {
            revealTask.run();
        }

    }

    @Override
    public void hide(final Runnable callback) {
        // Banner state is restored when the fade starts, not after it ends.
        AccountManager.setBannerVisible(bannerWasShown);
        GameHolder.get().setShowBannerBg(bannerWasShown);
        // The callback runs after the 0.2 s fade and before the dialog is removed from the stage.
        addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        }), Actions.removeActor()));
    }

    void showPass(Stage stage) {
        // The next level is one past the highest passed level, not one past the level just played.
        int nextLv = PlayerData.getInstance().getPassLevel() + 1;
        // Above level 620, no pass dialog opens and onAllLevelsPassed runs instead. For example,
        // pass level 620 gives 621 and takes this branch, while pass level 619 gives 620 and does
        // not.
        if (nextLv > 620) {
            AccountManager.onAllLevelsPassed();
            return;
        }
        // True only on the first clear of the newest level, when the played level equals the pass
        // level and was not passed before.
        boolean noPopAd = level.levelNumber == PlayerData.getInstance().getPassLevel() && !level.passedBefore;
        LevelDataReaderAgent reader = new LevelDataReaderAgent();
        LevelDataDefinition lvData = reader.getLevelData(nextLv);
        boolean passLevelReached = TaggedCallback.getInstance().isPassLevelReached();
        // On a weekend, once the pass level has been reached, the next level is flagged as a win
        // streak carrying the current streak level.
        if (passLevelReached && TaggedCallback.getInstance().isWeekend()) {
            lvData.setWinStreak(true);
            lvData.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
        }

        // With no stage, nothing opens. StartGameTask for this dialog runs when the pass dialog
        // closes.
        if (stage != null) {
            ((LevelPassDialog) (new LevelPassDialog(lvData, noPopAd)).build(stage)).setCloseCallback(new StartGameTask(this));
        }
    }

    private void showRateDialog() {
        PlayerProfile info = PlayerData.getInstance().loadUser();
        // Built on this dialog rather than on the stage, then faded in over 0.2 s. Saving vipLevel
        // 1 keeps the level-5 rating check from passing again.
        RateDialog rateDialog = (RateDialog) new RateDialog().build(this);
        rateDialog.setColor(Color.CLEAR);
        rateDialog.addAction(Actions.alpha(1, .2f, Interpolation.exp5));
        info.vipLevel = 1;
        PlayerData.getInstance().saveUser(info);
    }

    public static void flyStarToCounter(SuccessDialog dialog, Actor widget) {
        Actor item = UiUtils.createImage("star");
        item.setSize(widget.getWidth(), widget.getHeight());
        item.setOrigin(Align.center);
        // The copy starts at the widget's centre in stage coordinates, with the widget's size and
        // rotation, so it appears to lift off the widget.
        Vector2 startPos = widget.localToStageCoordinates(new Vector2(widget.getWidth() / 2, widget.getHeight() / 2));
        item.setPosition(startPos.x, startPos.y, Align.center);
        item.setRotation(widget.getRotation());


        dialog.getStage().addActor(item);

        Vector2 target = dialog.starItem.iconStageCenter();

        MoveToAction moveAction = Actions.moveToAligned(target.x, target.y, Align.center, .5f, Interpolation.pow2In);
        ScaleToAction sca = Actions.scaleTo(.5f, .5f, .5f, Interpolation.pow2In);
        // After a 0.5 s hold, the star moves toward starItem's icon and shrinks to half size over
        // 0.5 s, then plays PlayCoinSoundTask and removes itself.
        item.addAction(Actions.sequence(Actions.delay(0.5f), Actions.parallel(moveAction, sca), Actions.run(new PlayCoinSoundTask(dialog)), Actions.removeActor()));
    }

    public static void updateSavingCoinVisibility(SuccessDialog dialog) {
        // Uses the same threshold as BuySavingCoinsDialog.act, comparing the live balance with the
        // pack size.
        if (PlayerData.getInstance().getSavingCoins() >= BuyCoinType.savingCoin.count) {
            ((Group) dialog.widgets.fullGroup).setVisible(true);
        } else {
            ((Group) dialog.widgets.fullGroup).setVisible(false);
        }
    }

    public void act(float delta) {
        super.act(delta);
        if (adReady) {
            // The button shows only while an ad is ready and fewer than 3 packs have been opened,
            // so openCount 3 hides it even when an ad is ready. While adReady is false, visibility
            // is left as it is.
            boolean fullReady = AccountManager.isAdReady() && level.progress.openCount < 3;
            if (fullReady) {
                ((ActionButton) widgets.openMoreButton).setVisible(true);
            } else {
                ((ActionButton) widgets.openMoreButton).setVisible(false);
            }
        }
    }
}
