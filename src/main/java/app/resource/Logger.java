/*
 * Sends every message to Gdx.app under the tag "match3", or to the console when Gdx.app is null,
 * as before the application starts.
 */
package app.resource;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * The game's log. debug, d, log and info are one level under four names; each call goes to
 * Gdx.app when the application runs, else to the console.
 */
public class Logger {

	public static final String TAG = "match3";

	public static void debug(String msg) {
		// Gdx.app.debug prints only when the application's log level allows debug output; the
		// console fallback always prints.
		if (Gdx.app != null) Gdx.app.debug(TAG, msg);
		else System.out.println(msg);
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void log(String msg) {
		info(msg);
	}

	public static void info(String msg) {
		if (Gdx.app != null) Gdx.app.log(TAG, msg);
		else System.out.println(msg);
	}

	public static void warn(String msg) {
		// Warnings go out at info level, marked only by the "WARN " prefix.
		info("WARN " + msg);
	}

	public static void error(String msg) {
		if (Gdx.app != null) Gdx.app.error(TAG, msg);
		else System.err.println(msg);
	}

	public static void error(String msg, Throwable t) {
		exception(msg, t);
	}

	public static void exception(String msg, Throwable t) {
		// When Gdx.app is present but its log level is below LOG_ERROR, the message and stack
		// trace still go to standard error instead of being dropped.
		if (Gdx.app != null && Gdx.app.getLogLevel() >= Application.LOG_ERROR) Gdx.app.error(TAG, msg, t);
		else {
			System.err.println(msg);
			if (t != null) t.printStackTrace();
		}
	}
}
