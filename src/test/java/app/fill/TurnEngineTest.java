/*
 * Plays whole turns of shipped levels headlessly: each test opens a level's GameScreen through
 * Headless.level, fires synthetic touch events at the board's pieces and renders at 30 frames a
 * second until the board settles, then checks moves, score, goals, specials, boosters and the
 * dialogs the turn brings. Pieces are recoloured before a drag so a chain is one colour, and
 * helpers find chains from the live cell map: any valid three, runs along a row, a column, or the
 * side of a block. Dialog and screen flows are followed by rendering until the dialog is among the
 * stage root's children or the game's screen is the home or challenge screen with no prevScreen
 * left. The saved PlayerProfile is read at construction and written back after every test, since
 * wins and forced pass levels change it; the daily-challenge tests write ChallengeData preferences
 * directly.
 */
package app.fill;

import static org.junit.Assert.assertEquals;
import static app.Headless.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import action.TimedAction;
import app.Headless;
import app.pk.battle.BattleLayout;
import app.barrier.Animation2;
import app.pk.battle.SingleSlotLayout;
import app.valriren.ValriRenView;
import app.barrier.BarrierElement;
import app.barrier.BlockElement;
import app.barrier.LockTile;
import app.barrier.MoveStepElement;
import bigboss.BigBossGameView;
import bigboss.BigBossTopView;
import cn.lorrolix.roleui.BossSpineActor;
import cn.lorrolix.roleui.SimpleActor;
import cn.lorrolix.roleui.TargetActor;
import app.dailycheckin.TaskCallback;
import app.element.BossBehavior;
import app.dialog.FailureDialog;
import app.dialog.LevelPassDialog;
import app.dialog.HideableDialog;
import app.dialog.PauseDialog;
import app.dialog.QuitLevelDialog;
import app.dialog.SuccessDialog;
import app.dialog.CommonRewardDialog;
import app.dialog.BuyBoosterDialog;
import app.dialog.BuyCoinDialog;
import app.game.view.BoosterView;
import cn.lorrolix.entities.BoosterType;
import app.dailycheckin.ChallengeData;
import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import app.resource.PreferencesUtil;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;
import cn.lorrolix.screens.BuildScreen;
import cn.lorrolix.screens.DailyChallengeScreen;
import java.util.Date;
import app.game.view.GameView;
import board.GameElement;
import board.LevelBoard;
import cn.lorrolix.match3.help.HelpContainer;
import cn.lorrolix.match3.help.Pos;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.screens.GameScreen;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Turns on shipped level 1, played on the GameScreen the level-start dialog opens: the player's
 * drag over the connector, the explosion, the refill, the step queue and the per-turn judge with
 * the level's result dialogs.
 */
public class TurnEngineTest {

	/**
	 * JUnit makes a new instance for each test, so these initialisers open a fresh level 1 screen
	 * every time.
	 */
	GameScreen screen = Headless.level(1);
	GameView view = Headless.view(screen);
	LevelBoard board = view.board;
	/** The saved player: the level tests' wins raise its level, put back after each test. */
	PlayerProfile player = PlayerData.getInstance().loadUser();
	/**
	 * Read at construction, before the test changes anything, and written back by
	 * restorePassLevel.
	 */
	int passLevel = player.user.getPassLevel();

	@After
	public void restorePassLevel() {
		// Runs after every test, passed or failed, so a forced or won pass level does not leak
		// into the next test.
		player.user.setPassLevel(passLevel);
		PlayerData.getInstance().saveUser(player);
	}

	/** Opens shipped level n on the game screen the level-start dialog opens. */
	void open(int level) {
		// All three are replaced together: view and board come from the new screen, and every
		// helper reads board.
		screen = Headless.level(level);
		view = Headless.view(screen);
		board = view.board;
	}

	/** Plays the stage's actions until nothing falls and no combo is pending (at most 60 s). */
	void settle() {
		// 1800 frames of 1/30 s are 60 s of game time.
		for (int i = 0; i < 1800; i++) {
			screen.render(1 / 30f);
			// The first 60 frames (two seconds) always run, so a turn whose pieces have not begun
			// to fall is not taken as settled; on timeout it returns quietly and the caller's
			// assertions report it.
			if (i > 60 && board.fallingItems.isEmpty() && board.pendingCombos.isEmpty()) {
				return;
			}
		}
	}

	/** Plays the stage's actions until a dialog of the type is on the stage (at most 60 s). */
	<T> T dialog(Class<T> type) {
		for (int i = 0; i < 1800; i++) {
			// The root is checked before each render, so a dialog already present is returned
			// without rendering; after 1800 frames the result is null.
			for (Actor a : screen.stage.getRoot().getChildren()) {
				if (type.isInstance(a)) {
					return type.cast(a);
				}
			}
			screen.render(1 / 30f);
		}
		return null;
	}

	/**
	 * The first chain of three pieces the player may draw, in drawing order: each piece touches the
	 * one before (diagonals too) and links with it.
	 */
	List<GameElement> chainOfThree() {
		// Tries every triple in the map's order: a must be linkable, b adjacent to a and linkable
		// with it, c another piece the match finder allows after a and b; the first such triple is
		// returned, or null.
		for (GameElement a : board.cells.values()) {
			if (a == null || !a.isLinkable())
				continue;
			for (GameElement b : board.cells.values()) {
				if (b == null || !a.isAdjacentTo(b) || !board.matchFinder.canLink(a, b))
					continue;
				for (GameElement c : board.cells.values()) {
					if (c != null && c != a && board.matchFinder.canAppend(Arrays.asList(a, b), c))
						return Arrays.asList(a, b, c);
				}
			}
		}
		return null;
	}

	/** The player's drag: a press on the first piece, the touch entering each next one, the release. */
	void drag(List<GameElement> chain) {
		// touchDown on the first piece starts the link, each enter event extends it, so the list
		// must be in drawing order.
		touch(chain.get(0), InputEvent.Type.touchDown);
		for (int i = 1; i < chain.size(); i++)
			touch(chain.get(i), InputEvent.Type.enter);
		// The release is fired on the first piece, the one the press went to.
		touch(chain.get(0), InputEvent.Type.touchUp);
	}

