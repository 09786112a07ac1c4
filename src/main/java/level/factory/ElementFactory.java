/*
 * Turns the layer codes of one cell into a ready element. createElement drops cells without an
 * element, resolves random codes through resolveRandom and randomElementType, and lets newElement
 * pick the class. It then attaches the special, locks and bind and builds the view. Random pieces
 * use the level's basic element chances, so they follow each level's colour weights. number reads
 * the "numbers" code, which both producer counts and binds use.
 */
package level.factory;

import app.resource.GameHelpers;
import app.barrier.Animation2;
import app.barrier.BarrierElement;
import app.barrier.BaseElement;
import app.barrier.BarrierProducerElement;
import app.barrier.BlockElement;
import app.barrier.Blocker;
import app.barrier.ConnectedTile;
import app.barrier.Crate;
import app.barrier.Devourer;
import app.barrier.DoubleColorBarrier;
import app.barrier.DropableBarrier;
import app.barrier.Egg;
import app.barrier.HardDropBarrierElement;
import app.barrier.HelperElement;
import app.barrier.LockTile;
import app.barrier.MoveStepElement;
import app.barrier.MushroomBarrier;
import app.barrier.PumpkinElement;
import app.barrier.SecretBox;
import app.barrier.SpawnPoint;
import app.game.view.GameView;
import pk.ui.PkBoard;
import pk.ui.PkTile;
import board.Bind;
import board.BoardContext;
import board.FrozenTile;
import board.GameElement;
import board.HardLockTile;
import board.LevelBoard;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.FrozenType;
import cn.lorrolix.match3.core.enums.LockType;
import cn.lorrolix.match3.core.enums.MagicType;

import java.util.Map;

/**
 * Builds the element of a cell from the cell's layer codes ("elements", "magics", "locks" and
 * "hardLocks", "frozens", "binds", "numbers"), and picks random element types by weighted chance.
 */
public class ElementFactory {

	/**
	 * The element the codes of a cell name, with its special and locks set, or null for a cell
	 * without an element ("#", "^", "*", "-"). A missing "elements" code is a random colour.
	 */
	public static GameElement createElement(int x, int y, Map<String, String> cellMap, BoardContext context) {
		// A null cellMap is allowed and acts as a cell with no codes, which gives a random colour
		// with nothing attached.
		String code = cellMap == null ? null : cellMap.get("elements");
		ElementType type = code == null ? ElementType.randomAll : ElementType.getElementType(code);
		if (type == null || type == ElementType.blank || type == ElementType.dropableBlank || type == ElementType.nullHolder
				|| type == ElementType.space) {
			return null;
		}
		// Assumes the context is a GameView; any other context throws ClassCastException before an
		// element is made.
		LevelBoard board = ((GameView) context).board;
		type = resolveRandom(type, board.levelData.getBasicElementChance());
		GameElement element = newElement(x, y, type, cellMap, context);
		String magic = cellMap == null ? null : cellMap.get("magics");
		if (magic != null) {
			// MagicFactory turns a null type into null, and that null is then passed to
			// setPrimaryLink.
			element.setPrimaryLink(MagicFactory.createMagic(MagicType.getMaigcType(magic)));
		}
		String lock = cellMap == null ? null : cellMap.get("locks");
		String hardLock = cellMap == null ? null : cellMap.get("hardLocks");
		// A recognised "locks" code and any "hardLocks" code both give the same HardLockTile; the
		// lock type itself is not kept.
		if ((lock != null && LockType.getLockType(lock) != null) || hardLock != null) {
			element.setHardLock(new HardLockTile());
		}
		String frozen = cellMap == null ? null : cellMap.get("frozens");
		if (frozen != null && FrozenType.getFrozenType(frozen) != null) {
			element.setSoftLock(new FrozenTile(FrozenType.getFrozenType(frozen)));
		}
		String bind = cellMap == null ? null : cellMap.get("binds");
		if (bind != null) {
			// The bind's first argument is true only for the exact code "t"; the second is the
			// cell's "numbers" value.
			element.setBind(new Bind("t".equals(bind), number(cellMap)));
		}
		// Runs last, after the special, locks and bind are attached.
		element.createView();
		return element;
	}

	/** The PK board's name for createElement. */
	public static GameElement create(int x, int y, Map<String, String> cellMap, BoardContext context) {
		return createElement(x, y, cellMap, context);
	}

