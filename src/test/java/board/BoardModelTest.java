/*
 * Loads shipped levels headlessly and checks the resulting LevelBoard: which element, lock and
 * tile classes each cell holds, which cells every MagicType collects on the 7x7 board of level 2,
 * how ElementFactory draws a weighted random type, and how barriers react to hits. The helper view
 * gives the tests a GameView for each level. The helper cells builds expected coordinate sets, and
 * collect produces the matching actual sets. The barrier tests change a board through hits and
 * view.act, so each test asks view again for the levels it uses.
 */
package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.Headless;
import app.barrier.Animation2;
import app.barrier.BarrierElement;
import app.barrier.BlockElement;
import app.barrier.LockTile;
import app.barrier.MoveStepElement;
import app.barrier.PumpkinElement;
import app.barrier.BaseElement;
import app.barrier.Devourer;
import app.barrier.DoubleColorBarrier;
import app.dailycheckin.PieceHelper;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import app.magic.HorizontalMagic;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;
import level.factory.ElementFactory;
import level.factory.MagicFactory;

import com.badlogic.gdx.graphics.Texture;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * The board model of the shipped levels, built by the game's own view: the classes the level
 * codes name, the cells each special explodes, the weighted random type and the barriers' hit
 * rules.
 */
public class BoardModelTest {

	/**
	 * Every call goes through Headless for both the level and its view, so a test asks again for
	 * each level it needs.
	 */
	static GameView view(int level) {
		return Headless.view(Headless.level(level));
	}

	/**
	 * Reads the varargs as x,y pairs, so cells(1, 0, 0, 1) gives {(1,0), (0,1)}. An odd count
	 * throws at xy[i + 1]. Repeated pairs collapse, since GridPoint2 compares by coordinates.
	 */
	static Set<GridPoint2> cells(int... xy) {
		Set<GridPoint2> set = new HashSet<GridPoint2>();
		for (int i = 0; i < xy.length; i += 2) {
			set.add(new GridPoint2(xy[i], xy[i + 1]));
		}
		return set;
	}

	/**
	 * The magic becomes the element's primary link before collectCells runs with the element's
	 * grid cells, the element and the grid. Copying the result into a HashSet makes the comparison
	 * ignore order and repeats.
	 */
	static Set<GridPoint2> collect(MagicType type, GameElement element) {
		Magic magic = MagicFactory.createMagic(type);
		element.setPrimaryLink(magic);
		return new HashSet<GridPoint2>(magic.collectCells(element.grid.cells, element, element.grid));
	}

	@Test
	public void levelsHoldTheElementsTheirCodesName() {
		LevelBoard one = view(1).board;
		assertTrue(one.getItem(0, 0) instanceof BaseElement);
		assertEquals(ElementType.eleA, one.getItem(0, 0).type);
		// getItem answers null for a hole rather than an empty element.
		assertNull("# is a hole", one.getItem(0, 6));
		assertTrue("Z13", one.getItem(3, 3) instanceof BarrierElement);
		assertEquals(1, ((BarrierElement) one.getItem(3, 3)).level);
		assertNotNull("j", one.getItem(1, 1).hardLock);
		assertEquals("f", 1, one.getItem(4, 1).softLock.frozenLevel);
		assertTrue("a", one.getItem(2, 2).primaryLink instanceof HorizontalMagic);
		// Every cell of a layer holds a tile; a cell the layer leaves out holds a broken one.
		assertFalse("tile1", one.getLayerItem(2, 4, "tiles").broken);
		assertTrue(one.getLayerItem(2, 4, "tiles2").broken);
		assertTrue("tile2", one.getLayerItem(3, 4, "tiles2") instanceof IceTileLevel2);
		assertFalse(one.getLayerItem(3, 4, "tiles2").broken);

		// Level 2 has a devourer and a two-colour barrier, whose colours come back in the order A,
		// B.
		LevelBoard two = view(2).board;
		assertTrue("Z1", two.getItem(5, 5) instanceof Devourer);
		assertTrue("AB", two.getItem(1, 1) instanceof DoubleColorBarrier);
		assertEquals(Arrays.asList(ElementType.eleA, ElementType.eleB), ((DoubleColorBarrier) two.getItem(1, 1)).getElements());

		assertTrue("Z4", view(3).board.getItem(2, 6) instanceof BlockElement);
		assertTrue("t", view(4).board.getItem(1, 1).bind instanceof Bind);
		assertTrue("Z42", view(7).board.getItem(3, 5) instanceof Animation2);
		LevelBoard eight = view(8).board;
		assertTrue("Z37", eight.getItem(0, 6) instanceof MoveStepElement);
		assertTrue("Z38", eight.getItem(6, 0) instanceof PumpkinElement);
		assertTrue("Z54", view(9).board.getItem(1, 1) instanceof LockTile);
	}

