/*
 * The smallest view contract an element needs: the stage it adds actors to.
 */
package board;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The view a board's elements live in (GameView, and the PK board built on it).
 */
public interface BoardContext {
	Stage getStage();
}
