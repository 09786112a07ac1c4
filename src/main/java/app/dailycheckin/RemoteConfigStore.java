package app.dailycheckin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import config.GameConfig;

/**
 * 远程配置项存储
 */
public class RemoteConfigStore {
	/** 单例 */
	public static RemoteConfigStore instance;

	/** 数据缓存 */
	public Preferences prefs = Gdx.app.getPreferences(GameConfig.appName + "_remoteConfig");

	/** 刷新间隔----缺省为半小时 */
	public int refreshIntervalSeconds = 30 * 60; // 30分钟

}