	/** Links the chain as one colour by the player's drag and plays the turn until the board is idle or the level ends. */
	void play(List<GameElement> chain) {
		// Recolouring to eleA makes the chain one colour whatever the board dealt.
		for (GameElement e : chain)
			e.type = ElementType.eleA;
		drag(chain);
		// Stops when the board is idle, the level has ended, or after 1800 frames.
		for (int i = 0; i < 1800 && !board.isIdle() && !board.finished; i++)
			screen.render(1 / 30f);
	}

	static void touch(Actor piece, InputEvent.Type type) {
		// A bare InputEvent fired straight at the piece rather than through the Stage's input
		// methods, with pointer 0 as the single finger of every drag.
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(piece.getStage());
		event.setPointer(0);
		piece.fire(event);
	}

	@Test
	public void aLinkOfThreeClearsRefillsAndCostsOneMove() {
		// Settling first lets the opening drop finish before moves and filled cells are read.
		settle();
		int moves = board.progress.moves;
		List<GridPoint2> filled = new ArrayList<GridPoint2>();
		// Copies of every occupied cell, taken before the turn; each must hold a piece again after
		// the refill.
		for (GridPoint2 cell : board.cells.keySet())
			if (board.cells.get(cell) != null)
				filled.add(new GridPoint2(cell));
		List<GameElement> chain = chainOfThree();
		assertNotNull(chain);

		drag(chain);
		settle();

		// usedMoves counts the turn's link as exactly one move.
		assertEquals(1, board.usedMoves);
		assertEquals("the move counter goes down by one", moves - 1, board.progress.moves);
		assertTrue("the cleared pieces score", board.progress.score > 0);
		for (GridPoint2 cell : filled)
			assertNotNull("refilled " + cell, board.getItem(cell.x, cell.y));
		assertFalse("goes on", board.finished);
	}

	/**
	 * A link drawn while the board shuffles (a board with no link left, as on level 7 after a boss
	 * throw) takes no move and the shuffle still ends the turn; it stalled the board for good.
	 */
	@Test
	public void aLinkDrawnWhileTheBoardShufflesIsRefused() {
		settle();
		int moves = board.progress.moves;
		// dispatch() puts the board into the shuffle before the link is drawn.
		new Dispatcher(view).dispatch();
		play(chainOfThree());
		// The shuffle still ends the turn; the unchanged move count shows the link was not taken.
		assertTrue("the turn ended", board.isIdle());
		assertEquals(moves, board.progress.moves);
	}

	/**
	 * Links n pieces side by side (made one colour) and plays the turn; the specials (eleF) then on
	 * the board. Their elfins turn a plain piece into the special in the same turn's step queue.
	 */
	int specialsAfterALinkOf(int n) {
		settle();
		List<GameElement> chain = new ArrayList<GameElement>();
		// Scans rows from the bottom; within a row it gathers consecutive linkable pieces and
		// restarts at any gap, stopping at n. The chain is cleared at each new row so a run never
		// wraps between rows; if no row yields n, the assertion below fails.
		for (int y = 0; y < board.visibleEndY && chain.size() < n; y++) {
			chain.clear();
			for (int x = 0; x < board.visibleEndX && chain.size() < n; x++) {
				GameElement e = board.getItem(x, y);
				if (e != null && e.isLinkable())
					chain.add(e);
				else
					chain.clear();
			}
		}
		assertEquals("pieces side by side", n, chain.size());
		for (GameElement e : chain)
			e.type = ElementType.eleA;
		// No eleF on the board before the link, so every one counted afterwards came from this
		// turn.
		for (GameElement e : board.cells.values())
			assertTrue("no special yet", e == null || e.type != ElementType.eleF);

		drag(chain);
		settle();

		assertTrue("the elfin list is used up", board.actors.isEmpty());
		int specials = 0;
		for (GameElement e : board.cells.values())
			if (e != null && e.type == ElementType.eleF)
				specials++;
		return specials;
	}

	@Test
	public void aLinkOfFiveMakesASpecial() {
		assertEquals(1, specialsAfterALinkOf(5));
	}

	/** Six is the first of LevelBoard.scoreSteps, where a longer chain's elfins start. */
	@Test
	public void aLinkOfSixMakesASpecial() {
		assertEquals(1, specialsAfterALinkOf(6));
	}

	/** Unbroken ice tiles left on the board, both layers. */
	int iceLeft() {
		int n = 0;
		// Each cell is checked in both layers; a tile counts while it is there and not broken.
		for (GridPoint2 cell : board.cells.keySet())
			for (String layer : new String[] { "tiles", "tiles2" })
				if (board.getLayerItem(cell.x, cell.y, layer) != null && !board.getLayerItem(cell.x, cell.y, layer).broken)
					n++;
		return n;
	}

	/** Level 1's goal "tile:all": a link over the ice breaks one tile under each cleared piece. */
	@Test
	public void aLinkOverIceBreaksItsTiles() {
		settle();
		TargetPair tiles = null;
		for (TargetPair target : board.progress.targets)
			if ("tile".equals(target.type))
				tiles = target;
		assertNotNull(tiles);
		List<GameElement> chain = new ArrayList<GameElement>();
		// Row 4, left to right: three consecutive linkable pieces with no hard or soft lock over
		// unbroken ice, any other cell restarting the run.
		for (int x = 0; x < board.visibleEndX && chain.size() < 3; x++) {
			GameElement e = board.getItem(x, 4);
			if (e != null && e.isLinkable() && e.hardLock == null && e.softLock == null && !board.getLayerItem(x, 4, "tiles").broken)
				chain.add(e);
			else
				chain.clear();
		}
		assertEquals("three free pieces side by side on ice", 3, chain.size());
		int ice = iceLeft();
		for (GameElement e : chain)
			e.type = ElementType.eleA;

		drag(chain);
		int flying = 0;
		// For two seconds after the drag, counts Images on the stage root that still have actions
		// (the pieces and tiles in flight) and keeps the largest count seen.
		for (int i = 0; i < 60; i++) {
			screen.render(1 / 30f);
			int now = 0;
			for (Actor a : screen.stage.getRoot().getChildren())
				if (a instanceof Image && a.hasActions())
					now++;
			flying = Math.max(flying, now);
		}
		settle();

		assertEquals("three pieces and three tiles fly to the top bar", 6, flying);
		assertEquals("one tile under each piece breaks", ice - 3, iceLeft());
		assertEquals("the tile goal counts them", 3, tiles.currCount);
		// Every active goal actor of the battle layout must show 3 collected.
		for (TargetActor goal : ((BattleLayout) view.context.getRuleHandler()).active)
			assertEquals("the top bar shows " + goal.data.type, 3, goal.collected);
	}

