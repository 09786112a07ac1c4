/*
 * Panel of five booster buttons for a PK battle, each built from the boosterItemPK layout and
 * showing the count stored in user data. A touch on a button plays a sound and schedules the
 * booster on the PkBoard's boosterHandler. Touches count only while the level has started and is
 * neither finished nor waiting for a fall, and the magic wand also needs wandLocked false.
 * consumeBooster lowers a stored count, floored at zero, and refreshes that button. The close
 * button runs closeCallback through RunnableClickListener.
 */
package pk.ui;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ContentPanelBinder;
import app.ui.ResultDialogBinder;
import board.BoosterPanel;
import board.GameContext;
import cn.lorrolix.pk.core.entity.BoosterType;
import app.userdata.UserData;
import app.game.view.GameView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.HashMap;
import java.util.Map;

public class PkBoosterPanel extends Group implements BoosterPanel {

    /**
     * Run by the close button via RunnableClickListener, which reads it at click time; left null,
     * a click only plays the sound.
     */
    public Runnable closeCallback;

    public ContentPanelBinder ui = new ContentPanelBinder(0);

    public PkLevel level;

    /**
     * Holds only the five buttons built in the constructor, keyed by their type.
     */
    public Map<BoosterType, BoosterButton> boosterButtons;

    public GameContext screen;

    public PkBoosterPanel(GameContext screen) {

        this.screen = screen;

        // The screen must be an PkGameContext, or this cast throws.
        level = ((PkGameContext) screen).level;

        boosterButtons = new HashMap<BoosterType, BoosterButton>();

        // The layout is bound and its actors attached before ui.contentGroup and ui.closeButton
        // are used below.
        UiLoader.bind(this, "boosterViewPK");
        ui.bindActors(this);

        //booster1~5
        BoosterButton booster1 = new BoosterButton(BoosterType.boosterEnergy);
        BoosterButton booster2 = new BoosterButton(BoosterType.boosterFreeze);
        BoosterButton booster3 = new BoosterButton(BoosterType.boosterBlackWhite);
        BoosterButton booster4 = new BoosterButton(BoosterType.boosterRefresh);
        BoosterButton booster5 = new BoosterButton(BoosterType.boosterMagicWand);

        boosterButtons.put(BoosterType.boosterEnergy, booster1);
        boosterButtons.put(BoosterType.boosterFreeze, booster2);
        boosterButtons.put(BoosterType.boosterBlackWhite, booster3);
        boosterButtons.put(BoosterType.boosterRefresh, booster4);
        boosterButtons.put(BoosterType.boosterMagicWand, booster5);

        //layout boosters
        Group g = new Group();
        // childrenOnly makes the row group ignore touches itself while still passing them on to
        // the buttons.
        g.setTouchable(Touchable.childrenOnly);
        UiUtils.arrange(g, 30, 0, booster1, booster2, booster3, booster4, booster5);
        ui.contentGroup.addActor(g);
        UiUtils.alignCenter(g);

        addBoosterListener(booster1);
        addBoosterListener(booster2);
        addBoosterListener(booster3);
        addBoosterListener(booster4);
        addBoosterListener(booster5);

        ui.closeButton.addListener(new RunnableClickListener(this));
    }

    @Override
    public void consumeBooster(String boosterType, int count) {
        BoosterType boosterTypeObj=BoosterType.getBoosterType(boosterType);
        BoosterButton boosterButton = boosterButtons.get(boosterTypeObj);
        int remaining = boosterButton.count - count;
        int count2 = remaining < 0 ? 0 : remaining;

        String key = boosterButton.booster.code;
        int value = count2;

        PreferencesUtil.putInt(UserData.getInstance().prefs, key, value, true);

        boosterButton.refreshSkeleton();
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void reset() {
    }

    public final void addBoosterListener(final BoosterButton button) {
        button.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button1) {
                // Logged before the checks, so ignored touches are logged too.
                PreferencesUtil.log(button, "action_booster/BoosterClicked");
                // Touches do nothing until the level has started, and nothing while it is finished
                // or waiting for tiles to fall.
                if (!level.finished && !level.waitingForFall && level.started) {

                    if (button.booster == BoosterType.boosterMagicWand) {
                        // The wand also needs wandLocked to be false; on use it shows the fourth
                        // image and hides the second group.
                        if (!level.wandLocked && button.count > 0) {
                            SoundManager.playSound("pk/sound.pk.booster.magic");
                            //magic wand
                            button.useBooster();

                            ((Image) button.ui.fourth).setVisible(true);
                            ((Group) button.ui.second).setVisible(false);
                        }
                    } else {
                        if (button.count > 0) {
                            SoundManager.playSound("pk/sound.pk.booster.use");
                            button.useBooster();
                        }
                    }

                }

                // Returning true handles the touch even when no booster was used, so this listener
                // also receives the touch-up.
                return true;
            }
        });
    }

    /**
     * Returns the button's centre in stage coordinates, e.g. a 100x80 button maps local (50,40)
     * onto the stage; a type with no button returns (0,0).
     */
    public Vector2 getBoosterCenter(BoosterType booster) {
        Actor actor = boosterButtons.get(booster);
        Vector2 pos = new Vector2();
        if (actor != null) {
            pos.set(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            pos = actor.localToStageCoordinates(pos);
        }
        return pos;
    }

    /**
     * One booster's icon and count from the boosterItemPK layout; count is filled from UserData by
     * refreshSkeleton.
     */
    public class BoosterButton extends Group {

        public BoosterType booster;
        public int count;

        public ResultDialogBinder ui = new ResultDialogBinder(0);

        public BoosterButton(BoosterType booster) {
            this.booster = booster;
            UiLoader.bind(this, "boosterItemPK");
            ui.bindActors(this);

            ((ImageButton) ui.fifth).getStyle().imageUp = UiUtils.loadDrawable(booster.image);
            // Runs after the normal icon is set, so a zero count replaces it with imageOff.
            refreshSkeleton();

            setName(booster.code);
        }

        /**
         * Only a zero count changes the icon and hides the second group; a non-zero count leaves
         * both as they are.
         */
        public final void refreshSkeleton() {

            int count = UserData.getInstance().getBoosterCount(booster.code);
            this.count = count;
            ((Label) ui.first).setText("" + count);

            if (count == 0) {
                ((ImageButton) ui.fifth).getStyle().imageUp = UiUtils.loadDrawable(booster.imageOff);
                ((Group) ui.second).setVisible(false);
            }
        }

        /**
         * Plays the click and schedules the booster by code on the board's boosterHandler;
         * screen.getView() must be the PkBoard, and the count is not changed here.
         */
        public void useBooster() {
            SoundManager.playSound("common/sound.button.click");
            PkBoard b = (PkBoard) screen.getView();
            b.boosterHandler.scheduleAction(booster.code, null);
        }

    }
}
