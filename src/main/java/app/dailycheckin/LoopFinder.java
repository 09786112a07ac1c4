/*
 * Depth-first search on a grid, indexed [y][x], that collects distinct eight-way paths ending at
 * the goal cell. Cells holding 0 are open. search marks its cell -1 while the cell sits on the
 * path stack and restores 0 on the way back, so no path repeats a cell. recordLoop stores a copy
 * of each new path and sets finished once a path covers every open cell counted at construction.
 */
package app.dailycheckin;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class LoopFinder {
	public int[][] grid;
	public GridPoint2 start;
	public GridPoint2 goal;
	/**
	 * The eight unit steps run clockwise from up (y+1), and this order decides which neighbour
	 * each cell tries first.
	 */
	public static GridPoint2[] DIRECTIONS = new GridPoint2[] { new GridPoint2(0, 1), // 上
			new GridPoint2(1, 1), // 右上
			new GridPoint2(1, 0), // 右
			new GridPoint2(1, -1), // 右下
			new GridPoint2(0, -1), // 下
			new GridPoint2(-1, -1), // 左下
			new GridPoint2(-1, 0), // 左
			new GridPoint2(-1, 1) // 左上
	};

	public Stack<GridPoint2> path = new Stack<GridPoint2>();

	public List<List<GridPoint2>> loops = new ArrayList<List<GridPoint2>>();

	public LoopFinder(int[][] grid, GridPoint2 start, GridPoint2 goal) {
		this.grid = grid;
		this.start = start;
		this.goal = goal;
		this.visitCount = 0;
		int count = 0;
		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				if (grid[i][j] == 0) {
					count++;
				}
			}
		}
		cellCount = count;
		finished = false;
	}

	// List<List<GridPoint2>> loops 是否包括List<GridPoint2> 数据
	public static boolean isSameLoop(List<List<GridPoint2>> loops, List<GridPoint2> pathCopy) {
		for (List<GridPoint2> item : loops) {
			// Mutual containsAll compares the sets of cells, not their order, so a reordered or
			// reversed path counts as already recorded.
			if (item.containsAll(pathCopy) && pathCopy.containsAll(item)) {
				return true;
			}
		}
		return false;
	}

	public int visitCount = 0;
	public int cellCount = 0;
	public boolean finished = false;

	public final void search(GridPoint2 cell, int max) {

		// This is checked before the cell is marked, so a call made while loops.size() equals max
		// can still add one more, giving up to max+1 stored loops.
		if (loops.size() > max) {
			return;
		}

		visitCount = visitCount + 1;
		grid[cell.y][cell.x] = -1;
		path.add(cell);
		// 回到起点闭环
		if (goal.x == cell.x && goal.y == cell.y) {
			recordLoop();
			grid[cell.y][cell.x] = 0;
		}
		// 探测八个方向上的位置
		else {
			int xx = cell.x;
			int yy = cell.y;
			for (int i = 0; i < DIRECTIONS.length; i++) {
				if (xx + DIRECTIONS[i].x < grid[0].length && xx + DIRECTIONS[i].x >= 0 && yy + DIRECTIONS[i].y < grid.length && yy + DIRECTIONS[i].y >= 0) {

					GridPoint2 neighbor = new GridPoint2(cell.x + DIRECTIONS[i].x, cell.y + DIRECTIONS[i].y);
					// 每个点只能走一遍
					if (grid[cell.y + DIRECTIONS[i].y][cell.x + DIRECTIONS[i].x] == 0 && visitCount <= 10000 && !finished) {
						search(neighbor, max);
					}
				}
			}
		}
		path.pop();
		grid[cell.y][cell.x] = 0; // 可以再走该点

	}

	public final void recordLoop() {
		List<GridPoint2> copy = new ArrayList<GridPoint2>();

		for (GridPoint2 item : path) {
			copy.add(item);
		}

		if (!isSameLoop(loops, copy)) {
			loops.add(copy);
			if (copy.size() >= cellCount) {
				finished = true;
			}
		}
	}
}
