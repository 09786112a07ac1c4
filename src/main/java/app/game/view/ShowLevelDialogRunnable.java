/*
 * Reads the current level's data afresh from the reader and builds a LevelPassDialog for it,
 * passing false as the second argument. When the dialog closes, the account session is cleared.
 */
package app.game.view;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import app.dialog.LevelPassDialog;

import app.dailycheckin.TaggedCallback;

public class ShowLevelDialogRunnable implements Runnable {
    public final LevelController controller;

    public ShowLevelDialogRunnable(LevelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        LevelController level = controller;
        LevelDataDefinition passLevelData = new LevelDataReaderAgent()
                .getLevelData(level.levelState.levelNumber);
        // On a weekend with the pass level reached, the fresh data is marked as a win-streak level
        // and given the current streak level count.
        if (TaggedCallback.getInstance().isPassLevelReached() && TaggedCallback.getInstance().isWeekend()) {
            passLevelData.setWinStreak(true);
            passLevelData.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
        }
        LevelPassDialog dialog = new LevelPassDialog(passLevelData, false);
        dialog = (LevelPassDialog) dialog.build(level.screen.getStage());
        dialog.setCloseCallback(new ResetRunnable(level));
    }
}
