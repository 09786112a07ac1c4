package cn.lorrolix.match3.core.utils;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import leveldata.LevelDataSource;

public class LevelDataReaderAgent {

	/**
	 * A new LevelDataSource is created on every call, so no instance is kept between calls.
	 */
	public LevelDataDefinition getLevelData(int level){
		LevelDataSource ldr = new LevelDataSource();
		return ldr.getLevelData(level);
	}

}
