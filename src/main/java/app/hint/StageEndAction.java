/*
 * Pipeline step with priority 2 that hands the board's spawn points to the screen's stage-end
 * handler and then continues the chain at once.
 */
package app.hint;

import java.util.Map;

import app.game.GameScreen;
import app.game.view.GameView;
import app.dailycheckin.TaskCallback;

public class StageEndAction extends ActionBase {

    public GameScreen game;

    public StageEndAction(GameView view) {
        super(view);
        this.priority = 2;
        // The view passed in must be a GameScreen, or this cast throws.
        game = (GameScreen) view;
    }

    @Override
    public void execute(Map<String, Object> context, TaskCallback callback) {
        // stage end
        game.stageEnd.onEnd(game.board.spawnPoints);

        callback.nextCallback(context);
    }
}