	/**
	 * The booster bar: each booster the player chooses is spent on the piece tapped next, clearing
	 * it (bomb: its neighbours, cross: its row and column too) without a move; a slot with none
	 * left opens the shop.
	 */
	@Test
	public void aChosenBoosterClearsTheTappedPieceWithoutAMove() {
		// The saved pass level is raised to 9 for this test; restorePassLevel puts it back.
		player.user.setPassLevel(9);
		PlayerData.getInstance().saveUser(player);
		BoosterView bar = (BoosterView) view.context.getBoosterPanel();
		// One booster in each slot; refresh makes the slot's shown count read the new value.
		for (BoosterView.BoosterItem slot : bar.boosterItems.values()) {
			PlayerData.getInstance().setInt(slot.type.code, 1);
			slot.refresh();
		}
		settle();
		int moves = board.progress.moves;
		// Every booster is tried on cell (3, 4), refilled between turns.
		int x = 3, y = 4;
		for (BoosterType type : BoosterType.values()) {
			BoosterView.BoosterItem slot = bar.boosterItems.get(type.code);
			click(slot);
			assertEquals(type.code, bar.getSelectedBoosterCode());
			Map<GridPoint2, GameElement> hit = new HashMap<GridPoint2, GameElement>();
			// Maps each cell the booster should clear to the piece there now: the tapped cell for
			// every type, its eight neighbours for boosterB, its whole row and column for
			// boosterC. After the turn each of those cells must hold a different piece.
			for (int j = 0; j < board.visibleEndY; j++)
				for (int i = 0; i < board.visibleEndX; i++)
					if (board.getItem(i, j) != null && (i == x && j == y || type == BoosterType.boosterB && Math.abs(i - x) <= 1 && Math.abs(j - y) <= 1
							|| type == BoosterType.boosterC && (i == x || j == y)))
						hit.put(new GridPoint2(i, j), board.getItem(i, j));
			GameElement piece = board.getItem(x, y);
			// A press and release on one piece: with a booster chosen it spends the booster
			// instead of starting a link.
			touch(piece, InputEvent.Type.touchDown);
			touch(piece, InputEvent.Type.touchUp);
			settle();
			for (GridPoint2 cell : hit.keySet())
				assertTrue(type.code + " clears " + cell, board.getItem(cell.x, cell.y) != hit.get(cell));
			// The slot held one, so after the use its count is 0 and nothing stays selected.
			assertEquals("one " + type.code + " spent", 0, slot.count);
			assertNull(bar.getSelectedBoosterCode());
		}
		assertEquals("boosters cost no move", moves, board.progress.moves);
		// Every slot is now at 0, so choosing boosterA selects nothing and opens the booster shop.
		click(bar.boosterItems.get(BoosterType.boosterA.code));
		assertNull(bar.getSelectedBoosterCode());
		assertNotNull("none left: the shop", onStage(screen.stage, BuyBoosterDialog.class));
	}

	@Test
	public void aLinkOfTwoDoesNothing() {
		settle();
		int moves = board.progress.moves;
		// The first two pieces of a valid chain: a link the finder accepts but too short to clear.
		List<GameElement> two = chainOfThree().subList(0, 2);

		drag(two);
		settle();

		assertEquals(0, board.usedMoves);
		assertEquals(moves, board.progress.moves);
		// Each of the two is still the piece in its own cell: nothing cleared.
		for (GameElement piece : two)
			assertSame(piece, board.getItem(piece.posX, piece.posY));
	}

	@Test
	public void aBoardWithNoPossibleLinkShuffles() {
		settle();
		// Colour (x + 2y) mod 5 gives no two neighbours (diagonals included) the same colour.
		ElementType[] colours = { ElementType.eleA, ElementType.eleB, ElementType.eleC, ElementType.eleD, ElementType.eleE };
		// Neighbours differ in x + 2y by ±1, ±2 or ±3 and never by a multiple of 5; e.g. (0,0) is
		// eleA, (1,0) eleB, (0,1) eleC and (1,1) eleD.
		for (GameElement e : board.cells.values())
			if (e != null && e.isLinkable())
				e.type = colours[(e.posX + 2 * e.posY) % 5];
		assertFalse(board.matchFinder.hasMatchTriple(board.cells, board.scrollX, board.visibleEndX, board.scrollY, board.visibleEndY));

		Map<String, Object> map = new HashMap<String, Object>();
		// Executing this step with an empty map must start the shuffle: onFinish waits for the
		// moved pieces, which are falling.
		new TimedAction(view, 4).execute(map, new TaskCallback(4));
		assertNotNull("waits for the shuffled pieces", board.onFinish);
		assertFalse("pieces move", board.fallingItems.isEmpty());
		settle();

		assertNull("the turn went on", board.onFinish);
		assertTrue(board.matchFinder.hasMatchTriple(board.cells, board.scrollX, board.visibleEndX, board.scrollY, board.visibleEndY));
	}

	@Test
	public void theLastMoveWithGoalsLeftOffersMovesThenFails() {
		settle();
		// One move left, so this link spends the last move with goals still open.
		board.progress.moves = 1;

		drag(chainOfThree());
		settle();

		HideableDialog offer = dialog(HideableDialog.class);
		assertNotNull("out of moves", offer);
		assertFalse(board.finished);
		int coins = PlayerData.getInstance().getCoins();
		// Exactly PRICE_THREE coins for the fullLabel offer; three seconds of frames later the
		// counter, at 0 after the last move, shows the 3 bought.
		PlayerData.getInstance().setCoins(HideableDialog.PRICE_THREE);
		click((Actor) offer.ui.fullLabel);
		for (int i = 0; i < 90; i++)
			screen.render(1 / 30f);
		assertEquals("bought moves fly to the counter", 3, board.progress.moves);
		// The real balance goes back before running out of moves a second time.
		PlayerData.getInstance().setCoins(coins);
		board.progress.moves = 1;
		drag(chainOfThree());
		settle();

		offer = dialog(HideableDialog.class);
		assertNotNull("out of moves again", offer);
		// Closing the offer loses the level; the failure dialog's primary button retries, and
		// closing the start dialog goes home.
		click(offer.close);
		FailureDialog failure = dialog(FailureDialog.class);
		assertNotNull("closing the offer loses the level", failure);
		click((Actor) failure.ui.primary);
		LevelPassDialog start = dialog(LevelPassDialog.class);
		assertNotNull("retry opens the level's start dialog", start);
		click(start.close);
		assertGoesHome("closing it goes home");
	}

