/*
 * Reshuffles the movable pieces in the visible window so that at least one triple match exists,
 * then animates them to their new cells. shuffleBoard has collectShufflable draw a random
 * permutation on element copies and tests it with the level's matchFinder. Only after a test
 * passes does it apply shuffleTargets to the real elements. The public fields hold the latest
 * trial and are rebuilt on each collectShufflable call.
 */
package app.fill;

import static com.badlogic.gdx.math.Interpolation.exp5;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listener.Animator;
import app.game.view.GameView;
import app.resource.GameUtils;
import app.resource.Logger;
import app.resource.SoundManager;
import board.BoardContext;
import board.BoardGrid;
import board.GameElement;
import board.LevelBoard;
import board.ShuffleCallback;

public class BoardShuffler implements Animator {
	/**
	 * Maps each movable piece's source cell to its destination cell in the latest trial.
	 */
	public Map<GridPoint2, GridPoint2> shuffleTargets = new HashMap<GridPoint2, GridPoint2>();
	public List<GridPoint2> emptyPoints = new ArrayList<GridPoint2>();
	public List<GameElement> movableTiles = new ArrayList<GameElement>();
	public LevelBoard level;
	public Map<GridPoint2, GameElement> tilesByPos;
	/**
	 * Holds the moved copies, keyed by their destination cell.
	 */
	public Map<GridPoint2, GameElement> targetTiles;
	
	public BoardShuffler(BoardContext gs) {
		level = ((GameView)gs).board;
		
		tilesByPos = new HashMap<GridPoint2, GameElement>();
		targetTiles = new HashMap<GridPoint2, GameElement>();
	}
	
	/**
	 * @return <code>true</code> if able to shuffle the board
	 */
	public boolean shuffleBoard() {
		SoundManager.playSound("game/sound.resuffle");
		
		collectShufflable();

		// check if able to create a match after shuffling.
		int count = 0;
		// Each failed test draws a new permutation. The return at count 100 comes right after the
		// 100th redraw, so at most 100 arrangements are tested, and the real board is left
		// untouched on failure.
		while(!level.matchFinder.hasMatchTriple(targetTiles,level.scrollX,level.visibleEndX,level.scrollY,level.visibleEndY)) {
			count++;
			collectShufflable();

			if(count >= 100) {
				Logger.warn(">>>>>>>>>>>>> 刷新了100次后，还是不能连，直接判断失败了");
				return false;
			}
		}

		// Positions are updated in a first pass and cells are written in a second. This way
		// getItem below still reads each piece from its old cell before any cell is overwritten.
		List<GameElement> shuffled = new ArrayList<GameElement>();

		for(GridPoint2 cell : shuffleTargets.keySet()) {
			GridPoint2 target = shuffleTargets.get(cell);

			GameElement element = level.getItem(cell.x, cell.y);
			element.posX = target.x;
			element.posY = target.y;

			shuffled.add(element);
		}

		// The destinations are a permutation of the same cells, so every cell vacated here is
		// refilled.
		for(GameElement element : shuffled) {
			level.putItem(element.posX, element.posY, element);
		}

		// spreadExplosion skips elements in fallingItems, so shuffled pieces cannot join an
		// explosion while they are listed here.
		level.fallingItems.clear();
		level.fallingItems.addAll(shuffled);

		for(final GameElement element : shuffled) {
			element.setOrigin(GameElement.cellWidth / 2f, GameElement.cellHeight / 2f);

			LevelBoard level = element.grid;
			// Centre cell of the visible window; visibleEndX is an exclusive end. For example,
			// scrollX 2 and visibleEndX 10 give (10-2)/2+2 = 6.
			int cx = (level.visibleEndX - level.scrollX) / 2 + level.scrollX;
			int cy = (level.visibleEndY - level.scrollY) / 2 + level.scrollY;

			final float centerX = cx * GameElement.cellWidth;
			final float centerY = cy * GameElement.cellHeight;
			
			// t1 sets the length of both the flight into the centre and the flight back out. It is
			// measured between the centre and the piece's new cell.
			float t1 = GameUtils.distanceRatio(centerX,centerY, element.posX * GameElement.cellWidth, element.posY * GameElement.cellHeight, 600);
			// Pieces wait at the centre so that, when t1 is at most 0.8, they all leave together
			// 0.8 s after the start; for example, t1 0.3 gives a delay of 0.5.
			float delay = 0.8f - t1;
			if(delay < 0){
				delay = 0f;
			}
			
			element.addAction(sequence(
					parallel(
							moveTo(centerX, centerY, t1),
							scaleTo(0.5f, 0.5f, t1,exp5)
							),
							delay(delay),
					parallel(
							moveTo(element.posX * GameElement.cellWidth, element.posY * GameElement.cellHeight, t1,exp5),
							sequence(
									scaleTo(1.5f, 1.5f, t1/2,exp5),
									scaleTo(1.0f, 1.0f, t1/2,exp5))),
									run(new ShuffleCallback(element))
					));
		}

		// there are possible matches
		return true;
	}

	/**
	 * Copies every board element, so a trial never moves real elements. Only elements inside
	 * [scrollX, visibleEndX) × [scrollY, visibleEndY) are considered.
	 */
	public final void collectShufflable() {
		//只刷新可见盘面

		emptyPoints.clear();
		movableTiles.clear();
		tilesByPos.clear();
		targetTiles.clear();

		tilesByPos.clear();

		// The whole board is copied, although only the visible window is scanned below.
		for(int row = 0; row < level.sizeY; row++) {
			for(int col = 0; col < level.sizeX; col++) {
				if(level.getItem(col, row) != null) {
					tilesByPos.put(new GridPoint2(col, row), level.getItem(col, row).createCopy());
				}
			}
		}

		for(int y = level.scrollY; y < level.visibleEndY; y++) {
			for(int x = level.scrollX; x < level.visibleEndX; x++) {
				GameElement element = BoardGrid.cellAt(x, y, tilesByPos);
				if (element == null) {
					continue;
				}

				boolean shuffable = true;

				// Only linkable elements with no trigger, hardLock or bind move. The match
				// check sees only these, through targetTiles.
				if(element != null && element.isLinkable()) {
					if(element.trigger != null) {
						shuffable = false;
					} else if(element.hardLock != null) {
						shuffable = false;
					} else if(element.bind != null) {
						shuffable = false;
					}
					if(shuffable) {
						movableTiles.add(element);
						emptyPoints.add(new GridPoint2(element.posX, element.posY));
					}
				}
			}
		}


		shuffleTargets.clear();

		// Each piece draws a random remaining cell. MathUtils.random bounds are inclusive, so with
		// 3 cells left the index is 0, 1 or 2, and the pool shrinks by one per piece.
		for(GameElement element : movableTiles) {
			int index = MathUtils.random(0, emptyPoints.size() - 1);

			GridPoint2 emptyPoint = emptyPoints.remove(index);

			GridPoint2 original = new GridPoint2(element.posX, element.posY);
			shuffleTargets.put(original, new GridPoint2(emptyPoint));
			//提前更新副本的位置，供之后的匹配检查使用
			element.posX = emptyPoint.x;
			element.posY = emptyPoint.y;

			targetTiles.put(emptyPoint, element);
		}

	}
}
