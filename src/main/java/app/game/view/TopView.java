/*
 * Standard top bar of a level. It keeps the moves label in step with progress.moves, adds to
 * progress.score, pulses and colours the moves group as a warning, and wires up the settings
 * button. initProperties copies levelData and progress from the board and must run before initUI,
 * which uses both to set the move limit and the labels. The lifecycle and story hooks are empty
 * here, and getItemAt gives no target, so getItemPosition returns null unless a subclass overrides
 * them.
 */
package app.game.view;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.screens.LevelScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.resource.SoundManager;
import app.resource.UiUtils;

import config.GameConfig;

import model.Progress;

import cn.lorrolix.roleui.TargetActor;

import board.GameContext;
import board.LevelBoard;
import board.PanelView;

public class TopView extends Group implements PanelView {

    public LevelBoard board;
    public LevelDataDefinition levelData;
    public Progress progress;

    public Group targetsGroup;
    public Group rightGroup;
    public Group numGroup;

    public Actor settingButton;

    public Group moveGroup;
    public Label moveLabel;
    public Label levelLabel;
    public Runnable onClickCallback;
    /** The board, under the name the top bars of the modes read (context.gameOver). */
    public LevelBoard context;

    public TopView(GameContext view) {
        // board and context hold the same board.
        this.board = context = view.getBoard();
        this.setName("__TopView__");
    }

    @Override
    public synchronized void addScore(int score) {
        // Each add is made while holding the progress lock as well as this view's lock.
        synchronized (progress) {
            progress.score += score;
        }
    }

    @Override
    public void addMoves(int moves) {
        progress.moves += moves;
        moveLabel.setText(progress.moves + "");
    }

	@Override
    public void decreaseMoves(int moves) {
        // Moves never go below zero: 2 moves minus 3 leaves 0.
        int remaining = progress.moves - moves;
        if (remaining < 0) {
            remaining = 0;
        }
        progress.moves = remaining;
        moveLabel.setText(progress.moves + "");
    }

	@Override
    public void showWarning() {
        moveLabel.setColor(Color.RED);
        // The pulse grows to 1.5 times in 0.4 s and shrinks back in 0.3 s, and repeats until
        // clearWarning clears the actions.
        moveGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.4f), Actions.scaleTo(1, 1, 0.3f))));
    }

	@Override
	public void clearWarning() {
		moveLabel.setColor(Color.WHITE);
		// The endless loop stops only when its actions are cleared, and the scale is reset because
		// the loop may stop partway.
		moveGroup.clearActions();
		moveGroup.setScale(1f);	
	}
	
    public void onEnter() {
    }

    /** The mode's story figure comes in, cheers, celebrates the win; the standard bar has none. */
    public void playEnter() {
    }

    public void playHappy() {
    }

    public void playSuccess() {
    }

    public void onShow() {
    }

    /** A goal advanced (TargetActor.addProgress): the story figure cheers. */
    public void onTargetProgress() {
        playHappy();
    }

    public void onOpen() {

    }

    @Override
    public int findGoal(String key) {
        // No goal lookup here; this always returns 0.
        return 0;
    }

	@Override
    public void onHide() {
    }

    public void onClosed() {
    }

    public void initProperties() {
        levelData = board.levelData;
        progress = board.progress;
        levelData.getStarScores();
        levelData.getPassCondition();
    }

    public void layoutElements() {
        UiUtils.adjustPosition(targetsGroup, this.getStage(), Align.topLeft);
        UiUtils.adjustPosition(settingButton, this.getStage(), Align.topRight);
    }

    public void bindUI() {

    }

	@Override
    public void onItemChanged(int target, int count) {
    }

	@Override
    public void onItemRemoved(int target, int count) {
    }

	@Override
    public Vector2 getLabelStagePosition() {
		// Gives the centre of the moves label in stage coordinates. The returned vector is
		// tempPosition itself, so a caller must copy it before the next call.
		return moveLabel.localToStageCoordinates(tempPosition.set(moveLabel.getPrefWidth() / 2, moveLabel.getPrefHeight() / 2));
    }

    public void initUI() {
        // Moves start at the level's move limit, and daily challenges hide the level number.
        progress.moves = levelData.getPassCondition().getMoveLimit();
        moveLabel.setText(levelData.getPassCondition().getMoveLimit());
        levelLabel.setText(board.levelNumber);

        if (board.levelData.isDailyChallenge()) {
            levelLabel.setVisible(false);
        }
    }

	@Override
	public Vector2 getItemPosition(int targetId) {
		TargetActor targetActor = getItemAt(targetId);
		// A missing or completed target has no anchor.
		if(targetActor==null||targetActor.isComplete()) return null;
        return targetActor.getAnchor();
	}

	@Override
    public void playPulse() {
        // Clearing first also stops a running warning loop, so the two don't stack; the label
        // keeps its colour.
        moveGroup.clearActions();
		moveGroup.setScale(1f);
		moveGroup.addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 0.2f), Actions.scaleTo(1, 1, 0.15f)));
	}
    /**
     * Shared scratch vector for getLabelStagePosition.
     */
    public Vector2 tempPosition=new Vector2();
	public TargetActor getItemAt(int targetId) {
		return null;
	}

    /** Hooks LevelUi runs after initUI; the bars written so far have nothing to add there. */
    public void initLayout() {
    }

    public void initEffects() {
    }

    public void bindListeners() {
        addListeners();
    }

    public void addListeners() {
        // A click plays the button sound and runs onClickCallback if one is set.
        settingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                if (onClickCallback != null) {
                    onClickCallback.run();
                }
            }
        });

        settingButton.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                // A long press jumps to LevelScreen at this level only in debug mode, and returns
                // true either way.
                if (GameConfig.debugMode) {
                    GameHolder.get().goScreen(LevelScreen.class, new VMap().set("positionLevel", Integer.valueOf(board.levelNumber)));
                }
                return true;
            }
        });
    }

}
