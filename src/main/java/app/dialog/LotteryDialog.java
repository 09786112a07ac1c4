/*
 * Lottery dialog with a 3x3 grid of cells. initProperties uses a persisted draw counter to pick a
 * guaranteed coin reward from config, puts it in front of eight shuffled coin rewards, and takes
 * it as currentReward. initUI binds the actors and builds the grid, and every cell gets that
 * reward's count. Two operation buttons call AccountManager.login only when isLoggedIn() is
 * already true; on success they update the UI on the render thread and mark the dialog claimed.
 * The info button fades the instructions in and out.
 */
package app.dialog;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.dailycheckin.LotteryRewardConfig;
import app.dailycheckin.PlayerData;
import app.model.reward.Reward;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ScreenBinder;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;
import account.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LotteryDialog extends BaseDialog2 {
    /**
     * Index where the guaranteed reward is inserted, which makes it the reward taken as
     * currentReward.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Taken from the front of the pool in initProperties; buildGrid gives its count to every cell.
     */
    public Reward currentReward;
    /**
     * Cells in row-major order, top row first; each buildGrid call replaces this list.
     */
    public List<LotteryCell> cells = new ArrayList<>(9);
    /**
     * The eight shuffled rewards left after currentReward has been removed.
     */
    public List<Reward> rewards;
    public ScreenBinder ui = new ScreenBinder(1);
    /**
     * Set to true by a successful login callback from either operation button.
     */
    public boolean claimed = false;

    public LotteryDialog() {
        super(true);
    }

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/lottery_dialog.xml");
    }

    @Override
    public void initProperties() {

        // Persisted draw counter, 0 when absent; incrLotteryTimes advances it.
        int number = PreferencesUtil.getInt(
                PlayerData.getInstance().settingPrefs, "lotteryTimes", 0);
        LotteryRewardConfig lotteryRewardConfig = LotteryRewardConfig.getInstance();
        // Maps the counter onto config numbers 1 to 100. For example, 0 gives 1, 99 gives 100, and
        // 100 wraps back to 1. If that number has no entry, entry 1 is used.
        LotteryRewardConfig.LotteryReward reward = lotteryRewardConfig.findByNumber(number % 100 + 1);
        if (reward == null) {
            reward = lotteryRewardConfig.findByNumber(1);
        }

        // Guaranteed reward configured for the current lottery count
        Reward guaranteedReward = new Reward(RewardType.coin, reward.reward);
        List<Reward> rewardList0 = new ArrayList<Reward>(4);
        for (int i = 0; i < 4; i++) {
            // MathUtils.random(int, int) includes both bounds, so each of the four small rewards
            // is 2 to 6 coins.
            int value = MathUtils.random(2, 6);
            Reward item = new Reward(RewardType.coin, value);
            rewardList0.add(item);
        }
        List<Reward> rewardList1 = new ArrayList<Reward>(4);
        rewardList1.add(new Reward(RewardType.coin, 10));
        rewardList1.add(new Reward(RewardType.coin, 20));
        rewardList1.add(new Reward(RewardType.coin, 30));
        rewardList1.add(new Reward(RewardType.coin, 50));
        List<Reward> allRewards = new ArrayList<Reward>();
        allRewards.addAll(rewardList0);
        allRewards.addAll(rewardList1);
        // The shuffle runs before the guaranteed reward is inserted, so the guaranteed reward
        // always stays at index 0.
        Collections.shuffle(allRewards);
        allRewards.add(DEFAULT_INDEX, guaranteedReward);
        rewards = allRewards;
        // Removing index 0 makes the guaranteed reward current and leaves 4 + 4 = 8 entries in
        // rewards.
        currentReward = rewards.remove(0);

    }

    @Override
    public void initUI() {

        // Binding comes first because the grid and visibility code below read ui.lotteryGroup and
        // the other bound actors.
        ui.bindActors(this);
        ((Group) ui.lotteryGroup).setVisible(true);
        ((Group) ui.operGroup).setVisible(true);
        ui.infoGroup.setVisible(false);

        // Needs currentReward from initProperties, because buildGrid reads its count for every
        // cell.
        buildGrid();

        applyBaseState(false);

        layoutBase();

        refreshBase();
    }

    /**
     * One grid cell loaded from the lotteryItem template. It starts with its off group shown and
     * its on group, which holds img, hidden.
     */
    public class LotteryCell extends Group {
        public LotteryDialog dialog = LotteryDialog.this;
        public Label numLabel;
        public Group onGroup;
        public Group offGroup;
        public Actor img;
        public int amount;

        public LotteryCell() {
            // The template has to load first, because the findActor lookups below search the
            // children it adds.
            UiLoader.loadTemplate(this, "lotteryItem");
            numLabel = (Label) findActor("numLabel");
            onGroup = (Group) findActor("onGroup");
            offGroup = (Group) findActor("offGroup");
            offGroup.setVisible(true);
            onGroup.setVisible(false);
            img = onGroup.findActor("img");
            UiUtils.initLayout(this);
        }
    }

    /** Counts a draw ("lotteryTimes"), which picks the next draw's guaranteed reward. */
    public void incrLotteryTimes() {
        // After this write, the next initProperties uses config number (times + 1) % 100 + 1; for
        // example, a counter of 0 moves the next draw from entry 1 to entry 2.
        int times = PreferencesUtil.getInt(PlayerData.getInstance().settingPrefs, "lotteryTimes", 0);
        PreferencesUtil.putInt(PlayerData.getInstance().settingPrefs, "lotteryTimes", times + 1, true);
    }

    public final void buildGrid() {

        // Replaces the list and clears lotteryGroup, so a rebuild after a successful login leaves
        // no old cells behind.
        cells = new ArrayList<LotteryCell>(9);
        ((Group) ui.lotteryGroup).clearChildren();
        Group group = new Group();

        float spacing = 30.0F;
        float maxWidth = spacing;
        float maxHeight = spacing;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int amount;
                amount = currentReward.count;
                LotteryCell cell = new LotteryCell();
                // Every cell's listener gets the same amount, currentReward.count, together with
                // the dialog and the cell.
                cell.addListener(new LuckyPackClickListener(this, cell, amount));
                // These are overwritten on every pass, so the group size below uses the last
                // cell's size.
                maxWidth = cell.getWidth();
                maxHeight = cell.getHeight();
                // Cells sit 20 units apart, and rows count from the top: row 0 is at y = 2 *
                // (height + 20). For example, with 100x100 cells, column 1 of row 2 goes to (120,
                // 0).
                cell.setPosition((cell.getWidth() + 20.0F) * col, (cell.getHeight() + 20.0F) * (2 - row));
                group.addActor(cell);
                cells.add(cell);
            }
        }
        // spacing / 3 * 4 = 40, which matches the two 20-unit gaps; 100-wide cells give 340. The
        // group is then centred in lotteryGroup.
        group.setSize(maxWidth * 3 + spacing / 3 * 4, maxHeight * 3 + spacing / 3 * 4);
        group.setPosition((((Group) ui.lotteryGroup).getWidth() / 2 - group.getWidth() / 2),
                (((Group) ui.lotteryGroup).getHeight() / 2 - group.getHeight() / 2));
        ((Group) ui.lotteryGroup).addActor(group);

    }

    public void bindListeners() {
        ((BuyButton) ui.targetsGroup).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.close");
                // Closes the dialog and passes closeCallback on to hide.
                hide(closeCallback);
                super.clicked(event, x, y);
            }

            ;
        });
        ((BuyButton) ui.typeGroup).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.close");
                // The UI changes are posted with Gdx.app.postRunnable so they run on the render
                // thread, whatever thread delivers the login response.
                LorroLixCallback lorroLixCallback = new LorroLixCallback() {
                    @Override
                    public void callback(final LorroLixCallback.CallbackData response) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                if (response.result) {
                                    // On success the reward pool is regenerated and the grid
                                    // rebuilt. The counter is read again, so the guaranteed reward
                                    // only changes if incrLotteryTimes has run since the last
                                    // build.
                                    LotteryDialog.this.initProperties();
                                    LotteryDialog.this.buildGrid();
                                    ((Group) ui.lotteryGroup).setVisible(true);
                                    ((Group) ui.operGroup).setVisible(true);
                                    ((ActionButton) ui.moveLabel).setVisible(false);
                                    ui.levelLabel.setVisible(true);
                                    ui.infoGroup.setVisible(false);
                                    claimed = true;
                                } else {
                                    // On failure, response.msg is used as the localization key for
                                    // the toast text.
                                    ToastHelper.createToast(LorroLix.localization.getString(response.msg)).showOnStage(getStage());
                                }
                            }
                        });
                    }
                };
                // login is called only when isLoggedIn() already returns true; otherwise the click
                // only plays the sound.
                if (AccountManager.isLoggedIn()) {
                    AccountManager.login(lorroLixCallback);
                }
            }
        });

        ((ActionButton) ui.moveLabel).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                LorroLixCallback lorroLixCallback = new LorroLixCallback() {
                    @Override
                    public void callback(final LorroLixCallback.CallbackData response) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                // Unlike the other operation button, success here keeps the
                                // current grid and hides the close button.
                                if (response.result) {
                                    claimed = true;
                                    ui.levelLabel.setVisible(true);
                                    ((ActionButton) ui.moveLabel).setVisible(false);
                                    ui.closeButton.setVisible(false);
                                } else {
                                    ToastHelper.createToast(LorroLix.localization.getString(response.msg)).showOnStage(getStage());
                                }
                            }
                        });
                    }
                };
                if (AccountManager.isLoggedIn()) {
                    AccountManager.login(lorroLixCallback);
                }
            }

            ;
        });

        ((ImageButton) ui.infoButton).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                // Clearing the actions restarts the fade on a repeat click. Color.CLEAR sets alpha
                // to 0, so the fade-in starts from transparent.
                ui.instructionGroup.clearActions();
                ui.instructionGroup.setColor(Color.CLEAR);
                // Fades in over 0.2 s, holds for 3 s, fades out over 0.1 s and then hides, about
                // 3.3 s in total.
                ui.instructionGroup.addAction(Actions.sequence(Actions.visible(true),
                        Actions.alpha(1, 0.2F), Actions.delay(3), Actions.alpha(0, 0.1F), Actions.visible(false)));
            }

            ;
        });
    }

}
