/*
 * Runs a level's tutorial from help/help_<level>.json as a 720x1280 scene2d Group. The constructor
 * parses the file into HelpData and counts its steps. Each showNext call clears the children and
 * shows the current step one of three ways: as a GuideManager guide, as a HelpLayer dialog, or as
 * gray cell masks with an animated finger and a tip. It then advances currStep. The guide and
 * dialog callbacks call showNextHelp on model.helpHandler, cast to HelpController, which moves the
 * tutorial on. The tip's skip label calls doSkip, which jumps past all remaining steps.
 */
package cn.lorrolix.match3.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.resource.UiLoader;

import app.fill.HelpController;

import app.ui.ResultDialogBinder;

import json.JsonMapper;

import app.resource.UiUtils;

import guide.GuideManager;

import app.dailycheckin.PlayerData;

import board.LevelBoard;
import board.GameElement;

public class HelpContainer extends Group {
	public LevelBoard model;
	/**
	 * Stays 0 when the file is missing or has no steps, so hasNext is false and showNext returns
	 * null.
	 */
	public int countStep;
	/**
	 * Index of the next step to show; showNext increments it after displaying, so it equals
	 * countStep once the tutorial is done.
	 */
	public int currStep;
	/**
	 * Rebuilt in showDisabledArray and only when the step has a non-empty disabledArray and a
	 * centerGroup on stage; showFinger adds the finger to it.
	 */
	public Group coverGroup;
	public Group tipGroup;
	public Actor finger;
	public HelpData helpData;
	public boolean showing;
	public Runnable skipCallback;

	public HelpContainer(LevelBoard model) {
		this.model = model;
		this.currStep = 0;

		// A missing file leaves helpData null, which makes showNext and fingerAction do nothing.
		FileHandle file = getHelpFile(model.levelNumber);
		if (file.exists()) {
			String json = file.readString();
			helpData = new JsonMapper().fromJson(json, HelpData.class);
			// init has to run before steps are shown, because it builds each step's motionPosArray
			// and parses guide strings.
			helpData.init();
			if (helpData.getSteps() != null) {
				this.countStep = helpData.getSteps().length;
			}
		}
		setSize(720, 1280);
		// childrenOnly lets touches reach the masks and tip while the empty area of this group
		// passes input through.
		setTouchable(Touchable.childrenOnly);
	}

	private static boolean checkValid(HelpData helpData, int levelNumber) {
		// With the flag set, help is valid only for the level right after the last passed one: a
		// pass level of 4 allows only level 5.
		if (helpData.isCheckPassLevel()) {
			return PlayerData.getInstance().getPassLevel() + 1 == levelNumber;
		} else {
			return true;
		}
	}

	private void doSkip() {
		// Setting currStep to countStep makes hasNext false, so no later step is shown.
		this.currStep = this.countStep;
		this.model.rowCount = 3;
		clearCurrHelp();
		if (skipCallback != null) {
			skipCallback.run();
		}
	}

	private void fingerAction() {
		if (helpData != null && currStep < countStep) {
			// Positions are in cell units and become pixels by multiplying by cellWidth and
			// cellHeight.
			Pos[] posArray = helpData.getSteps()[currStep].getMotionPosArray();
			if (posArray == null) {
				return;
			}
			if (posArray.length > 0) {
				// For n positions, the first n-1 slots hold 0.3s moves to points 1 through n-1.
				// The last slot fades out, moves back to point 0 over 0.5s and fades in. With
				// three points, that gives two moves and a return, repeated forever. With one
				// point, only the return sequence is in the array.
				Action[] actions = new Action[posArray.length];
				finger.setPosition(posArray[0].getPosX() * GameElement.cellWidth + finger.getWidth() / 2,
						posArray[0].getPosY() * GameElement.cellHeight - finger.getHeight() / 2);
				for (int i = 1; i < posArray.length; i++) {
					actions[i - 1] = Actions.moveTo(
							posArray[i].getPosX() * GameElement.cellWidth + finger.getWidth() / 2,
							posArray[i].getPosY() * GameElement.cellHeight, 0.3f);
				}
				actions[posArray.length - 1] = Actions.sequence(Actions.fadeOut(0),
						Actions.moveTo(posArray[0].getPosX() * GameElement.cellWidth + finger.getWidth() / 2,
								posArray[0].getPosY() * GameElement.cellHeight, 0.5f),
						Actions.fadeIn(0));
				finger.addAction(Actions.forever(Actions.sequence(actions)));
			}
		}
	}

	private static FileHandle getHelpFile(int levelNumber) {
		return Gdx.files.internal("help/help_" + levelNumber + ".json");
	}

	/**
	 * Parses without init, since only checkPassLevel is read here.
	 */
	public static boolean hasHelp(int levelNumber) {
		FileHandle file = getHelpFile(levelNumber);
		if (file.exists()) {
			String json = file.readString();
			HelpData helpData = new JsonMapper().fromJson(json, HelpData.class);
			return checkValid(helpData, levelNumber);
		} else {
			return false;
		}
	}

