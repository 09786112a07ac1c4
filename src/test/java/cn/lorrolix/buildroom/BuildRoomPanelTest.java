/*
 * Drives room A's BuildRoomPanel without the game loop: a RoomAScreen subclass with the button and
 * dialog hooks emptied, on a VGame whose lifecycle does nothing, holding only the stage and UI
 * fields the panel touches. Before each test the build-room preferences are cleared and
 * BuildStepHelper's singleton is dropped by reflection, so the build status starts empty. The
 * tests then run the panel's callbacks directly and advance the stage in 0.05 s steps. PlayerData
 * is shared between tests, so each test sets the stars and coins it relies on.
 */
package cn.lorrolix.buildroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.esotericsoftware.spine.SkeletonRenderer;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import app.Headless;
import app.dailycheckin.PlayerData;
import app.dialog.NoStarsDialog;
import app.reward.StarItem;
import app.ui.actor.ProgressBar;
import buildroom.ui.BuildConfirmDialog;
import buildroom.ui.StartBuildStepRunnable;
import cn.lorrolix.buildroom.entities.BuildStatus;
import cn.lorrolix.buildroom.entities.BuildStep;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;
import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.screens.RoomAScreen;
import config.GameConfig;

/**
 * Room A's build panel as the player uses it: the info panel's tap pays stars (or shows the
 * no-stars dialog), a started step counts down and finishes by coins or when its time is up.
 */
public class BuildRoomPanelTest {
	/** Room A's screen without its side buttons, top-bar slide and level dialog. */
	static class Home extends RoomAScreen {
		Home(VGame game) {
			super(game);
		}

		@Override
		public void showButtons() {
		}

		@Override
		public void hiddenButtons() {
		}

		@Override
		public void showPassConditionDialog() {
		}
	}

	/**
	 * Both fields are rebuilt for every test by openRoomA; openRoomAgain replaces panel.
	 */
	Home screen;
	BuildRoomPanel panel;

	@Before
	public void openRoomA() throws Exception {
		Headless.start();
		Preferences prefs = Gdx.app.getPreferences(GameConfig.prefsPrefix + "_buildRoom");
		prefs.clear();
		prefs.flush();
		// Nulling the private static instance drops the helper that still holds the previous
		// test's status.
		Field f = BuildStepHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		// The listener is null, and the lifecycle methods do nothing, since only the stage is ever
		// advanced.
		VGame game = new VGame(null) {
			public void resize(int w, int h) {}
			public void render() {}
			public void pause() {}
			public void resume() {}
			public void dispose() {}
		};
		// The renderer, the stage and the UI fields below are given to the screen by hand before
		// the panel is built on it.
		game.skeletonRenderer = new SkeletonRenderer();
		screen = new Home(game);
		screen.stage = new Stage(new ScreenViewport(), new SpriteBatch());
		screen.ui.progressGroup = new Group();
		screen.ui.progressBar = new ProgressBar(0, null, null);
		screen.ui.progressLabel = new Label("", new Label.LabelStyle(new BitmapFont(), Color.WHITE));
		screen.ui.gift = new Image();
		screen.ui.rowGroup = new Group();
		screen.myCoinItem = new StarItem(false);
		screen.myStarItem = new StarItem(false);
		panel = new BuildRoomPanel(screen);
		screen.stage.addActor(panel);
		// The panel's opening actions run for 1.5 s before each test starts.
		act(1.5f);
	}

	private void act(float seconds) {
		// t sums 0.05f steps, and float rounding can add one extra step, so act(1.5f) runs about
		// 30 or 31 stage steps.
		for (float t = 0; t < seconds; t += 0.05f) {
			screen.stage.act(0.05f);
		}
	}

	private BuildStatus roomA() {
		return BuildStepHelper.getInstance().getBuildStatus("roomA");
	}

	/**
	 * Only the root's direct children are checked, which is where the dialogs of these tests end
	 * up.
	 */
	private static boolean shows(Group root, Class<?> type) {
		for (Actor a : root.getChildren()) {
			if (type.isInstance(a)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void withTooFewStarsTheNoStarsDialogShowsAndNothingStarts() {
		// With no stars, the tap only opens the no-stars dialog; the stars and the current step
		// stay as they were.
		PlayerData.getInstance().setStars(0);
		panel.buildInfoPanel.onInfoClick.run();
		assertTrue(shows(screen.stage.getRoot(), NoStarsDialog.class));
		assertEquals(0, PlayerData.getInstance().getStars());
		assertNull(roomA().getCurrentStep());
	}

	@Test
	public void startingAStepSpendsItsStarsAndSpeedingItUpSpendsCoins() {
		PlayerData.getInstance().setStars(5);
		PlayerData.getInstance().setCoins(100);
		// The info panel's tap: the star flies, "-price" rises, then the confirm dialog starts it.
		panel.buildInfoPanel.onInfoClick.run();
		// Two seconds let the star and price animation finish, so the confirm dialog is on the
		// stage.
		act(2f);
		for (Actor a : screen.stage.getRoot().getChildren()) {
			if (a instanceof BuildConfirmDialog) {
				((BuildConfirmDialog) a).confirmAction.run();
			}
		}
		// The price is read from the step that started, whose id in room A is 101.
		assertEquals(5 - panel.currentStep.getStepDefine().getPrice(), PlayerData.getInstance().getStars());
		assertEquals(101, roomA().getCurrentStep().getStepId());
		assertNotNull("the countdown shows", panel.buildStateActor);

		int speedPrice = panel.currentStep.getStepDefine().getSpeedPrice();
		// Speeding up charges speedPrice coins, and after 2.5 s the step has moved from current
		// into the history.
		panel.buildStateActor.onSpeedUp.run();
		act(2.5f);
		assertEquals(100 - speedPrice, PlayerData.getInstance().getCoins());
		assertNull(roomA().getCurrentStep());
		assertEquals(101, roomA().getHistorySteps().get(0).getStepId());
	}

	@Test
	public void aStepDoneInTimeStaysInTheRoomAfterARestart() throws Exception {
		PlayerData.getInstance().setStars(5);
		// The step is started directly, without the tap or dialog, and onComplete stands for its
		// time running out.
		new StartBuildStepRunnable(panel, panel.nextStepDefine).run();
		panel.buildStateActor.onComplete.run();
		act(0.5f);

		openRoomAgain();
		// The new panel finds actor "101" in its content group, moves on to step 102 and counts
		// one step of progress.
		assertNotNull("the floor's image is in the room", panel.contentGroup.findActor("101"));
		assertEquals(102, panel.nextStepDefine.getId());
		assertEquals(1, panel.buildStatus.getCurrProgress());
	}

	@Test
	public void aStepSavedWithAnIndexPastItsResourcesStillOpensTheRoom() throws Exception {
		// A step with select index 1 is saved straight through the helper, and the room is then
		// reopened from what was saved.
		BuildStep step = new BuildStep();
		step.setStepId(101);
		step.setSelectIndex(1);
		step.setStepDefine(panel.nextStepDefine);
		BuildStepHelper.getInstance().startBuildStep(step);

		openRoomAgain();
		assertEquals(101, panel.currentStep.getStepId());
		assertNotNull("the countdown shows", panel.buildStateActor);
	}

	private void openRoomAgain() throws Exception {
		// The same reset as in openRoomA, but the preferences are kept, so the new helper and
		// panel load what the test saved, as after a restart.
		Field f = BuildStepHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		panel = new BuildRoomPanel(screen);
	}
}
