/*
 * Lazily creates one shared TimerManager; getInstance is synchronized so concurrent first calls
 * receive the same object.
 */
package app.dailycheckin;

import java.util.Timer;

/**
 * 计时管理器
 */
public class TimerManager {
	public static TimerManager instance;

	public synchronized static TimerManager getInstance() {
		if (instance == null)
			instance = new TimerManager();
		return instance;
	}

	public TimerManager() {
		new Timer();
	}
}
