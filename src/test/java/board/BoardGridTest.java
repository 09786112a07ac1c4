package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The pieces of the board model that need no view: cell lookups and lists, and how a level's
 * result reaches its handler.
 */
public class BoardGridTest {

	@Test
	public void cellsAreAddedAndLookedUpByCoordinates() {
		List<GridPoint2> cells = new ArrayList<GridPoint2>();
		BoardGrid.addCell(2, 3, cells);
		BoardGrid.addCell(0, 0, cells);
		assertEquals(2, cells.size());
		assertEquals(new GridPoint2(2, 3), cells.get(0));

		Map<GridPoint2, String> map = new HashMap<GridPoint2, String>();
		map.put(new GridPoint2(2, 3), "A");
		assertEquals("A", BoardGrid.getCell(2, 3, map));
		assertNull(BoardGrid.getCell(3, 2, map));
	}

	@Test
	public void failAndWinReachTheSinglePlayerHandler() {
		final List<String> calls = new ArrayList<String>();
		ResultHandler handler = new ResultHandler() {
			@Override
			public void onNoMoreMoves() {
				calls.add("noMoreMoves");
			}

			@Override
			public void onLevelWon() {
				calls.add("won");
			}
		};
		handler.showFail();
		handler.showWin();
		assertEquals("[noMoreMoves, won]", calls.toString());
	}
}
