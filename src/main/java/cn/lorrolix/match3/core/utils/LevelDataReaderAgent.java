package cn.lorrolix.match3.core.utils;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;

public class LevelDataReaderAgent {

	/**
	 * A new TMX reader is created on every call, so no instance is kept between calls.
	 */
	public LevelDataDefinition getLevelData(int level){
		LevelDataReader ldr = new LevelDataReader();
		return ldr.getLevelData(level);
	}

}
