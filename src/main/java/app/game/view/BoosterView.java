/*
 * Shows three booster buttons beside the board and tracks which one the player has picked. Each
 * BoosterItem reads its count and unlock state from PlayerData in refresh, so the stored values
 * decide what the item shows. setCount writes through PlayerData and then refreshes. A click on an
 * unlocked item either toggles it as the single selection or, when it has nothing left, opens the
 * buy dialog. Callers read the selection through getSelectedBoosterCode and call useBooster, which
 * clears the selection and spends the count.
 */
package app.game.view;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.match3.core.entity.PassCondition;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

import app.dailycheckin.DailyCheckIn;
import app.dailycheckin.PlayerData;

import app.dialog.BuyBoosterDialog;

import app.ui.MenuViews;

import board.BoosterPanel;
import board.GameContext;
import board.LevelBoard;
import board.LevelUi;

public class BoosterView extends Group implements BoosterPanel {
    public LevelBoard levelState;
    /**
     * Keyed by BoosterType.code; the same code is what getSelectedBoosterCode returns and what
     * useBooster looks up.
     */
    public Map<String, BoosterItem> boosterItems;

    /**
     * At most one item is selected at a time, and null means none; reset clears it and a click
     * sets it.
     */
    public BoosterItem selectedBooster;

    public BoosterView(GameContext screen) {
        LevelUi levelScreen = (LevelUi) screen;
        // levelState must be set here, before the BoosterItems below are built, because each
        // item's constructor reads levelState.levelNumber.
        this.levelState = levelScreen.board;
        PassCondition passCondition = this.levelState.passCondition;
        this.boosterItems = new HashMap<String, BoosterItem>();

        UiLoader.bind(this, "boosterView");
        // positions is created by its field initializer, which runs before this constructor body,
        // so it can be bound here; binding fills source, extra and items, whose coordinates place
        // the three items.
        positions.bindActors(this);
        BoosterType type1 = BoosterType.boosterA;
        BoosterType type2 = BoosterType.boosterB;
        BoosterType type3 = BoosterType.boosterC;

        BoosterItem boosterView1 = new BoosterItem(type1);
        BoosterItem boosterView2 = new BoosterItem(type2);
        BoosterItem boosterView3 = new BoosterItem(type3);

        boosterView1.setPosition(((Group) positions.source).getX(), ((Group) positions.source).getY());
        boosterView2.setPosition(((Group) positions.extra).getX(), ((Group) positions.extra).getY());
        boosterView3.setPosition(((Group) positions.items).getX(), ((Group) positions.items).getY());

        this.addActor(boosterView1);
        this.addActor(boosterView2);
        this.addActor(boosterView3);

        // Each item gets its own listener, and the handler compares the clicked item with
        // selectedBooster by identity.
        addClickListener(boosterView1);
        addClickListener(boosterView2);
        addClickListener(boosterView3);

        boosterItems.put(type1.code, boosterView1);
        boosterItems.put(type2.code, boosterView2);
        boosterItems.put(type3.code, boosterView3);

        this.setName("__BoosterView__");
    }

    public DailyCheckIn positions = new DailyCheckIn(1);

    @Override
    public String getSelectedBoosterCode() {
        // Null when nothing is selected.
        if (selectedBooster != null) {
            return selectedBooster.type.code;
        }
        return null;
    }

    @Override
    public void useBooster(String boosterCode, int count) {
        // Clearing the selection first means a used booster is deselected even when no count is
        // spent.
        reset();
        BoosterItem boosterItem = boosterItems.get(boosterCode);
        // On the level where a booster unlocks, using it costs nothing. Elsewhere setCount clamps
        // at zero, so a count of 1 used with count 2 stores 0.
        if (!boosterItem.unlocksNow) {
            boosterItem.setCount(boosterItem.count - count);
        }
    }

    @Override
    public void reset() {
        selectedBooster = null;
        // Puts every item back in the unselected look, with zqHolder shown and stringHolder
        // hidden; selecting an item swaps these two.
        for (String code : boosterItems.keySet()) {
            BoosterItem boosterItem = boosterItems.get(code);
            ((Image) boosterItem.view.zqHolder).setVisible(true);
            ((Image) boosterItem.view.stringHolder).setVisible(false);
        }
    }

