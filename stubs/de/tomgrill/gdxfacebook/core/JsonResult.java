/*
 * Stands in for gdx-facebook (de.tomgrill.gdxfacebook.core), which no registry here serves.
 * Only the members the game calls; GDXFacebook signs in a local account (see GDXFacebook).
 */
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

public class JsonResult implements Result {
	public final JsonValue jsonValue;

	public JsonResult(JsonValue jsonValue) {
		this.jsonValue = jsonValue;
	}

	public JsonValue getJsonValue() {
		return jsonValue;
	}
}