	@Test
	public void theFailureDialogsCloseGoesHome() {
		settle();
		board.progress.moves = 1;
		drag(chainOfThree());
		settle();
		click(dialog(HideableDialog.class).close);
		click(dialog(FailureDialog.class).close);
		assertGoesHome("closing the failed level goes home");
	}

	/**
	 * A win passes the level; the success dialog deals its cards, a picked card shows the next
	 * button, which opens level 2's start dialog.
	 */
	@Test
	public void thePauseDialogsRetryReopensTheStartDialogAndQuitGoesHome() {
		settle();
		// The actor named setting opens the pause dialog: its second button and the quit dialog's
		// second lead to the start dialog, its first and the quit dialog's second lead home.
		click(screen.stage.getRoot().findActor("setting"));
		click((Actor) dialog(PauseDialog.class).ui.second);
		click((Actor) dialog(QuitLevelDialog.class).widgets.second);
		assertNotNull("retry opens the level's start dialog", dialog(LevelPassDialog.class));

		click(screen.stage.getRoot().findActor("setting"));
		click((Actor) dialog(PauseDialog.class).ui.first);
		click((Actor) dialog(QuitLevelDialog.class).widgets.second);
		assertGoesHome("quit goes home");
	}

	/** Renders the level, then the loading and home screens, until home (the build room) shows. */
	void assertGoesHome(String message) {
		VGame game = GameHolder.get();
		// Cleared so that a home screen left from earlier is not taken for the result.
		game.screen = null;
		// Renders the loading or home screen while one is current, otherwise the level screen,
		// whose actions start the move; stops once BuildScreen shows with no prevScreen.
		for (int i = 0; i < 1800 && !(game.screen instanceof BuildScreen && game.prevScreen == null); i++) {
			(game.screen instanceof VLoadingScreen || game.screen instanceof BuildScreen ? game.screen : screen).render(1 / 30f);
		}
		assertTrue(message, game.screen instanceof BuildScreen);
	}

	/** A first win from level 15 on adds 50 saving coins, and the success dialog's bar shows them. */
	@Test
	public void aFirstWinOfLevelTwentyShowsItsSavingCoinsInTheSuccessBar() {
		open(20);
		// A saved pass level of 0 makes this a first win of level 20; saving coins start at 0 so
		// the bar's 50 are this win's alone.
		player.user.setPassLevel(0);
		PlayerData.getInstance().saveUser(player);
		PlayerData.getInstance().setSavingCoins(0);
		// The win is shown straight away, without playing a turn.
		view.context.getResultHandler().showWin();
		SuccessDialog success = dialog(SuccessDialog.class);
		// Five seconds of frames for the bar's count to run up.
		for (int i = 0; i < 150; i++)
			screen.render(1 / 30f);
		assertEquals("50", success.savingCoinItem.valueLabel.getText().toString());
	}

	@Test
	public void doneGoalsWinTheLevel() {
		// The player as the other tests find it (PK ranks by it) is saved back at the end.
		player.user.setPassLevel(0);
		PlayerData.getInstance().saveUser(player);
		settle();
		// Every goal at its target before the drag, so this turn ends the level with a win.
		for (TargetPair target : board.progress.targets)
			target.currCount = target.targetCount;

		drag(chainOfThree());
		settle();

		assertTrue(board.finished);
		SuccessDialog success = dialog(SuccessDialog.class);
		assertNotNull(success);
		for (Actor a : screen.stage.getRoot().getChildren())
			assertFalse("no out-of-moves offer", a instanceof HideableDialog);
		assertEquals("level 1 passed", 1, PlayerData.getInstance().getPassLevel());

		Actor next = (Actor) success.widgets.nextButton;
		for (int i = 0; i < 90; i++)
			screen.render(1 / 30f);
		// After three seconds card 7 must be fully faded in, alpha 1 within 0.01.
		assertEquals("the cards fade in", 1f, success.cardBoard.cards.get(7).getColor().a, 0.01f);
		assertNotNull("the VIP card has a back", ((Image) success.cardBoard.cards.get(7).views.fifth).getDrawable());
		click(success.cardBoard.cards.get(0));
		// Up to five seconds for the next button to appear after the pick.
		for (int i = 0; i < 150 && !next.isVisible(); i++)
			screen.render(1 / 30f);
		assertTrue("a picked card shows the next button", next.isVisible());
		click(next);
		LevelPassDialog start = dialog(LevelPassDialog.class);
		assertNotNull(start);
		assertEquals(2, start.levelData.getLevel());
		// Saved back here, before going home, as well as after the test.
		player.user.setPassLevel(passLevel);
		PlayerData.getInstance().saveUser(player);
		click(start.close);
		assertGoesHome("closing it goes home");
	}

	/**
	 * Level 3 brings its two cups (goal Z4) down: links under a cup let it fall, a cup landing on
	 * the bottom row's end cells leaves the board, counts toward "goal:2", and both won bring the
	 * level's success dialog.
	 */
	/** The idle hint on a sequence level (level 6) searches the current goal's pieces. */
	@Test
	public void aSequenceLevelIdlesIntoItsHint() {
		open(6);
		// Zeroing both times makes the idle timer overdue, so one render must show the hint and
		// set lastTime.
		board.lastTick = board.lastTime = 0;
		screen.render(1 / 30f);
		assertTrue("a hint shows", board.lastTime > 0);
	}

