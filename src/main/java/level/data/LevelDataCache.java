/*
 * The first getInstance call parses every level file up front and keeps only each level's
 * difficulty.
 */
package level.data;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;

import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

/**
 * Each shipped level's difficulty (LevelDataDefinition.getDifficultyLevel: 0 normal, 1 hard,
 * 2 very hard), read once from map/level_NNNN.tmx for levels 1, 2, ... while the file exists; the
 * home's level pointer tags the coming levels with it.
 */
public class LevelDataCache {
	public static LevelDataCache instance;
	public Map<Integer, Integer> levelTypes = new HashMap<Integer, Integer>();

	public static LevelDataCache getInstance() {
		if (instance == null) {
			instance = new LevelDataCache();
			// The scan stops at the first missing number: with files for levels 1 to 150 and 152,
			// level 152 is never read. %04d pads the number, so level 7 reads map/level_0007.tmx.
			for (int level = 1; Gdx.files.internal(String.format("map/level_%04d.tmx", level)).exists(); level++) {
				instance.levelTypes.put(level, new LevelDataReaderAgent().getLevelData(level).getDifficultyLevel());
			}
		}
		return instance;
	}
}
