/*
 * Holds a singleton with the table address map and API key, filled once by the static block, plus
 * shared service clients under several alias names. request builds every HTTP call from a URL key,
 * so setBaseUrl must already have run; class loading ensures this.
 */
package server;

import cn.lorrolix.restful.services.BuildRoomService;
import cn.lorrolix.restful.services.RedeemService;
import cn.lorrolix.restful.services.SocializeUserService;

import com.badlogic.gdx.Net;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Where the game's REST server is and the clients that talk to it. The base address comes from
 * the setting server.url (system property, else server.properties on the class path); each table
 * is at base + "/records/" + table. The API key comes from server.apiKey the same way.
 */
public class ServerConfig {
	public static final String URL_USER = "URL_USER";
	public static final String URL_BUILD_ROOM = "URL_BUILD_ROOM";
	public static final String URL_PK_INFO = "URL_PK_INFO";
	public static final String URL_REDEEM_CODE = "URL_REDEEM_CODE";
	public static final String URL_REDEEM_HISTORY = "URL_REDEEM_HISTORY";

	/**
	 * This is declared before the static block, so instance exists when that block fills it.
	 */
	public static final ServerConfig instance = new ServerConfig();

	/**
	 * The aliases below point to this same object, not to separate clients.
	 */
	public static final SocializeUserService userService = new SocializeUserService();
	public static final SocializeUserService api = userService;
	public static final SocializeUserService userApi = userService;
	/** Reports a cracked install: it marks the user on the server, nothing more. */
	public static final SocializeUserService crackReporter = userService;
	public static final BuildRoomService buildRoomService = new BuildRoomService();
	public static final BuildRoomService restApi = buildRoomService;
	/** The redeem codes (NameInputDialog). */
	public static final RedeemService service = new RedeemService();

	/** URL key (URL_PET_INFO, URL_USER, ...) to the table's address. */
	public final Map<String, String> urlMap = new HashMap<String, String>();
	public String apiKey;

	static {
		Properties file = new Properties();
		try {
			InputStream in = ServerConfig.class.getResourceAsStream("/server.properties");
			if (in != null) {
				file.load(in);
				in.close();
			}
		} catch (Exception e) {
			// No file: the system properties alone apply.
		}
		// A system property wins over the file's value; with neither, the key is empty.
		instance.apiKey = System.getProperty("server.apiKey", file.getProperty("server.apiKey", ""));
		setBaseUrl(System.getProperty("server.url", file.getProperty("server.url", "")));
	}

	/** Points every table at baseUrl, e.g. "http://127.0.0.1:8090". */
	public static void setBaseUrl(String baseUrl) {
		// Calling this again replaces every entry, so all tables move together. A base B gives
		// B/records/users for URL_USER.
		String base = baseUrl + "/records/";
		// Keys with no constant (pet info, pet system, idfa) are written as literals here, and
		// callers must use the same strings.
		instance.urlMap.put("URL_PET_INFO", base + "pet_info");
		instance.urlMap.put("URL_PET_SYSTEM", base + "pet_system");
		instance.urlMap.put(URL_USER, base + "users");
		instance.urlMap.put(URL_BUILD_ROOM, base + "build_room");
		instance.urlMap.put(URL_PK_INFO, base + "pk_info");
		instance.urlMap.put("URL_IDFA", base + "idfa");
		instance.urlMap.put(URL_REDEEM_CODE, base + "redeem_code");
		instance.urlMap.put(URL_REDEEM_HISTORY, base + "redeem_history");
	}

	/** A request to the table under urlKey plus suffix ("", "/3", "?filter=..."), with key and timeout. */
	public static Net.HttpRequest request(String method, String urlKey, String suffix) {
		// Example: request("GET", URL_USER, "/3") targets base/records/users/3, sends the key in
		// X-API-Key and gives up after 10 seconds.
		Net.HttpRequest req = new Net.HttpRequest(method);
		req.setUrl(instance.urlMap.get(urlKey) + suffix);
		req.setHeader("X-API-Key", instance.apiKey);
		req.setHeader("Content-Type", "application/json");
		req.setTimeOut(10000);
		return req;
	}

	/**
	 * Both rank calls pass straight through to the shared userService.
	 */
	public void getUserTopRank(int pageNum, int pageSize, boolean crack, ResultCallback callback) {
		userService.getUserTopRank(pageNum, pageSize, crack, callback);
	}

	public void getUserRankPosition(Integer userId, boolean crack, ResultCallback callback) {
		userService.getUserRankPosition(userId, crack, callback);
	}
}
