package app.fill;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import board.LevelBoard;

public class SkipClickListener extends ClickListener {
    public final WinSequence owner;
    public final Group skipGroup;

    public SkipClickListener(WinSequence winSequence, Group skipGroup) {
        this.owner = winSequence;
        this.skipGroup = skipGroup;
    }

    /**
     * The hasHints flag makes the skip act only once. Each move left is worth 5000 points,
     * so 4 moves add 20000. The button is then removed and the bottom bar refreshed.
     */
    public void clicked(InputEvent event, float x, float y) {
    	LevelBoard level = this.owner.level;
    	if(level.hasHints) {
            return;
        }
    	level.hasHints = true;
        
        level.waitingForFall = true;
        
        int tail = level.progress.moves;
        if(tail > 0) {
            owner.gameScreen.context.getTopBar().addScore(tail*5000);

        }
        
        skipGroup.remove();
        owner.gameScreen.context.getBottomBar().refresh();
    }
}