	@Test
	public void cupsBroughtDownLeaveAndWinTheLevel() {
		open(3);
		TargetPair goal = board.progress.targets.get(0);
		assertEquals("goal", goal.type);
		List<GameElement> cups = board.matchFinder.findAll(BlockElement.class);
		assertEquals(2, cups.size());
		// At most 12 turns, each aimed at the first cup still on the board.
		for (int turn = 0; turn < 12 && !board.finished; turn++) {
			GameElement cup = board.matchFinder.findAll(BlockElement.class).get(0);
			int x = cup.posX, y = cup.posY, count = goal.currCount;
			// Up to three pieces straight under the cup, then along the bottom row.
			List<GameElement> chain = new ArrayList<GameElement>();
			for (int j = y - 1; j >= 0 && chain.size() < 3; j--)
				chain.add(board.getItem(x, j));
			// x + i passes to x - i when it would leave the right edge; e.g. a cup at row 1 gets
			// one piece under it and two along row 0.
			for (int i = 1; chain.size() < 3; i++)
				chain.add(board.getItem(x + i < board.visibleEndX ? x + i : x - i, 0));
			for (GameElement e : chain)
				assertTrue(e + " links", e.isLinkable());
			play(chain);
			// A cup at row 3 or lower must leave and be counted this turn; a higher one must sit
			// exactly three rows lower.
			if (y <= 3) {
				assertNull("the cup on the end row left", cup.getParent());
				assertEquals("the goal counts it", count + 1, goal.currCount);
			} else {
				assertSame("the cup fell " + chain.size() + " rows", cup, board.getItem(x, y - 3));
			}
		}
		assertTrue("both cups down: won", board.finished);
		assertEquals(2, goal.currCount);
		assertNotNull(dialog(SuccessDialog.class));
	}

	/** The dialog of the type on a stage, or null. */
	static <T> T onStage(Stage stage, Class<T> type) {
		for (Actor a : stage.getRoot().getChildren())
			if (type.isInstance(a))
				return type.cast(a);
		return null;
	}

	/** Today's challenge list 1..5 at the given round and finished count. */
	static ChallengeData todaysChallenge(int times, int finished) {
		ChallengeData challenge = ChallengeData.getInstance();
		// Today's date in the challenge's own day format, so the stored list counts as today's.
		PreferencesUtil.putString(challenge.prefs, "dailyChallengeDate", challenge.dayFormat.format(new Date()), false);
		PreferencesUtil.putString(challenge.prefs, "dailyChallengeList", "1,2,3,4,5", false);
		PreferencesUtil.putInt(challenge.prefs, "dailyChallengeTimes", times, false);
		PreferencesUtil.putInt(challenge.prefs, "dailyChallengeFinishedCount", finished, true);
		return challenge;
	}

	/** Waits for the challenge screen's chest, claims it and lets its close run. */
	static void claimChest(DailyChallengeScreen daily) {
		CommonRewardDialog chest = null;
		// Up to 300 frames (10 s) for the chest dialog, three seconds for its opening, then the
		// claim and three seconds for its close.
		for (int i = 0; i < 300 && (chest = onStage(daily.stage, CommonRewardDialog.class)) == null; i++)
			daily.render(1 / 30f);
		for (int i = 0; i < 90; i++)
			daily.render(1 / 30f);
		click((Actor) chest.views.claimButton);
		for (int i = 0; i < 90; i++)
			daily.render(1 / 30f);
	}

	/**
	 * A won daily challenge level counts on today's list and the player's challenge level, goes
	 * back to the challenge screen, whose second win pays the tier-one chest and whose challenge
	 * button opens the next level; another day draws a new list.
	 */
	@Test
	public void aDailyChallengeWinCountsPaysItsTierAndOpensTheNextLevel() throws InterruptedException {
		// Round 0 with one level done: this win makes the second and pays the tier-one chest.
		ChallengeData challenge = todaysChallenge(0, 1);
		PlayerData player = PlayerData.getInstance();
		int coins = player.getCoins();
		int challengeLevel = player.loadUser().user.getChallengeLevel();

		settle();
		// Marked as a daily challenge, so the win returns to the challenge screen.
		board.levelData.setDailyChallenge(true);
		for (TargetPair target : board.progress.targets)
			target.currCount = target.targetCount;
		drag(chainOfThree());
		settle();
		VGame game = GameHolder.get();
		// As in assertGoesHome, but ending on DailyChallengeScreen; the 2 ms sleeps give other
		// threads time between frames.
		for (int i = 0; i < 1800 && !(game.screen instanceof DailyChallengeScreen && game.prevScreen == null); i++) {
			(game.screen instanceof VLoadingScreen || game.screen instanceof DailyChallengeScreen ? game.screen : screen).render(1 / 30f);
			Thread.sleep(2);
		}
		DailyChallengeScreen daily = (DailyChallengeScreen) game.screen;
		assertEquals(2, challenge.getFinishedCount());
		assertEquals(challengeLevel + 1, (int) player.loadUser().user.getChallengeLevel());
		assertEquals("today's list is kept", Arrays.asList(1, 2, 3, 4, 5), daily.levels);

		claimChest(daily);
		// The tier-one chest pays 10 coins.
		assertEquals(coins + 10, player.getCoins());

		click(daily.ui.challenge);
		LevelPassDialog next = onStage(daily.stage, LevelPassDialog.class);
		// With two of 1..5 finished, the challenge button opens level 3, still marked as a daily
		// challenge.
		assertEquals(3, next.levelData.getLevel());
		assertTrue(next.levelData.isDailyChallenge());

		// A stored date long past makes initProperties treat today as a new day: the finished
		// count goes back to 0 and a list other than 1..5 is drawn.
		PreferencesUtil.putString(challenge.prefs, "dailyChallengeDate", "20000101", true);
		daily.initProperties();
		assertEquals(0, daily.finishCount);
		assertFalse(Arrays.asList(1, 2, 3, 4, 5).equals(daily.levels));
	}

	/**
	 * The second round's fifth win: the tier-two chest's close shows the coins at once and offers
	 * no third round, which challengeOnceMore would charge for and not draw.
	 */
	@Test
	public void theSecondRoundsLastWinPaysTierTwoAndOffersNoFurtherRound() {
		// Round 1 with all five done; the context map's auto-move flag set before show() brings
		// the tier-two chest.
		todaysChallenge(1, 5);
		DailyChallengeScreen daily = new DailyChallengeScreen(GameHolder.get());
		daily.setContextMap(Collections.<String, Object>singletonMap(DailyChallengeScreen.key_autoMoveToNextChallenge, true));
		daily.show();
		claimChest(daily);
		int coins = PlayerData.getInstance().getCoins();
		// Right after the claim the coin item shows the whole balance, and onceMoreGroup stays
		// hidden.
		assertEquals("" + coins, daily.myCoinItem.valueLabel.getText().toString());
		assertFalse(daily.ui.onceMoreGroup.isVisible());
	}

