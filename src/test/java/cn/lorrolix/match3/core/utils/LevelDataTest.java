/*
 * Reads shipped TMX levels through LevelDataReaderAgent and checks the parsed LevelDataDefinition.
 * The checks cover board size, move limit, pass condition type and targets, star scores, element
 * chances and the value of single cells on named layers. Headless is started once for the class,
 * before any level is read. A level number with no shipped data must fail the load with an
 * IllegalStateException whose message mentions "not defined".
 */
package cn.lorrolix.match3.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.PassConditionType;


import org.junit.BeforeClass;
import org.junit.Test;

import pk.elvivik.TargetPair;
import app.Headless;

/**
 * Loads the shipped TMX levels through the game's own reader agent.
 */
public class LevelDataTest {

	@BeforeClass
	public static void startGdx() {
		Headless.start();
	}

	/**
	 * Compares a target's id, type and count in one call.
	 */
	private static void assertTarget(TargetPair t, int id, String type, int count) {
		assertEquals(id, t.targetId);
		assertEquals(type, t.type);
		assertEquals(count, t.targetCount);
	}

	@Test
	public void readsSizeMovesTargetsScoresChancesAndCells() {
		LevelDataDefinition d = new LevelDataReaderAgent().getLevelData(1);
		assertEquals(1, d.getLevel());
		assertEquals(7, d.getSizeX());
		assertEquals(7, d.getSizeY());
		assertEquals(20, d.getPassCondition().getMoveLimit());
		assertEquals(PassConditionType.collectElements, d.getPassCondition().getPassConditionType());
		assertEquals(2, d.getPassCondition().getTargets().size());
		assertTarget(d.getPassCondition().getTargets().get(0), 1, "A", 10);
		// "tile:all" counts the tile1 cells of "tiles" and the tile2 cell of "tiles2"
		assertTarget(d.getPassCondition().getTargets().get(1), 2, "tile", 4);
		assertArrayEquals(new int[] { 100, 200, 300 }, d.getStarScores());
		assertEquals(Integer.valueOf(20), d.getElementChance().get("E"));
		// Cells of the "elements" layer can hold a plain letter, a letter with a number such as
		// "Z13", or a single symbol. The "magics" and "locks" layers are read with the same call.
		assertEquals("A", d.getLayerValue(0, 0, "elements"));
		assertEquals("Z13", d.getLayerValue(3, 3, "elements"));
		assertEquals("#", d.getLayerValue(0, 6, "elements"));
		assertEquals("@", d.getLayerValue(3, 5, "elements"));
		assertEquals("a", d.getLayerValue(2, 2, "magics"));
		assertEquals("j", d.getLayerValue(1, 1, "locks"));
	}

	@Test
	public void bigBossTargetsTakeTheirHps() {
		LevelDataDefinition d = new LevelDataReaderAgent().getLevelData(7);
		assertEquals(PassConditionType.bigBoss, d.getPassCondition().getPassConditionType());
		assertEquals(30, d.getPassCondition().getMoveLimit());
		// For bigBoss targets the target count is each boss's HP, 20 and 30 here.
		assertTarget(d.getPassCondition().getTargets().get(0), 1, "bigBoss", 20);
		assertTarget(d.getPassCondition().getTargets().get(1), 2, "bigBoss", 30);
		assertArrayEquals(new int[] { 500, 800, 1200 }, d.getStarScores());
		assertEquals("Z42", d.getLayerValue(4, 6, "elements"));
	}

	@Test
	public void unmappedTileIdFailsTheLoad() {
		try {
			// fail() is reached only if no exception is thrown. The load must throw
			// IllegalStateException specifically, since any other exception escapes the catch and
			// errors the test.
			new LevelDataReaderAgent().getLevelData(999);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("not defined"));
		}
	}
}