	@Test
	public void specialsCollectTheCellsTheirRulesGiveCutByTheEdge() {
		LevelBoard board = view(2).board;
		// The board is 7x7, so (3,3) is the centre, (0,0) a corner and (1,5) a cell one step in
		// from two edges.
		GameElement mid = board.getItem(3, 3);
		GameElement corner = board.getItem(0, 0);
		GameElement edge = board.getItem(1, 5);

		// The element's own cell is never part of a line: the row y = 3 at the centre gives x =
		// 0..6 without x = 3, six cells.
		assertEquals(cells(0, 3, 1, 3, 2, 3, 4, 3, 5, 3, 6, 3), collect(MagicType.horizontal, mid));
		assertEquals(cells(3, 0, 3, 1, 3, 2, 3, 4, 3, 5, 3, 6), collect(MagicType.vertical, mid));
		assertEquals(cells(1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6), collect(MagicType.cross, corner));
		// The edge cuts the plus shape: at the corner only (1,0) and (0,1) remain, while at the
		// centre all four neighbours do.
		assertEquals(cells(1, 0, 0, 1), collect(MagicType.smallCross, corner));
		assertEquals(cells(2, 3, 4, 3, 3, 2, 3, 4), collect(MagicType.smallCross, mid));
		// From the corner only one diagonal stays on the board: (1,1) up to (6,6).
		assertEquals(cells(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6), collect(MagicType.xCross, corner));
		// From (1,5) the diagonal through (2,4) runs on to (6,0), five cells, while the other
		// three stop at the edge after one cell. That gives eight cells in all.
		assertEquals(cells(0, 4, 2, 4, 0, 6, 2, 6, 3, 3, 4, 2, 5, 1, 6, 0), collect(MagicType.xCross, edge));
		assertEquals(cells(0, 6), collect(MagicType.directLT, edge));
		assertEquals(cells(2, 6), collect(MagicType.directRT, edge));
		assertEquals(cells(0, 4), collect(MagicType.directLB, edge));
		assertEquals(cells(2, 4, 3, 3, 4, 2, 5, 1, 6, 0), collect(MagicType.directRB, edge));
		// The grid type is the 3x3 block around the element without its centre: eight cells at
		// (1,5), only three at the corner.
		assertEquals(cells(0, 4, 1, 4, 2, 4, 0, 5, 2, 5, 0, 6, 1, 6, 2, 6), collect(MagicType.grid, edge));
		assertEquals(cells(1, 0, 0, 1, 1, 1), collect(MagicType.grid, corner));
		// help collects just the element's own cell.
		assertEquals(cells(1, 5), collect(MagicType.help, edge));

		Set<GridPoint2> all = new HashSet<GridPoint2>();
		for (int x = 0; x < 7; x++) {
			for (int y = 0; y < 7; y++) {
				all.add(new GridPoint2(x, y));
			}
		}
		// Unlike the line types, clear includes the element's own cell, so all 49 cells come back.
		assertEquals(all, collect(MagicType.clear, mid));

		// Rows 0..1 and columns 0..1 around the corner, without the corner itself.
		Set<GridPoint2> big = new HashSet<GridPoint2>();
		for (int i = 0; i < 7; i++) {
			big.add(new GridPoint2(i, 0));
			big.add(new GridPoint2(i, 1));
			big.add(new GridPoint2(0, i));
			big.add(new GridPoint2(1, i));
		}
		big.remove(new GridPoint2(0, 0));
		assertEquals(big, collect(MagicType.bigCross, corner));
	}

	@Test
	public void weightedRandomTypeNeverPicksAZeroChance() {
		Map<String, Integer> chances = new HashMap<String, Integer>();
		// Keys are element codes, and the assertions map them to eleA and eleC. With weights 30
		// and 70, the chance that 2000 draws never give A is 0.7^2000, so any miss points to the
		// code, not to luck.
		chances.put("A", 30);
		chances.put("B", 0);
		chances.put("C", 70);
		chances.put("D", 0);
		Set<ElementType> seen = new HashSet<ElementType>();
		for (int i = 0; i < 2000; i++) {
			seen.add(ElementFactory.randomElementType(chances));
		}
		assertEquals(new HashSet<ElementType>(Arrays.asList(ElementType.eleA, ElementType.eleC)), seen);
		chances.put("A", 0);
		chances.put("C", 0);
		// When every weight is zero, randomElementType returns null rather than a type.
		assertNull(ElementFactory.randomElementType(chances));
	}

