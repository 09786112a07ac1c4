/*
 * Shows the PK mode help as a carousel of six pages, each pairing a spine animation name with a
 * localized text key, stepped with wrap-around by two arrow buttons. Other buttons open the
 * matching dialog, the booster shop and the leaderboard screen of type 2. The shop hides this
 * dialog's top bar and, on close, refreshes coins and shows the bar again. show and hide fade
 * alpha over 0.2 s, and hide removes the dialog after running its callback.
 */
package pk.ui2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.screens.LeaderboardScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseDialog2;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.reward.ScorePkItem;
import app.ui.EventParams;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;
import app.resource.SoundManager;

public class PkDescDialog extends BaseDialog2 {

    public LevelDataDefinition levelData;

    /**
     * The two lists are parallel: page i plays helpKeys[i] and shows the text for descKeys[i].
     * They must keep the same length and order, or showHelp goes out of range.
     */
    public List<String> helpKeys, descKeys;

    public PkDescDialog(LevelDataDefinition levelData) {
        super(true);
        this.levelData = levelData;

        helpKeys = new ArrayList<>();
        helpKeys.add("help");
        helpKeys.add("helpBoosterEnergy");
        helpKeys.add("helpBoosterFreeze");
        helpKeys.add("helpBoosterBlackWhite");
        helpKeys.add("helpBoosterRefresh");
        helpKeys.add("helpBoosterMagicWand");

        descKeys = new ArrayList<>();
        descKeys.add("vpk/pk_description");
        descKeys.add("vpk/pk_booster_description_1");
        descKeys.add("vpk/pk_booster_description_2");
        descKeys.add("vpk/pk_booster_description_3");
        descKeys.add("vpk/pk_booster_description_4");
        descKeys.add("vpk/pk_booster_description_5");
    }


    public EventParams ui = new EventParams(2);

    @Override
    public void bindUI() {
        UiLoader.loadXml(this, "ui/dialog/pk_desc_dialog.xml");
    }

    @Override
    public void bindListeners() {

        // Builds the matching dialog on the same stage; this dialog is not hidden here.
        bindClickListener((BuyButton) ui.eventSignals, new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Stage stage = getStage();

                new PkMatchingDialog(levelData).build(stage);

            }
        });

        bindClickListener((BuyButton) ui.viewSignals, new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Stage stage = getStage();

                hideTopBar();

                // The shop may have spent coins, so its close refreshes the coin display and
                // restores the top bar hidden just above.
                BoosterBuyDialog dialog = (BoosterBuyDialog) new BoosterBuyDialog().build(stage);
                dialog.setCloseCallback(new Runnable() {
                    @Override
                    public void run() {
                        refreshCoins();
                        showTopBar();
                    }
                });
            }
        });

        bindClickListener((ImageButton) ui.signalsParams, new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                // Wraps backwards: from page 0 it jumps to page 5, the last of six.
                index -- ;
                if(index < 0) index = helpKeys.size() - 1;

                showHelp(index);
            }
        });

        bindClickListener((ImageButton) ui.clock, new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                // Wraps forwards: from page 5 it returns to page 0.
                index ++ ;
                if(index > helpKeys.size() - 1) index = 0;

                showHelp(index);
            }
        });

        bindClickListener((ImageButton) ui.currentTimeProvider, new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");

                GameHolder.get().goScreen(LeaderboardScreen.class, new VMap().set("type", 2));
            }
        });

    }

    /**
     * Current help page, shared by both arrow listeners and kept within 0 to helpKeys.size() - 1.
     */
    public int index = 0;

    @Override
    public void initUI() {

        ui.bindViews(this);
        
        showHelp(0);

        // spacing and the score item are set before layoutTopBar, so the layout includes them.
        spacing = 50f;
        setupTopBar(false);
        ScorePkItem spi = new ScorePkItem();
        rewardItem = spi;
        topItems.add(spi);


        layoutTopBar();
        showTopBar();

    }

    @Override
    public void postProcessUI() {
        UiUtils.adjustToStage((ImageButton) ui.deviceInfo, getStage(), 10);
    }

    @Override
    public void hide(final Runnable callback) {
        // Touch is disabled first, so no button fires during the fade. The callback runs before
        // removeActor, while the dialog is still on the stage.
        setCanTouch(false);
        addAction(sequence(
                alpha(0, .2f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }),
                Actions.removeActor()));
    }

    @Override
    public void show(){
        setCanTouch(true);
        // Starts fully transparent, then fades to full alpha over 0.2 s.
        setColor(Color.CLEAR);
        addAction(sequence(alpha(0), alpha(1,.2f)));
    }

    /**
     * The parameter shadows the field: the arrows pass the updated field and initUI passes 0. The
     * animation is set to loop.
     */
    public final void showHelp(int index){

        String key = helpKeys.get(index);
        String key2 = descKeys.get(index);

        SpineActor spine = ((SpineActor)ui.extraSignals);

        spine.setAnimation(key, true);

        ((Label)ui.appInfo).setText(LorroLix.localization.getString(key2));
    }
}
