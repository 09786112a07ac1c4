/*
 * Fills a single shared settings map on the first getInstance call: every key of
 * remote_config.properties goes in, taking the system property of the same name when one is set.
 */
package app.resource;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Settings that a server could change: read from remote_config.properties; a system property of
 * the same name (java -Dprivacy_policy_url=...) overrides a value.
 */
public class RemoteConfig {
	public static RemoteConfig instance;
	public Map<String, Object> params = new HashMap<>();
	/** The same map, under the names some callers use. */
	public Map<String, Object> config = params;
	public Map<String, Object> values = params;

	public static RemoteConfig get() {
		return getInstance();
	}

	public static RemoteConfig getInstance() {
		if (instance == null) {
			instance = new RemoteConfig();
			Properties p = new Properties();
			try (Reader r = Gdx.files.internal("remote_config.properties").reader("UTF-8")) {
				p.load(r);
			} catch (IOException e) {
				Logger.error("RemoteConfig: " + e);
			}
			// Only keys present in the file are looked up, so a system property with no matching
			// key in the file is ignored.
			for (String key : p.stringPropertyNames()) {
				instance.params.put(key, System.getProperty(key, p.getProperty(key)));
			}
		}
		return instance;
	}
}
