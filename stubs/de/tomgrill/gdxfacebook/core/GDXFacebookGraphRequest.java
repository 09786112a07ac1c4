/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

import java.util.HashMap;
import java.util.Map;

public class GDXFacebookGraphRequest {
	public String node;
	public boolean useCurrentAccessToken;
	public Map<String, String> fields = new HashMap<String, String>();

	public void setNode(String node) {
		this.node = node;
	}

	public void useCurrentAccessToken() {
		useCurrentAccessToken = true;
	}

	public void putField(String key, String value) {
		fields.put(key, value);
	}
}