	/**
	 * A random code ("@", "@2", "@p", "@h", "@4", "@5", "@6", "@d") becomes a colour picked by
	 * the level's basic chances, in the form the code asks for (mushroom, producer, ...). A form
	 * that colour does not have (eleF) stays the plain colour. Other types are returned as they are;
	 * the random double colour picks its colours itself.
	 */
	public static ElementType resolveRandom(ElementType type, Map<String, Integer> basicChance) {
		String suffix;
		// Each random code keeps its suffix: if the pick has code X, randomMushroom looks up X +
		// "2" and randomHelper looks up X + "4".
		switch (type) {
			case randomAll:
			case randomDynamicElements:
				suffix = "";
				break;
			case randomMushroom:
				suffix = "2";
				break;
			case randomBarrierProducer:
				suffix = "p";
				break;
			case randomHardLockProducer:
				suffix = "h";
				break;
			case randomHelper:
				suffix = "4";
				break;
			case randomTintElement:
				suffix = "5";
				break;
			case randomGridElement:
				suffix = "6";
				break;
			default:
				// Fixed types come back unchanged, and so does randomDoubleColor, which newElement
				// sends to DoubleColorBarrier.
				return type;
		}
		ElementType color = randomElementType(basicChance);
		ElementType result = ElementType.getElementType(color.code + suffix);
		// When no type has the combined code, the plain colour is used, so a colour without that
		// form still yields a piece.
		return result == null ? color : result;
	}

	/** The element class of a type; see the code table in README. */
	public static GameElement newElement(int x, int y, ElementType type, Map<String, String> cellMap, BoardContext context) {
		// Only these types get their own classes; every other type, plain colours included, falls
		// to the default branch.
		switch (type) {
			case doubleAB: case doubleAC: case doubleAD: case doubleAE: case doubleBC:
			case doubleBD: case doubleBE: case doubleCD: case doubleCE: case doubleDE:
			case randomDoubleColor:
				return new DoubleColorBarrier(x, y, type, context);
			case mushroomA: case mushroomB: case mushroomC: case mushroomD: case mushroomE:
				return new MushroomBarrier(x, y, type, context);
			case barrierProducerA: case barrierProducerB: case barrierProducerC: case barrierProducerD:
			case barrierProducerE:
				// Producers and blockers read their count from the cell's "numbers" code, which is
				// 0 when absent.
				return new BarrierProducerElement(x, y, type, context, number(cellMap));
			case hardLockProducerA: case hardLockProducerB: case hardLockProducerC: case hardLockProducerD:
			case hardLockProducerE:
				return new Blocker(x, y, type, context, number(cellMap));
			case helperA: case helperB: case helperC: case helperD: case helperE:
				return new HelperElement(x, y, type, context);
			case devourer: case devourer2: case devourer3:
				return new Devourer(x, y, type, context);
			case goal:
				return new BlockElement(x, y, type, context);
			case dropableBarrier: case dropableBarrier2: case dropableBarrier3:
				return new DropableBarrier(x, y, type, context);
			case hardDropableBarrier:
				return new HardDropBarrierElement(x, y, type, context);
			case unionBarrierClosed: case unionBarrierSleeping: case unionBarrierActivated:
				return new ConnectedTile(x, y, type, context);
			case barrier: case barrier2: case barrier3: case barrier4:
				return new BarrierElement(x, y, type, context);
			case magicCollecter0: case magicCollecter1: case magicCollecter2: case magicCollecter3:
				return new Egg(x, y, type, context);
			case secretBox:
				return new SecretBox(x, y, type, context);
			case generator:
				// The crate gets the whole cell map rather than a single value.
				return new Crate(x, y, type, context, cellMap);
			case kite:
				return new MoveStepElement(x, y, type, context);
			case kiteHome:
				return new PumpkinElement(x, y, type, context);
			case littleBoss:
				return new SpawnPoint(x, y, type, context, number(cellMap));
			case boss:
				return new Animation2(x, y, type, context);
			case hayStack: case hayStack2: case hayStack3: case rabbitHayStack: case rabbitHayStack2:
			case rabbitHayStack3:
				return new LockTile(x, y, type, context);
			default:
				// On the PK board plain pieces become PkTile; everywhere else they become
				// BaseElement.
				return context instanceof PkBoard ? new PkTile(x, y, type, context) : new BaseElement(x, y, type, context);
		}
	}

	/** The cell's "numbers" code, or 0. */
	public static int number(Map<String, String> cellMap) {
		String value = cellMap == null ? null : cellMap.get("numbers");
		// Integer.parseInt throws NumberFormatException on a non-numeric code, and that exception
		// propagates out of createElement.
		return value == null ? 0 : Integer.parseInt(value);
	}

	/**
	 * A type of chances (code -> chance) picked with probability chance / sum of chances (the
	 * pick of GameHelpers.weightedPick), or null when no chance is above 0. A code with chance 0 is never picked.
	 */
	public static ElementType randomElementType(Map<String, Integer> chances) {
		// The weighted pick returns a code, which is turned back into a type; a code that names no
		// ElementType gives null.
		return ElementType.getElementType(GameHelpers.weightedPick(chances));
	}
}