	@Test
	public void barriersFollowTheirHitRules() {
		GameView one = view(1);
		LevelBoard board = one.board;

		// Ice: the upper layer breaks first, the lower one on the next hit.
		GameElement onIce = board.getItem(3, 4);
		IceTile lower = board.getLayerItem(3, 4, "tiles");
		IceTile upper = board.getLayerItem(3, 4, "tiles2");
		// Each hit is followed by 0.3 s of view time before the broken flags are read.
		onIce.triggerCoveringTile();
		one.act(0.3f);
		assertTrue(upper.broken);
		assertFalse(lower.broken);
		onIce.triggerCoveringTile();
		one.act(0.3f);
		assertTrue(lower.broken);

		// Lock and one-layer frozen cover: one hit takes them off the element.
		GameElement locked = board.getItem(1, 1);
		// The lock is crushed here but only drawn and checked afterwards. The draw below still
		// reads hardLock.image, so the field is non-null at that point.
		locked.hardLock.crush();
		GameElement frozen = board.getItem(4, 1);
		// Both covers are drawn over their pieces, and level 4's bind (a skeleton) over its piece.
		GameElement bound = view(4).board.getItem(1, 1);
		final List<TextureRegion> drawn = new ArrayList<TextureRegion>();
		final List<Texture> skeletons = new ArrayList<Texture>();
		// This batch records instead of rendering: region draws land in drawn, and vertex draws,
		// the path a skeleton takes, land in skeletons. Begin and end are left to SpriteBatch.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn.add(region);
			}

			@Override
			public void draw(Texture texture, float[] vertices, int offset, int count) {
				skeletons.add(texture);
			}
		};
		batch.begin();
		locked.draw(batch, 1);
		frozen.draw(batch, 1);
		bound.draw(batch, 1);
		batch.end();
		assertTrue(drawn.contains(locked.hardLock.image));
		assertTrue(drawn.contains(frozen.softLock.frozenImage));
		// The bind's chain is the region attachment in the first slot of its skeleton; its texture
		// must have gone through the vertex draw.
		RegionAttachment chain = (RegionAttachment) bound.bind.actor.skeleton.getSlots().first().getAttachment();
		assertTrue("the bind is drawn", skeletons.contains(chain.getRegion().getTexture()));
		frozen.softLock.crush();
		// One act after the soft-lock crush clears both covers, including the hard lock crushed
		// before drawing.
		one.act(0.3f);
		assertNull(locked.hardLock);
		assertNull(frozen.softLock);

		GameView two = view(2);
		// Double colour: links with either of its colours, not with a third.
		GameElement ab = two.board.getItem(1, 1);
		// codes gives only an "elements" entry. These pieces are not put into the board's cells.
		GameElement a = ElementFactory.createElement(0, 0, codes("A"), two);
		GameElement b = ElementFactory.createElement(0, 0, codes("B"), two);
		GameElement c = ElementFactory.createElement(0, 0, codes("C"), two);
		// Compatibility is checked with the barrier as first and as second argument.
		assertTrue(PieceHelper.piecesCompatible(ab, a));
		assertTrue(PieceHelper.piecesCompatible(b, ab));
		assertFalse(PieceHelper.piecesCompatible(ab, c));

		// Devourer: Z1 goes on its first hit, Z2 on its second.
		Devourer z1 = (Devourer) two.board.getItem(5, 5);
		assertTrue(z1.isDestroyed());
		// A Devourer made from Z2 starts at 2 hp, and one onHit takes it to 1.
		Devourer z2 = (Devourer) ElementFactory.createElement(0, 0, codes("Z2"), two);
		assertEquals(2, z2.hp);
		assertFalse(z2.isDestroyed());
		z2.onHit();
		assertEquals(1, z2.hp);
		assertTrue(z2.isDestroyed());
	}

	/**
	 * The timeout fails the test instead of hanging if tickAll never returns.
	 */
	@Test(timeout = 10000)
	public void aBossCellOutsideASquareIsLeftUngrouped() {
		GameView seven = view(7);
		GameElement lone = ElementFactory.createElement(0, 0, codes("Z42"), seven);
		// The lone boss cell is put into the board by hand, replacing whatever (0,0) held, so
		// tickAll sees it next to the level's own one at (3,5).
		seven.board.cells.put(new GridPoint2(0, 0), lone);
		new TaskCallback(seven).tickAll();
		assertFalse(((Animation2) lone).grouped);
		assertTrue(((Animation2) seven.board.getItem(3, 5)).grouped);
	}

	/**
	 * A one-entry map under "elements", the only code key these tests pass to createElement.
	 */
	static Map<String, String> codes(String element) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("elements", element);
		return map;
	}

}
