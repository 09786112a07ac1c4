/*
 * Extends the grid filler so goal pieces can be dropped in while a bringDown target is unfinished,
 * and so goals can slide in diagonally. createSpawners adds a GoalHint spawner at priority 15, and
 * computeSpawnChances adds the level's goal spawn rate. Both run the same test: the target exists
 * and is incomplete, completed plus on-board BlockElement pieces are still short of the target,
 * the on-board count is below the level minimum, and either the slot lists the goal code or the
 * level has no layer prefixed "pointSeeds". findSource falls back to a diagonal goal when the
 * parent finds nothing.
 */
package goals;

import app.barrier.BlockElement;
import app.game.view.GameView;
import app.slot.Slot;
import pk.elvivik.TargetPair;

import board.GameElement;
import board.LevelBoard;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.math.MathUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalSpawner extends app.fill.GridFiller{
	public class GoalHint extends app.fill.GridFiller.Spawner{

		public GoalHint(int priority, LevelBoard board) {
			super(priority, board);
		}

		/**
		 * Returns null when no goal should spawn, otherwise a map whose "elements" key holds the
		 * goal code.
		 */
		@Override
		public Map<String, String> buildSpawnData(Slot slot) {
			boolean shouldSpawnGoal = false;
			TargetPair goal = board.levelData.getPassCondition().getTarget(PassConditionType.bringDown.type);
			if(goal == null || goal.isComplete()){
				//不需要消除 goal，不出 goal
			}else{
				
				//统计盘面上的 BlockElement 数量
				int goalCovers = countElements(BlockElement.class, false);
				
				//已完成数量 + 盘面上的数量 仍小于目标数量
				boolean enough = (goal.currCount + goalCovers) < goal.targetCount;
				
				//盘面上的数量小于最小数量
				boolean emptyPointSeedCount = goalCovers < board.levelData.getGoalMinCount();
				
				//如果 不需要出，或者盘面上已经够数量了，则不出现
				if(!enough || !emptyPointSeedCount) {
					// With targetCount 10, currCount 6 and 4 on board, 6 + 4 is not below 10, so
					// nothing spawns; with 3 on board and a minimum of 2, the minimum check blocks
					// it instead.
					shouldSpawnGoal = false;
				}else{
					// A null element list means no filter, but a list that names the goal code
					// forces a spawn even when pointSeeds layers exist.
					List<String> filters = slot.elements;
					//填充时允许出 goal，则出
					if(filters != null && filters.contains(ElementType.goal.code)) {
						shouldSpawnGoal = true;
					}else{
						//判断地图上是否有 pointSeeds
						boolean existsPointSeeds = board.levelData.hasLayerByPrefix("pointSeeds");
						if(!existsPointSeeds){
							//如果没有 pointSeeds ，则出
							shouldSpawnGoal = true;
						}else{
							shouldSpawnGoal = false;
						}
					}
				}
			}

			// Null tells the caller this spawner adds nothing for the slot.
			Map<String, String> result = null;
			if(shouldSpawnGoal) {
				result = new HashMap<>();
				result.put("elements", ElementType.goal.code);
			}
			return result;
		}
		
	}
	
	@Override
	public List<Spawner> createSpawners(Slot slot) {
		List<Spawner> spawners = super.createSpawners(slot);
		//添加 goal 嵌套填充
		spawners.add(new GoalHint(15, board));
		return spawners;
	}

	/**
	 * Repeats GoalHint's test step for step; a change to one must go into the other, or the chance
	 * and the spawner will disagree.
	 */
	@Override
	public Map<String, Integer> computeSpawnChances(Slot slot) {
		//先算一下各个道具的投放概率
		Map<String, Integer> spawnChances = super.computeSpawnChances(slot);
		
		boolean shouldSpawnGoal = false;
		TargetPair goal = board.levelData.getPassCondition().getTarget(PassConditionType.bringDown.type);
		if(goal == null || goal.isComplete()){
			//不需要消除 goal，不出 goal
		}else{
			
			//统计盘面上的 BlockElement 数量
			int goalCovers = countElements(BlockElement.class, false);
			
			//已完成数量 + 盘面上的数量 仍小于目标数量
			boolean enough = (goal.currCount + goalCovers) < goal.targetCount;
			
			//盘面上的数量小于最小数量
			boolean emptyPointSeedCount = goalCovers < board.levelData.getGoalMinCount();
			
			//如果 不需要出，或者盘面上已经够数量了，则不出现
			if(!enough || !emptyPointSeedCount) {
				shouldSpawnGoal = false;
			}else{
				List<String> filters = slot.elements;
				//填充时允许出 goal，则出
				if(filters != null && filters.contains(ElementType.goal.code)) {
					shouldSpawnGoal = true;
				}else{
					//判断地图上是否有 pointSeeds
					boolean existsPointSeeds = board.levelData.hasLayerByPrefix("pointSeeds");
					if(!existsPointSeeds){
						//如果没有 pointSeeds ，则出
						shouldSpawnGoal = true;
					}else{
						shouldSpawnGoal = false;
					}
				}
			}
		}
		if(shouldSpawnGoal){
			// When goals are not allowed, the parent's map is returned unchanged, with no goal
			// entry.
			spawnChances.put(ElementType.goal.code, board.levelData.getGoalSpawnRate());
		}
		return spawnChances;
	}
	
	
	public GoalSpawner(GameView view) {
		super(view);
	}



	/**
	 * The parent's source always wins; only when it finds none are diagonal goals tried, with a
	 * coin flip when both sides qualify.
	 */
	@Override
	public GameElement findSource(int gridX, int gridY) {
		GameElement pair = super.findSource(gridX, gridY);
		if(pair != null) {
			return pair;
		}
		GameElement leftSource = findLeftSource(gridX, gridY);
		GameElement rightSource = findRightSource(gridX, gridY);
		if(canFallGoal(leftSource) && canFallGoal(rightSource)) {
			//都可以，随机挑一个
			if(MathUtils.randomBoolean()) {
				return leftSource;
			}else {
				return rightSource;
			}
		}
		if(canFallGoal(leftSource)) {
			return leftSource;
		}
		if(canFallGoal(rightSource)) {
			return rightSource;
		}
		return null;
	}

	/** The piece up and to the left of the cell (a goal there may slide down into it). */
	public GameElement findLeftSource(int x, int y) {
		return board.getItem(x - 1, y + 1);
	}

	/**
	 * True only for a non-null goal that is not already in board.fallingItems, has a non-null
	 * bottom neighbor and has posY above board.scrollY.
	 */
	public final boolean canFallGoal(GameElement source) {
		if(source != null && source.type == ElementType.goal && !board.fallingItems.contains(source)) {
			GameElement bottom = source.getNeighbor(Direction.bottom);
			if(source.posY > board.scrollY && bottom != null) {
				return true;
			}
		}
		return false;
	}

}
