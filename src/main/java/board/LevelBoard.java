/*
 * Holds the mutable state of one match-3 level: grid maps keyed by GridPoint2 for pieces and the
 * other layers, turn flags, combo and animation lists, and goal progress. The constructor reads
 * size, level number and pass condition from the LevelDataDefinition, hands this board to the
 * helpers it builds, and copies the goals into a Progress. Cell lookups go through
 * BoardGrid.getCell, and several of them first check the cell against 0..size-1. isIdle combines
 * the flags and queues to tell whether the board is at rest.
 */
package board;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.entity.PassCondition;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.help.HelpContainer;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barrier.Animation2;
import app.barrier.ConnectedTile;
import app.core.DispatchHolder;
import app.core.MultiRoleAdapter;
import app.dailycheckin.PieceHelper;
import app.dailycheckin.TaggedCallback;
import app.hint.TileEffect;
import app.listener.InputHandler;
import app.ui.MenuViews;
import cn.lorrolix.roleui.TrailGroup;
import level.data.BoardBuilder;
import model.Area;
import model.CameraTarget;
import model.LayerCells;
import model.Progress;
import model.Stats;
import account.AccountManager;
import view.BoardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelBoard {

	public int sizeX;
	public int sizeY;
	public boolean locked;
	public Map<String, LayerCells> layers;
	/**
	 * Main piece grid. The constructor does not assign it, so it must be set before putItem is
	 * called, because putItem would throw a NullPointerException on a null map.
	 */
	public Map<GridPoint2, GameElement> cells;
	public Map<GridPoint2, GhostTile> blockers;
	public Map<GridPoint2, TransformActor> covers;
	public Map<GridPoint2, BumpActor> slots;
	public Map<GridPoint2, ElementEntry> coverings;
	public Map<GridPoint2, CoveringActor> specials;
	public Map<GridPoint2, TileActor> overlays;
	public List<GridPoint2> spawnPoints;
	public Map<GridPoint2, Portal> portals;
	/** The find-maps level's maps by their cell; a found map's entry is set to null. */
	public Map<GridPoint2, HiddenObject> hiddenObjectMap;
	public ElementType targetElement;
	public CameraTarget cursor;
	public boolean hintShown;
	public HelpContainer helpContainer;
	public InputHandler helpHandler;
	public DispatchHolder inputController;
	public MenuViews scoreBoard;
	public BoardView boardView;

	public PassCondition passCondition;

	public Runnable onFinish;
	
	public int rowCount;
	public int colorCount;
	public int extraMoves;
	public Progress progress;
	public boolean finished;
	public int bombCount;
	public int starCount;
	/**
	 * Most step actions are queued only while starCount is below starLimit; each turn starts with
	 * starCount at initialStarCount (ElementState type 6). Nothing raises starCount within a turn.
	 */
	public int starLimit = 1;
	public int initialStarCount;
	public int comboCount;

	public LevelDataDefinition levelData;
	public boolean swapping = false;
	public List<Combo> pendingCombos = new ArrayList<Combo>();
	public List<Combo> waitingCombos = new ArrayList<Combo>();
	public List<GameElement> selectedItems = new ArrayList<GameElement>();
	public List<GameElement> removedItems = new ArrayList<GameElement>();
	public List<GameElement> removingItems = new ArrayList<GameElement>();
	public List<Actor> effectActors = new ArrayList<Actor>();
	public List<ConnectedTile> effects = new ArrayList<ConnectedTile>();
	public List<Animation2> animations = new ArrayList<Animation2>();
	public List<GameElement> fallingItems = new ArrayList<GameElement>();
	public List<Actor> actors = new ArrayList<Actor>();
	public Actor dragActor = null;
	public List<TrailGroup> boosters = new ArrayList<TrailGroup>();
	public List<Actor> labels = new ArrayList<Actor>();
	/**
	 * Thirteen fixed values, 6 apart. Arrays.asList gives a fixed-size list, so add or remove
	 * throws UnsupportedOperationException.
	 */
	public List<Integer> scoreSteps = Arrays.asList(6, 12, 18, 24, 30, 36, 42, 48, 54, 60, 66, 72, 78);
	public Map<Integer, Float> scoreMultipliers = new HashMap<Integer, Float>();
	public int scoreIndex = 0;
	public int stepIndex = 0;
	public boolean checkingMatches = false;
	public boolean refilling = false;
	public boolean shuffling = false;
	/** False while MagicSpreadAction's delayed combo waits to explode. */
	public boolean stable = true;
	/** Drop actors waiting to fly into a magic collector (CollectFreeTilesAction). */
	public List<Actor> pendingDrops = new ArrayList<Actor>();
	public Map<GridPoint2, TileEffect> tileEffects = new HashMap<GridPoint2, TileEffect>();
	public boolean paused = false;
	public int idleTicks = 0;
	public boolean gameOver = false;
	public Stats stats = new Stats();
	public int levelNumber;
	public long startTime;
	/**
	 * Stays false after construction, and isIdle reports false until something sets it.
	 */
	public boolean initialized;
	public int scrollX;
	public int scrollY;
	public int visibleEndX;
	public int visibleEndY;
	public boolean started;
	/**
	 * Any of these three waiting flags being true makes isIdle return false.
	 */
	public boolean waitingForFall;
	public boolean waitingForClear;
	public boolean waitingForSwap;
	public PieceHelper matchFinder;
	public long lastTick;
	public TaggedCallback generator;
	public long lastTime;
	public boolean hasHints;
	public boolean hasMoves;
	/** Moves used so far. */
	public int usedMoves;
	/** The player had passed this level before this run. */
	public boolean passedBefore;
	/** Set while a devourer is part of the combo being cleared. */
	public boolean hasDevourer;
	/** Coverings hit by a scoring match, removed when the turn settles. */
	public List<GameElement> pendingRemovals = new ArrayList<GameElement>();

	public LevelBoard(LevelContext ctx, LevelDataDefinition data) {
		levelData = data;
		levelNumber = levelData.getLevel();
		sizeX = levelData.getSizeX();
		sizeY = levelData.getSizeY();
		scrollX = 0;
		scrollY = 0;
		// The visible window is capped at 9 cells per axis and its end is exclusive. A 12-wide
		// board gives visibleEndX 9, and a 7-wide board gives 7.
		visibleEndX = sizeX > 9 ? 9 : sizeX;
		visibleEndY = sizeY > 9 ? 9 : sizeY;
		startTime = System.currentTimeMillis();
		initialized = false;
		waitingForFall = false;
		waitingForClear = false;
		waitingForSwap = false;
		stepIndex = 0;
		lastTick = System.currentTimeMillis();
		lastTime = System.currentTimeMillis();
		long now = System.currentTimeMillis();
		fallingItems.clear();
		pendingCombos.clear();
		waitingCombos.clear();

		// These helpers get this board while it is still being built, so progress and matchFinder
		// are still null while their constructors run.
		MultiRoleAdapter use = new MultiRoleAdapter(this);
		// The secondary role is cast. A different runtime type would throw a ClassCastException
		// here.
		inputController = (DispatchHolder) use.secondary;
		scoreBoard = (MenuViews) new TaggedCallback(this).secondary;
		boardView = new BoardBuilder(this, 0, sizeX, 0, sizeY).view;
		generator = DispatchHolder.buildRoadLayers(levelData);
        passCondition = levelData.getPassCondition();

		progress = new Progress();
		progress.levelNumber = levelNumber;
		progress.count = 0;
		// This needs a non-null pass condition from the level data, or it throws a
		// NullPointerException.
		progress.moveLimit = passCondition.getMoveLimit();
		// The targets are copied into a new list, so adding or removing goals in progress leaves
		// the pass condition's own list unchanged.
		progress.targets = new ArrayList<>(passCondition.getTargets());
		// The hint scorers read the same goals as targetGroups.
		progress.targetGroups = progress.targets;

		matchFinder = new PieceHelper(this);
	}

	/**
	 * True only for a non-null, linkable element whose grid is initialized.
	 */
	public static boolean isActive(GameElement el) {
		return el != null && el.isLinkable() && el.grid.initialized;
	}

	/**
	 * Unlike isActive, this does not require the element to be linkable, but it fails while the
	 * element's grid is locked.
	 */
	public static boolean canMove(GameElement el) {
		return el != null && el.grid.initialized && !el.grid.locked;
	}

	/**
	 * There is no bounds or null check here. BoardGrid.getCell takes the map as its last argument.
	 */
	public static GameElement getAt(Map<GridPoint2, GameElement> map, int x, int y) {
		return BoardGrid.getCell(x, y, map);
	}

	/**
	 * Same result as getAt.
	 */
	public static GameElement getCell(Map<GridPoint2, GameElement> map, int x, int y) {
		return getAt(map, x, y);
	}

	public static GameElement getCellInRange(Map<GridPoint2, GameElement> map, int x, int y, int minX, int maxX, int minY, int maxY) {
		return getIfInBounds(map, x, y, minX, maxX, minY, maxY);
	}

	/**
	 * Bounds are half-open: the minimum is included and the maximum is excluded. This matches the
	 * Area from getArea. With minX 0 and maxX 9, x = 9 returns null without touching the map.
	 */
	public static GameElement getIfInBounds(Map<GridPoint2, GameElement> map, int x, int y, int minX, int maxX, int minY,
			int maxY) {
		if (isInBounds(x, y, minX, maxX, minY, maxY)) {
			return BoardGrid.getCell(x, y, map);
		}
		return null;
	}

	/**
	 * The matched list is stored by reference, not copied. While the combo sits in pendingCombos,
	 * isIdle returns false.
	 */
	public Combo addCombo(List<GameElement> matched, boolean flag) {
		Combo combo = new Combo();
		combo.core = matched;
		combo.bonus = flag;
		// extras is computed only for a non-empty match and otherwise keeps its default.
		if (AccountManager.isNotEmpty(matched)) {
			combo.extras = matchFinder.filterInsidePolygon(matched);
		}
		pendingCombos.add(combo);
		return combo;
	}

	/**
	 * For example, an initialized, unfinished board with no waiting flags and no pending combos is
	 * still not idle while one item is falling.
	 */
	public boolean isIdle() {
		if (!initialized || finished || waitingForFall || waitingForClear || waitingForSwap || pendingCombos.size() > 0)
			return false;
		return fallingItems.size() > 0 ? false : true;
	}

	/**
	 * Returns null when slots is unset or (x, y) lies outside 0..sizeX-1 and 0..sizeY-1.
	 * getCovering, getSpecial and getPortal follow the same rule.
	 */
	public BumpActor getSlot(int x, int y) {
		if (slots != null && x >= 0 && x < sizeX && y >= 0 && y < sizeY) {
			return BoardGrid.getCell(x, y, slots);
		}
		return null;
	}

	// Area of up to 9x9 cells around the given position, clamped to the board
	public Area getArea(CameraTarget pos) {
		int cx = pos.x;
		int cy = pos.y;

		int minX = cx - 4;
		int maxX = cx + 5;
		int minY = cy - 4;
		int maxY = cy + 5;

		int lx = sizeX;
		if (minX < 0) minX = 0;
		if (maxX > lx) maxX = lx;
		int ly = sizeY;
		if (minY < 0) minY = 0;
		if (maxY > ly) maxY = ly;

		Area area = new Area();
		area.minX = minX;
		area.maxX = maxX;
		area.minY = minY;
		area.maxY = maxY;
		return area;
	}

	public ElementEntry getCovering(int x, int y) {
		if (coverings != null && x >= 0 && x < sizeX && y >= 0 && y < sizeY) {
			return BoardGrid.getCell(x, y, coverings);
		}
		return null;
	}

	public CoveringActor getSpecial(int x, int y) {
		if (specials != null && x >= 0 && x < sizeX && y >= 0 && y < sizeY) {
			return BoardGrid.getCell(x, y, specials);
		}
		return null;
	}

	public GameElement getItem(int x, int y) {
		return getAt(cells, x, y);
	}

	/**
	 * There is no bounds check. tileEffects starts as an empty map, so a missing cell yields
	 * whatever BoardGrid.getCell returns for it.
	 */
	public TileEffect getTileEffect(int x, int y) {
		return BoardGrid.getCell(x, y, tileEffects);
	}

	/**
	 * Returns null when there is no layers map or no layer with that name. There is no bounds
	 * check.
	 */
	public IceTile getLayerItem(int x, int y, String layerName) {
		if (layers != null) {
			LayerCells layer = layers.get(layerName);
			if (layer != null) {
				return BoardGrid.getCell(x, y, layer.cells);
			}
		}
		return null;
	}

	public Portal getPortal(int x, int y) {
		if (portals != null && x >= 0 && x < sizeX && y >= 0 && y < sizeY) {
			return BoardGrid.getCell(x, y, portals);
		}
		return null;
	}

	/**
	 * Replaces any existing entry at (x, y). A new GridPoint2 finds the same entry because libGDX
	 * GridPoint2 compares by x and y.
	 */
	public void putItem(int x, int y, GameElement el) {
		cells.put(new GridPoint2(x, y), el);
	}

	/**
	 * Creates the layers map and the named layer on first use, so a later getLayerItem for that
	 * name finds them.
	 */
	public void putLayerItem(int x, int y, String layerName, IceTile item) {
		if (layers == null) {
			layers = new HashMap<String, LayerCells>();
		}
		LayerCells layer = layers.get(layerName);
		if (layer == null) {
			layer = new LayerCells();
			layers.put(layerName, layer);
		}
		layer.cells.put(new GridPoint2(x, y), item);
	}

	/**
	 * Half-open test. With minX 0 and maxX 5, x = 0 passes and x = 5 fails.
	 */
	public static boolean isInBounds(int x, int y, int minX, int maxX, int minY, int maxY) {
		return x >= minX && x < maxX && y >= minY && y < maxY;
	}

	/**
	 * Identical to isInBounds.
	 */
	public static boolean isInRange(int x, int y, int minX, int maxX, int minY, int maxY) {
		return isInBounds(x, y, minX, maxX, minY, maxY);
	}
}
