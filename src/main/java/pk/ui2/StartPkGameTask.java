/*
 * Last step of matching: it sets started, which stops the repeating matching sound, then switches
 * to the PK game screen. It passes the level data and all four players in a map under these keys.
 */
package pk.ui2;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.PKGameScreen;

import java.util.HashMap;

public class StartPkGameTask implements Runnable{

    public final PkMatchingDialog dialog;

    public StartPkGameTask(PkMatchingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.started = true;
        HashMap<String, Object> gameData = new HashMap<>();
        gameData.put("levelData", dialog.levelData);
        gameData.put("selfPlayer", dialog.selfPlayer);
        gameData.put("teammatePlayer", dialog.teammate);
        gameData.put("aiPlayer1", dialog.aiPlayer1);
        gameData.put("aiPlayer2", dialog.aiPlayer2);
        GameHolder.get().goScreen(PKGameScreen.class, gameData);
    }
}
