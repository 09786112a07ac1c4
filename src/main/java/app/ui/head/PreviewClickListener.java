/*
 * Opens a reward preview above the gift box of a PassLevelPointer. Each click plays the button
 * sound, removes any earlier preview found by name and adds a RewardDialog of the low-tier rewards
 * to the stage. It then pushes the dialog back inside the world bounds and runs a show action,
 * after which the dialog removes itself.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import app.model.reward.Reward;
import app.model.reward.RewardFactory;

import app.reward.RewardDialog;

import app.resource.SoundManager;

import config.GameConfig;

import account.AccountManager;

public class PreviewClickListener extends ClickListener {
    public final PassLevelPointer passPointer;

    public PreviewClickListener(PassLevelPointer passPointer) {
        this.passPointer = passPointer;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        Actor target = passPointer.pointer.root;
        List<Reward> rewards = RewardFactory.getLowTierRewards();
        Stage stage = passPointer.getStage();
        // Only one preview exists at a time: the previous one is found by this fixed name, its
        // actions are cleared and it is removed.
        Actor oldActor = stage.getRoot().findActor("__PREVIEW_ACTOR");
        if (oldActor != null && oldActor.getParent() != null) {
            oldActor.clearActions();
            oldActor.remove();
        }
        
        RewardDialog rewardDialog = new RewardDialog(rewards);
        rewardDialog.setName("__PREVIEW_ACTOR");
        // The anchor is the top centre of the gift box in stage coordinates, and the dialog's
        // centre goes 100 above it.
        Vector2 p = target.localToStageCoordinates(new Vector2(target.getWidth() / 2F, target.getHeight()));
        rewardDialog.setPosition(p.x, p.y + 100, Align.center);
        stage.addActor(rewardDialog);

        // 确保dialog在舞台有效区域之内
        if (rewardDialog.getStage() != null) {
            Vector2 temp = rewardDialog.localToStageCoordinates(new Vector2());
            int gapToSide = 10;
            // On left overflow the dialog moves right by delta and the background image moves left
            // by up to the same amount. The image keeps its stage position where it can, but never
            // comes within 40 of the dialog's left edge; e.g. temp.x 4 with image x 100 gives
            // delta 6 and t 6.
            if (temp.x < gapToSide) {
                float delta = gapToSide - temp.x;
                rewardDialog.moveBy(delta, 0);
                float t = Math.min(delta, ((Image) rewardDialog.background.items).getX() - 40);
                ((Image) rewardDialog.background.items).moveBy(-t, 0);
            }
            // Right overflow mirrors the left case: getX(16) is the image's right edge, which is
            // kept at least 40 from the dialog's right side.
            if (temp.x + rewardDialog.getWidth() > GameConfig.worldWidth - gapToSide) {
                float delta = (temp.x + rewardDialog.getWidth()) - (GameConfig.worldWidth - gapToSide);
                rewardDialog.moveBy(-delta, 0);
                float t = Math.min(delta, rewardDialog.getWidth() - 40 - ((Image) rewardDialog.background.items).getX(16));
                ((Image) rewardDialog.background.items).moveBy(t, 0);
            }
            // When the dialog overshoots the top, it moves down by exactly that overshoot.
            if (temp.y + rewardDialog.getHeight() > GameConfig.worldHeight) {
                rewardDialog.moveBy(0, GameConfig.worldHeight - (temp.y + rewardDialog.getHeight()));
            }
        }

        // Starts transparent before the loaded show action runs, then removeActor takes the dialog
        // off the stage when that action ends.
        rewardDialog.setColor(Color.CLEAR);
        rewardDialog.addAction(Actions.sequence(AccountManager.loadAction("action_dialog/ToastDialogShow"), Actions.removeActor()));
    }
}
