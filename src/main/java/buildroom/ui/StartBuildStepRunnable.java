/*
 * Starts a build step. It charges its star price and highlights the step's actor, then registers a
 * BuildStep with the helper. Last, it reloads the room state and returns the room to idle with
 * buttons shown, progress hidden and touch enabled.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStep;
import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;

import app.dailycheckin.PlayerData;
import app.resource.SoundManager;

public class StartBuildStepRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
    public final BuildStepDefine define;

    public StartBuildStepRunnable(BuildRoomPanel buildRoom, BuildStepDefine bstd) {
        this.buildRoom = buildRoom;
        this.define = bstd;
    }

    @Override
    public void run() {
        // Pay for the step in stars, never letting the balance drop below zero
        PlayerData playerData = PlayerData.getInstance();
        int price = this.define.getPrice();
        // The result can go negative; with 3 stars and a price of 5 it is -2, which is stored as
        // 0.
        int stars = playerData.getStars() - price;
        playerData.setStars(stars < 0 ? 0 : stars);
        // The displayed balance is refreshed right after the stars change.
        buildRoom.refreshCoinAndStar();
        SoundManager.playSound("build/sound.build.cancel");
        // The step's actor is found by its id as a string, as with other step actors.
        buildRoom.playHighlight(buildRoom.findActor("" + define.getId()));
        // The new step records the define's id, the room's current sequenceIndex and the define
        // itself before the helper starts it.
        BuildStep buildStep = new BuildStep();
        buildStep.setStepId(this.define.getId());
        buildStep.setSelectIndex(buildRoom.sequenceIndex);
        buildStep.setStepDefine(this.define);
        BuildStepHelper.getInstance().startBuildStep(buildStep);
        // The state is reloaded only after the helper has started the step, so the room picks it
        // up.
        buildRoom.reloadState();
        buildRoom.screen.showButtons();
        // 0 != 0 is false, so the progress group is hidden, and 1 != 0 below enables touch.
        buildRoom.setProgressGroupVisible(0 != 0);
        buildRoom.setCanTouch(1 != 0);
        this.buildRoom.setCanTouch(1 != 0);
    }
}