    public final void addClickListener(final BoosterItem booster) {
        booster.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while the board is not idle. The event is logged before the
                // unlock check, so clicks on locked items are logged too.
                if (levelState.isIdle()) {
                    PreferencesUtil.logEvent(booster, "action_booster/BoosterClicked");
                    if (booster.unlocked) {
                        SoundManager.playSound("common/sound.button.click");
                        // Clicking the already selected item only deselects it.
                        if (selectedBooster == booster) {
                            reset();
                        } else {
                            reset();
                            // An empty booster opens the buy dialog instead of being selected,
                            // except on its unlock level. When the dialog closes, every item
                            // re-reads its count from PlayerData, so counts the dialog stored
                            // appear; setCount skips locked items.
                            if (booster.count <= 0 && !booster.unlocksNow) {
                                BuyBoosterDialog dialog = (BuyBoosterDialog) new BuyBoosterDialog(booster.type).build(BoosterView.this.getStage());
                                dialog.setCloseCallback(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (String code : boosterItems.keySet()) {
                                            boosterItems.get(code).setCount(PlayerData.getInstance().getInt(code));
                                        }
                                    }
                                });
                            } else {
                                selectedBooster = booster;
                                ((Image) booster.view.zqHolder).setVisible(false);
                                ((Image) booster.view.stringHolder).setVisible(true);

                                // Re-reads the count and unlock state from PlayerData.
                                booster.refresh();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * One booster button. count and unlocked are copies of PlayerData values and are overwritten
     * on every refresh.
     */
    public class BoosterItem extends Group {
        public BoosterType type;
        public int count;
        public boolean unlocked;
        public boolean unlocksNow;
        public MenuViews view = new MenuViews(0);
        public BoosterItem(BoosterType type) {
            this.type = type;
            // True only on the level whose number equals the type's unlock level.
            this.unlocksNow = levelState.levelNumber == type.unlockedLevel;

            UiLoader.bind(this, "boosterItem");
            view.bindActors(this);

            ((ImageButton) view.progressBar).getStyle().imageUp = UiUtils.loadDrawable(this.type.image);
            // refresh has to run after bindActors, since it writes to the bound view actors.
            refresh();

            this.setName(type.code);
        }

        /**
         * Locked items ignore the call, and a negative count is stored as zero.
         */
        public void setCount(int count) {
            if (!unlocked) {
                return;
            }
            if (count < 0) {
                count = 0;
            }
            PlayerData.getInstance().setInt(this.type.code, count);
            this.refresh();
        }

        public final void refresh() {
            this.count = PlayerData.getInstance().getInt(this.type.code);
            // An item is unlocked once the next level to play reaches its unlock level: passLevel
            // 4 with unlockedLevel 5 gives 5 >= 5, so it is unlocked.
            this.unlocked = PlayerData.getInstance().getPassLevel() + 1 >= this.type.unlockedLevel;
            ((Label) this.view.sourceContext).setText("" + count);

            if (unlocked) {
                ((Group) view.contextHolder).setVisible(true);
                ((ImageButton) view.lazyHolder).setVisible(false);
                // On the unlock level, bgOffImage shows and both self and spineHolder hide.
                // Otherwise a count of 0 shows spineHolder and a positive count shows self.
                if (unlocksNow) {
                    ((Image) view.bgOffImage).setVisible(true);
                    ((Group) view.self).setVisible(false);
                    ((Image) view.spineHolder).setVisible(false);
                } else {
                    ((Image) view.bgOffImage).setVisible(false);
                    if (count <= 0) {
                        ((Image) view.spineHolder).setVisible(true);
                        ((Group) view.self).setVisible(false);
                    } else {
                        ((Image) view.spineHolder).setVisible(false);
                        ((Group) view.self).setVisible(true);
                    }
                }
            } else {
                ((Group) view.contextHolder).setVisible(false);
                ((ImageButton) view.lazyHolder).setVisible(true);
            }
        }

    }
}