	/** All five done and too few coins for another round: the coin shop opens, its close brings the coin bar back. */
	@Test
	public void anotherDailyRoundWithTooFewCoinsOpensTheCoinShop() {
		todaysChallenge(0, 5);
		int coins = PlayerData.getInstance().getCoins();
		// 67 coins, too few for another round; the real balance comes back right after the click.
		PlayerData.getInstance().setCoins(67);
		DailyChallengeScreen daily = new DailyChallengeScreen(GameHolder.get());
		daily.show();
		click(daily.ui.onceMore);
		PlayerData.getInstance().setCoins(coins);
		BuyCoinDialog shop = onStage(daily.stage, BuyCoinDialog.class);
		for (int i = 0; i < 30; i++)
			daily.render(1 / 30f);
		click(shop.close);
		for (int i = 0; i < 60; i++)
			daily.render(1 / 30f);
		assertNull(shop.getParent());
		// Once the shop has left, itemsGroup's alpha is back at 1.
		assertEquals(1, daily.itemsGroup.getColor().a, 0);
	}

	/**
	 * Level 5 hides two maps under ice ("map:all"): a link over all the ice of a map breaks it, the
	 * map is found, flies to the top bar and its goal is met; both found win the level.
	 */
	@Test
	public void mapsUnderBrokenIceAreFoundAndWinTheLevel() {
		open(5);
		assertEquals(2, board.progress.targets.size());
		// Map 1 covers (1,1),(1,2); map 2 covers (4,4),(5,4): a link through each and a third piece.
		int[][][] links = { { { 1, 1 }, { 1, 2 }, { 1, 3 } }, { { 4, 4 }, { 5, 4 }, { 6, 4 } } };
		for (int m = 0; m < links.length; m++) {
			TargetPair goal = board.progress.targets.get(m);
			assertEquals("map", goal.type);
			assertEquals("not found yet", 0, goal.currCount);
			List<GameElement> chain = new ArrayList<GameElement>();
			for (int[] cell : links[m]) {
				GameElement e = board.getItem(cell[0], cell[1]);
				assertTrue(e + " links", e.isLinkable());
				e.type = ElementType.eleA;
				chain.add(e);
			}
			// The top bar icon for this map's goal, found by its target id; its collected count
			// rises when the flying map lands.
			TargetActor icon = ((BattleLayout) view.context.getRuleHandler()).getItemAt(goal.targetId);
			play(chain);
			// Up to ten seconds for the map to land on the bar.
			for (int i = 0; i < 300 && icon.collected == 0; i++)
				screen.render(1 / 30f);
			assertTrue("the ice over map " + (m + 1) + " broke", board.getLayerItem(links[m][0][0], links[m][0][1], "tiles").broken);
			assertEquals("map " + (m + 1) + " counts", 1, goal.currCount);
			assertEquals("map " + (m + 1) + " landed on the top bar", 1, icon.collected);
		}
		assertNotNull(dialog(SuccessDialog.class));
		assertTrue("both maps found: won", board.finished);
	}

	/**
	 * Level 7's big boss (bigBossHps 20,30, beat types A,B) stands in the top bar: links of A pieces
	 * hit it and its lives go down, every third move it throws a barrier (Z13) on the cell it warned
	 * of a move before, the second boss comes in when the first is beaten, and both beaten win.
	 */
	@Test
	public void beatColoursBeatTheBigBossAndWinTheLevel() {
		open(7);
		BigBossTopView bar = (BigBossTopView) view.context.getRuleHandler();
		TargetPair first = board.progress.targets.get(0), second = board.progress.targets.get(1);
		assertEquals(20, first.targetCount);
		assertEquals(30, second.targetCount);
		BossSpineActor boss = bar.getBossActor();
		assertSame(first, boss.data);
		// Flags gathered over all turns, since the warning and the throw come on different moves.
		boolean warned = false, thrown = false;
		for (int turn = 0; turn < 30 && !board.finished; turn++) {
			int hits = first.currCount + second.currCount;
			List<GameElement> chain = chainOfThree();
			for (GameElement e : chain)
				e.type = ElementType.eleA;
			drag(chain);
			// At least 150 frames (five seconds) per turn even if the board idles at once, so the
			// boss's throw and the second boss's entrance can run; warned and thrown are sampled
			// every frame because markers and barriers come and go.
			for (int i = 0; i < 1800 && (i < 150 || !board.isIdle()) && !board.finished; i++) {
				screen.render(1 / 30f);
				warned |= ((BigBossGameView) view).spawnMarkers.hasChildren();
				thrown |= !board.matchFinder.findAll(BarrierElement.class).isEmpty();
			}
			// On the first turn all three eleA pieces hit the first boss, so its count rises by
			// exactly 3.
			if (turn == 0)
				assertEquals("the boss takes the hits", hits + 3, first.currCount);
		}
		assertTrue("the boss warned of a cell", warned);
		assertTrue("and threw a barrier there", thrown);
		// A different actor in the bar means the second boss replaced the first.
		assertNotSame("the second boss came in", boss, bar.getBossActor());
		assertEquals(20, first.currCount);
		assertEquals(30, second.currCount);
		assertTrue("both bosses beaten: won", board.finished);
		assertNotNull(dialog(SuccessDialog.class));
	}

	/**
	 * Level 9 hides a carrot under each of its three rabbit hay stacks (goal "carrot:3"): a link
	 * beside a stack hits it, the stack goes, its carrot counts, and all three found win the level.
	 */
	@Test
	public void carrotsFoundBesideTheHayStacksWinTheLevel() {
		open(9);
		TargetPair goal = board.progress.targets.get(0);
		assertEquals("carrot", goal.type);
		assertEquals(3, goal.targetCount);
		List<GameElement> stacks = board.matchFinder.findAll(LockTile.class);
		assertEquals(3, stacks.size());
		for (GameElement stack : stacks) {
			int x = stack.posX, y = stack.posY, count = goal.currCount;
			// The three pieces above the stack, or below it near the top: beside no other stack.
			int dy = y + 3 < board.visibleEndY ? 1 : -1;
			List<GameElement> chain = new ArrayList<GameElement>();
			for (int i = 1; i <= 3; i++)
				chain.add(board.getItem(x, y + dy * i));
			for (GameElement e : chain)
				assertTrue(e + " links", e.isLinkable());
			play(chain);
			assertNull("the stack beside the link went", stack.getParent());
			assertEquals("its carrot counts", count + 1, goal.currCount);
		}
		assertTrue("all carrots found: won", board.finished);
		assertNotNull(dialog(SuccessDialog.class));
	}

