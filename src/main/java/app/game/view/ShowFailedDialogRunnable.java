/*
 * Plays the failure sound, then builds a FailureDialog on the controller's screen stage and shows
 * it there; onLevelFailed posts this with a 0.2 s delay.
 */
package app.game.view;

import app.resource.SoundManager;
import app.resource.UiUtils;

import app.dialog.FailureDialog;

public class ShowFailedDialogRunnable implements Runnable {
    public final LevelController controller;

    public ShowFailedDialogRunnable(LevelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        SoundManager.playSound("game/sound.game.failed");
        FailureDialog dialog = new FailureDialog(controller.screen);
        dialog = (FailureDialog) dialog.build(controller.screen.getStage());
        UiUtils.showDialog(dialog, controller.screen.getStage());
    }
}
