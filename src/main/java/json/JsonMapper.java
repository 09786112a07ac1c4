/*
 * Thin wrapper over one Gson instance with default settings, shared by every call on this mapper.
 */
package json;

import com.google.gson.Gson;

/** JSON to and from objects, as the REST clients send and read them. Null fields are left out. */
public class JsonMapper {
	private final Gson gson = new Gson();

	public String toJson(Object o) {
		return gson.toJson(o);
	}

	public <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