	/**
	 * Level 8's kite walks its road one cell for each turn whose link clears a piece beside it, and
	 * reaching the home counts the goal and wins the level.
	 */
	@Test
	public void theKiteWalksItsRoadHomeAndWinsTheLevel() {
		open(8);
		TargetPair goal = board.progress.targets.get(0);
		assertEquals("home", goal.type);
		MoveStepElement kite = (MoveStepElement) board.matchFinder.findAll(MoveStepElement.class).get(0);
		assertEquals("0,6", kite.posKey);
		int[][] dirs = { { 0, -1 }, { -1, 0 }, { 1, 0 }, { 0, 1 } };
		for (int turn = 0; turn < 14 && !board.finished; turn++) {
			int x = kite.posX, y = kite.posY;
			// Three pieces in a line from a neighbour of the kite: the first one's clear hits it.
			List<GameElement> chain = null;
			for (int[] d : dirs) {
				chain = new ArrayList<GameElement>();
				for (int i = 1; i <= 3; i++) {
					GameElement e = board.getItem(x + d[0] * i, y + d[1] * i);
					if (e != null && e.isLinkable())
						chain.add(e);
				}
				if (chain.size() == 3)
					break;
			}
			for (GameElement e : chain)
				e.type = ElementType.eleA;
			drag(chain);
			for (int i = 0; i < 1800 && !(board.isIdle() && kite.getActions().size == 0) && !board.finished; i++)
				screen.render(1 / 30f);
			if (kite.getParent() == null)
				break;
			// The road: right along the top row, then down the right column.
			GridPoint2 next = y == 6 && x < 6 ? new GridPoint2(x + 1, 6) : new GridPoint2(6, y - 1);
			assertEquals("the kite walked one cell", next, new GridPoint2(kite.posX, kite.posY));
			assertSame(kite, board.getItem(kite.posX, kite.posY));
			assertEquals(0, goal.currCount);
		}
		assertNull("the kite went home", kite.getParent());
		assertEquals("the goal counts it", 1, goal.currCount);
		assertNotNull(dialog(SuccessDialog.class));
		assertTrue(board.finished);
	}

	/**
	 * Level 7 also holds a board boss (Z42, two by two, bossBeatTimes 8): links beside it hit it,
	 * every third move it smiles, throws a barrier (bossBadChance Z14) and jumps, and beaten it
	 * leaves the board and its cells fill again.
	 */
	@Test
	public void linksBesideTheBoardBossBeatItAndItLeaves() {
		open(7);
		// The first Animation2 found resolves to the boss, grouped and starting at 8 remaining.
		Animation2 boss = (Animation2) ((Animation2) board.matchFinder.findAll(Animation2.class).get(0)).resolveBoss();
		assertTrue(boss.grouped);
		assertEquals(8, boss.remaining);
		BossBehavior behavior = (BossBehavior) boss.behavior;
		// The behavior is also the element's view, so driving behavior.spine below drives what
		// that view would draw.
		assertSame(behavior, boss.view);
		boolean smiled = false, jumped = false, thrown = false;
		for (int turn = 0; turn < 12 && boss.getParent() != null; turn++) {
			int x = boss.posX, y = boss.posY, remaining = boss.remaining;
			// Three pieces in a line along a side of the square (under, over, left, right), two of
			// them touching it.
			List<GameElement> chain = null;
			// k picks one of eight lines of three: k 0..3 run along x at y - 1 or y + 2, k 4..7
			// along y at x - 1 or x + 2, and odd k shifts the window from -1..1 to 0..2. E.g. k =
			// 0 takes (x-1, y-1), (x, y-1), (x+1, y-1), the last two under the square x..x+1,
			// y..y+1.
			for (int k = 0; k < 8 && (chain == null || chain.size() < 3); k++) {
				chain = new ArrayList<GameElement>();
				int side = k / 2 % 2 == 0 ? -1 : 2;
				for (int i = -1 + k % 2; i < 2 + k % 2; i++) {
					GameElement e = k < 4 ? board.getItem(x + i, y + side) : board.getItem(x + side, y + i);
					if (e != null && e.isLinkable())
						chain.add(e);
				}
			}
			// None there (its jump leaves holes until the next refill, it throws barriers): any link.
			boolean beside = chain.size() == 3;
			if (!beside)
				chain = chainOfThree();
			for (GameElement e : chain)
				e.type = ElementType.eleA;
			drag(chain);
			for (int i = 0; i < 1800 && !board.isIdle(); i++) {
				screen.render(1 / 30f);
				// The headless stage does not draw the board: play the boss's skeleton as its view's
				// draw does (its doBad "use" event throws the barrier).
				behavior.spine.act(1 / 30f);
				behavior.spine.state.apply(behavior.spine.skeleton);
				smiled |= behavior.phase == 1;
			}
			// A side link clears two pieces touching the boss, e.g. 8 remaining becomes 6; checked
			// only while the boss is still on the board.
			if (beside && boss.getParent() != null)
				assertEquals("the link hit two cells of the boss", remaining - 2, boss.remaining);
			// A changed position after the turn means the boss jumped.
			jumped |= boss.posX != x || boss.posY != y;
			for (GameElement e : board.matchFinder.findAll(BarrierElement.class))
				thrown |= e.type == ElementType.barrier2;
		}
		assertTrue("the boss smiled", smiled);
		assertTrue("and jumped", jumped);
		assertTrue("and threw its barrier", thrown);
		assertTrue("beaten", boss.remaining <= 0);
		assertNull("the beaten boss left", boss.getParent());
		assertTrue(board.matchFinder.findAll(Animation2.class).isEmpty());
		assertNotNull("its cells filled again", board.getItem(boss.posX, boss.posY));
		assertFalse(board.finished);
	}

