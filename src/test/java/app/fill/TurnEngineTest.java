package app.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import action.TimedAction;
import app.Headless;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import board.BoardContext;
import board.BoosterPanel;
import board.GameContext;
import board.GameElement;
import board.LevelBoard;
import board.MoveCounterHost;
import board.PanelView;
import board.ResultHandler;
import cn.lorrolix.MatchGame;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One turn on shipped level 1, played through the board view the game builds: the player's drag
 * over the connector, the explosion, the refill, the step queue and the judge.
 */
public class TurnEngineTest {

	@BeforeClass
	public static void start() {
		Headless.start();
		if (GameHolder.get() == null) {
			new MatchGame(null);
		}
		if (GameHolder.get().skeletonRenderer == null) {
			GameHolder.get().skeletonRenderer = new SkeletonRenderer();
		}
	}

	/** The level screen's parts the board view asks for; the top bar counts the used moves. */
	static class Context implements GameContext {
		LevelBoard board;
		Stage stage = new Stage();
		int usedMoves;
		PanelView bar = new PanelView() {
			public void decreaseMoves(int moves) {
				usedMoves += moves;
			}
		};
		ResultHandler result = new ResultHandler() {
		};

		Context(LevelBoard board) {
			this.board = board;
		}

		public BoardContext getPassHandler() {
			return null;
		}

		public Stage getStage() {
			return stage;
		}

		public MoveCounterHost getStatusPanel() {
			return null;
		}

		public BoosterPanel getBoosterPanel() {
			return null;
		}

		public PanelView getRuleHandler() {
			return bar;
		}

		public LevelBoard getMap() {
			return board;
		}

		public ResultHandler getInfoPanel() {
			return result;
		}

		public void clearUi() {
		}

		public void resetUi() {
		}

		public void startPassAnimation() {
		}
	}

	static Context context;

	static GameView view() {
		LevelBoard board = new LevelBoard(null, new LevelDataReaderAgent().getLevelData(1));
		context = new Context(board);
		GameView view = new GameView(context);
		context.stage.addActor(view);
		return view;
	}

	/** Plays the stage's actions until nothing falls and no combo is pending (at most 60 s). */
	static void settle(GameView view) {
		for (int i = 0; i < 1800; i++) {
			context.stage.act(1 / 30f);
			if (i > 60 && view.board.fallingItems.isEmpty() && view.board.pendingCombos.isEmpty()) {
				return;
			}
		}
	}

	/**
	 * The first chain of three pieces the player may draw, in drawing order: each piece touches the
	 * one before (diagonals too) and links with it.
	 */
	static List<GameElement> chainOfThree(LevelBoard board) {
		for (GameElement a : board.cells.values()) {
			if (a == null || !a.isBlocked())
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

	static void drag(GameView view, List<GameElement> chain) {
		ElementConnector connector = (ElementConnector) view.playerEventListener;
		connector.onHit(chain.get(0));
		for (int i = 1; i < chain.size(); i++)
			connector.onMiss(chain.get(i));
		connector.onFinish(chain.get(chain.size() - 1));
	}

	@Test
	public void aLinkOfThreeClearsRefillsAndCostsOneMove() {
		GameView view = view();
		settle(view);
		LevelBoard board = view.board;
		List<GridPoint2> filled = new ArrayList<GridPoint2>();
		for (GridPoint2 cell : board.cells.keySet())
			if (board.cells.get(cell) != null)
				filled.add(new GridPoint2(cell));
		List<GameElement> chain = chainOfThree(board);
		assertNotNull(chain);

		drag(view, chain);
		settle(view);

		assertEquals(1, board.usedMoves);
		assertEquals("the move counter goes down by one", 1, context.usedMoves);
		for (GameElement piece : chain)
			assertFalse("cleared", board.cells.containsValue(piece));
		for (GridPoint2 cell : filled)
			assertNotNull("refilled " + cell, board.getItem(cell.x, cell.y));
	}

	@Test
	public void aLinkOfTwoDoesNothing() {
		GameView view = view();
		settle(view);
		LevelBoard board = view.board;
		List<GameElement> two = chainOfThree(board).subList(0, 2);

		drag(view, two);
		settle(view);

		assertEquals(0, board.usedMoves);
		assertEquals(0, context.usedMoves);
		for (GameElement piece : two)
			assertSame(piece, board.getItem(piece.posX, piece.posY));
	}

	@Test
	public void aBoardWithNoPossibleLinkShuffles() {
		GameView view = view();
		settle(view);
		LevelBoard board = view.board;
		// Colour (x + 2y) mod 5 gives no two neighbours (diagonals included) the same colour.
		ElementType[] colours = { ElementType.eleA, ElementType.eleB, ElementType.eleC, ElementType.eleD, ElementType.eleE };
		for (GameElement e : board.cells.values())
			if (e != null && e.isBlocked())
				e.type = colours[(e.posX + 2 * e.posY) % 5];
		assertFalse(board.matchFinder.hasMatchTriple(board.cells, board.scrollX, board.visibleWidth, board.scrollY, board.visibleHeight));

		Map<String, Object> map = new HashMap<String, Object>();
		new TimedAction(view, 4).execute(map, new TaskCallback(4));
		assertNotNull("waits for the shuffled pieces", board.onFinish);
		assertFalse("pieces move", board.fallingItems.isEmpty());
		settle(view);

		assertNull("the turn went on", board.onFinish);
		assertTrue(board.matchFinder.hasMatchTriple(board.cells, board.scrollX, board.visibleWidth, board.scrollY, board.visibleHeight));
	}
}