	private void showDisabledArray(HelpStep helpStep) {
		// Needs this group attached to a stage and an actor named "centerGroup"; otherwise it
		// returns early and coverGroup is left as it was.
		Stage stage = getStage();
		if (stage == null) {
			return;
		}
		Actor centerGroup = stage.getRoot().findActor("centerGroup");
		if (centerGroup == null) {
			return;
		}
		Vector2 cp = centerGroup.localToStageCoordinates(
				new Vector2(centerGroup.getWidth() / 2, centerGroup.getHeight() / 2));
		// The cover is centred on centerGroup's centre, converted from stage coordinates into this
		// group's coordinates.
		Vector2 pos = stageToLocalCoordinates(cp);

		if (helpStep != null && helpStep.getDisabledArray() != null && helpStep.getDisabledArray().length > 0) {
			String[] disabledArray = helpStep.getDisabledArray();

			int rowCount = disabledArray.length;
			// The cover's width comes from the first row's length.
			int colCount = disabledArray[0].length();
			coverGroup = new Group();
			coverGroup.setSize(colCount * GameElement.cellWidth, rowCount * GameElement.cellHeight);
			coverGroup.setPosition(pos.x, pos.y, Align.center);
			addActor(coverGroup);
			coverGroup.setTouchable(Touchable.childrenOnly);
			for (int i = 0; i < disabledArray.length; i++) {
				for (int j = 0; j < disabledArray[i].length(); j++) {
					char c = disabledArray[i].charAt(j);
					if (c == 'x') {
						// Rows are flipped so the first string is the top row: with 3 rows, an 'x'
						// at row 0, column 2 is masked at (2*cellWidth, 2*cellHeight).
						GridPoint2 pt = new GridPoint2(j, disabledArray.length - 1 - i);
						Actor maskActor = UiUtils.loadImage("common/grayBg");
						maskActor.setWidth(GameElement.cellWidth);
						maskActor.setHeight(GameElement.cellHeight);
						UiUtils.applyLayout(this);
						maskActor.setX(pt.x * GameElement.cellWidth);
						maskActor.setY(pt.y * GameElement.cellHeight);
						coverGroup.addActor(maskActor);
					}
				}
			}
		}
	}

	private void showFinger(HelpStep helpStep) {
		// The finger is created only when HelpData.init parsed motion positions for this step.
		if (helpStep.getMotionPosArray() != null) {
			finger = UiUtils.createImage("guide/finger");
			finger.setTouchable(Touchable.disabled);
			coverGroup.addActor(finger);
			fingerAction();
		}
	}

	private void showGuideType(String guideType) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				((HelpController) model.helpHandler).showNextHelp();
			}
		};
		// Uses the stage root, so this container must already be on stage.
		GuideManager.getInstance().showGuide(guideType, getStage().getRoot(), runnable, null);
	}

	private void showHelpLayer(LevelBoard model, HelpStep helpStep) {
		String uiPath = helpStep.getUiPath();
		boolean showGrayBg = helpStep.isShowGrayBg();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				((HelpController) model.helpHandler).showNextHelp();
			}
		};
		HelpLayer layer = new HelpLayer(uiPath, showGrayBg);
		// The layer is built into this container, and its runnable moves to the next help step.
		layer.setModel(model).setRunnable(runnable).build(this);
	}

	private void showTip(HelpStep helpStep) {
		// The previous tip is removed before a new one is loaded.
		if (tipGroup != null) {
			tipGroup.remove();
		}
		Tip tip = helpStep.getTip();
		if (tip != null && tip.getKey() != null) {
			// The loaded "guide" UI gives the binder's first label for localized text and its
			// fifth label as the skip button.
			tipGroup = UiLoader.load(new Group(), "guide");
			ResultDialogBinder binder = new ResultDialogBinder(4);
			binder.bindActors(tipGroup);
			((Label) binder.first).setText(LorroLix.localization.getString(tip.getKey()));
			// Centred horizontally, at the vertical position the tip supplies.
			tipGroup.setPosition(getWidth() / 2 - tipGroup.getWidth() / 2, tip.getTextY());
			addActor(tipGroup);
			((Label) binder.fifth).setVisible(true);
			((Label) binder.fifth).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					doSkip();
				}
			});
		}

	}

	public void clearCurrHelp() {
		// Removes every child, but the coverGroup, finger and tipGroup fields still refer to the
		// detached actors.
		clear();
	}

	public void finishHelp() {
		// Detaches this container and marks it as not showing.
		remove();
		showing = false;
	}

	public boolean hasNext() {
		return currStep < countStep;
	}

	public boolean isShowing() {
		return showing;
	}

	public void removeFinger() {
		if (finger != null) {
			finger.remove();
			finger = null;
		}
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public void setSkipCallback(Runnable skipCallback) {
		this.skipCallback = skipCallback;
	}

	public HelpStep showNext() {
		// Priority is guideType first, then uiPath, else the in-board mask, finger and tip. The
		// return value is null when no step is left.
		clear();
		HelpStep helpStep = null;
		if (helpData != null && currStep < countStep) {
			helpStep = helpData.getSteps()[currStep];
			if (helpStep.getGuideType() != null) {
				showGuideType(helpStep.getGuideType());
			} else if (helpStep.getUiPath() != null) {
				showHelpLayer(model, helpStep);
			} else {
				showDisabledArray(helpStep);
				showFinger(helpStep);
				showTip(helpStep);
			}
			showing = true;
			currStep++;
		}
		return helpStep;
	}

}