	/**
	 * Level 4 binds three pieces (goal "bind:3"): a link through a bound piece frees it, the goal
	 * counts it, and all three freed win the level.
	 */
	@Test
	public void linksThroughTheBoundPiecesFreeThemAndWinTheLevel() {
		open(4);
		TargetPair goal = board.progress.targets.get(0);
		assertEquals("bind", goal.type);
		assertEquals(3, goal.targetCount);
		for (int turn = 0; turn < 3; turn++) {
			GameElement bound = null;
			// The last bound piece in the map's order is taken.
			for (GameElement e : board.cells.values())
				if (e != null && e.bind != null)
					bound = e;
			// The bound piece and the two above it, one colour.
			List<GameElement> chain = new ArrayList<GameElement>();
			for (int i = 0; i < 3; i++)
				chain.add(board.getItem(bound.posX, bound.posY + i));
			play(chain);
			assertNull("the link freed it", bound.bind);
			assertEquals("the goal counts it", turn + 1, goal.currCount);
		}
		assertNotNull(dialog(SuccessDialog.class));
		assertTrue(board.finished);
	}

	/** The top bar shows an icon for the cups goal (level 3) and the home goal (level 8). */
	@Test
	public void theCupAndHomeGoalsShowTheirIcons() {
		for (int level : new int[] { 3, 8 }) {
			open(level);
			// The single-slot layout's actor is the goal shown; its icon must have a drawable.
			SimpleActor goal = (SimpleActor) ((SingleSlotLayout) view.context.getRuleHandler()).actor;
			assertNotNull("level " + level, ((Image) goal.binder.iconImage).getDrawable());
		}
	}

	/**
	 * Level 6 (sequence, goal "seq" over the tasks A:5, B:5, C:5): a task is one link holding its
	 * count of its colour. A shorter link of that colour leaves it open; each done task counts
	 * toward the goal, the next one shows, and the last one wins the level.
	 */
	@Test
	public void linksOfFiveDoTheSequenceTasksInTurnAndWinTheLevel() {
		open(6);
		ValriRenView bar = (ValriRenView) view.context.getRuleHandler();
		TargetPair goal = board.progress.targets.get(0);
		assertEquals("seq", goal.type);
		assertEquals(3, goal.targetCount);
		// A three-long eleA link must leave the first task's count and the goal at 0 and the same
		// task shown.
		List<GameElement> three = chainOfThree();
		for (GameElement e : three)
			e.type = ElementType.eleA;
		drag(three);
		for (int i = 0; i < 1800 && !board.isIdle(); i++)
			screen.render(1 / 30f);
		assertEquals("a link of three does no task", 0, goal.sequenceList.get(0).currCount);
		assertEquals(0, goal.currCount);
		assertSame(goal.sequenceList.get(0), bar.getCurrentLevel());
		for (int turn = 0; turn < 3; turn++) {
			TargetPair task = goal.sequenceList.get(turn);
			assertSame("the task shown", task, bar.getCurrentLevel());
			// Five pieces up a column, in the task's colour.
			List<GameElement> chain = null;
			// Takes the first cell in the map's order whose column, counting up to five cells from
			// it, holds five linkable pieces.
			for (GameElement e : board.cells.values()) {
				chain = new ArrayList<GameElement>();
				for (int i = 0; e != null && i < 5; i++) {
					GameElement up = board.getItem(e.posX, e.posY + i);
					if (up != null && up.isLinkable())
						chain.add(up);
				}
				if (chain.size() == 5)
					break;
			}
			for (GameElement e : chain)
				e.type = ElementType.getElementType(task.type);
			// As drag(), but released through the stage as a real release is: Stage.touchUp ends the
			// touch focus the press took, which a fired release leaves, so the cleared first piece
			// would be released once more (an empty link, which clears the link's count).
			touch(chain.get(0), InputEvent.Type.touchDown);
			for (int i = 1; i < chain.size(); i++)
				touch(chain.get(i), InputEvent.Type.enter);
			view.getStage().touchUp(0, 0, 0, 0);
			// Renders until the board is idle and the bar has moved past this task, or the level
			// ends.
			for (int i = 0; i < 1800 && (!board.isIdle() || bar.getCurrentLevel() == task) && !board.finished; i++)
				screen.render(1 / 30f);
			assertTrue(task.isComplete());
			assertEquals("the goal counts the task", turn + 1, goal.currCount);
		}
		assertNotNull(dialog(SuccessDialog.class));
		assertTrue(board.finished);
	}

	/**
	 * Level 1's help (help/help_1.json) on the first play: its step greys the board but the three
	 * pieces of its link, the finger draws that link and the tip tells it. The player's touch can
	 * reach those pieces alone; linked, they clear, the help ends and play goes on.
	 */
	@Test
	public void levelOnesHelpShowsTheLinkToDrawAndEndsAfterIt() {
		player.user.setPassLevel(0);
		PlayerData.getInstance().saveUser(player);
		open(1);
		settle();
		HelpContainer help = board.helpContainer;
		assertNotNull("the help shows on the first play", help);
		assertTrue(help.isShowing());
		assertSame(screen.stage, help.getStage());
		assertNotNull("the finger", help.finger);
		assertNotNull("the tip", help.tipGroup);
		assertEquals("the step's link length", 3, board.rowCount);
		List<GameElement> chain = new ArrayList<GameElement>();
		// The link is the help step's motion positions, in drawing order.
		for (Pos p : help.helpData.getSteps()[0].getMotionPosArray())
			chain.add(board.getItem(p.getPosX(), p.getPosY()));
		assertTrue("one colour", board.matchFinder.canAppend(chain.subList(0, 2), chain.get(2)));
		// A touch at a piece's centre reaches it on the link's cells, and the grey mask elsewhere.
		screen.stage.draw();
		for (GameElement e : board.cells.values()) {
			if (e == null)
				continue;
			Vector2 c = e.localToStageCoordinates(new Vector2(e.getWidth() / 2, e.getHeight() / 2));
			Actor hit = screen.stage.hit(c.x, c.y, true);
			// True exactly for the link's cells: there the hit must land on the piece or inside
			// it, elsewhere on something else or nothing.
			assertEquals("cell " + e.posX + "," + e.posY, chain.contains(e), hit != null && hit.isDescendantOf(e));
		}
		int moves = board.progress.moves;
		drag(chain);
		settle();
		assertEquals("the link cost a move", moves - 1, board.progress.moves);
		assertNull("the help ended", board.helpContainer);
		assertNull(help.getStage());
		assertFalse(help.isShowing());
		// The link length stays 3 after the help ends.
		assertEquals(3, board.rowCount);
		// A second link, no longer held by the help, costs another move.
		drag(chainOfThree());
		settle();
		assertEquals("play goes on", moves - 2, board.progress.moves);
	}
}
