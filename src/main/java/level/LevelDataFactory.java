/*
 * Reuses LevelDataReader for the PK board: create asks it for level 0, and the overridden
 * getLevelFilePath points it at a single map file.
 */
package level;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReader;

/**
 * Makes the level definition of a PK battle from map/level_pk.tmx: an 8x8 board of the five
 * basic colours, filled at random, with no goal the battle ends on (the PK board ends it on HP).
 */
public class LevelDataFactory extends LevelDataReader {

	public LevelDataDefinition create() {
		return getLevelData(0);
	}

	@Override
	public String getLevelFilePath() {
		return "map/level_pk.tmx";
	}
}
